/*
 * Adapts a name and phone number to the indexable list. The library takes the index text from
 * getFieldIndexBy, setFieldIndexBy replaces nick (so getNick returns whatever was last set there),
 * and the pinyin is kept separately.
 */
package com.norsafen.yihuwanying.models;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * 索引列表的一项（城市列表里 nick 即城市名），按 nick 建索引
 */
public class UserEntity implements IndexableEntity {
    private String nick;
    private String mobile;
    private String pinyin;

    public UserEntity(String nick, String mobile) {
        this.nick = nick;
        this.mobile = mobile;
    }

    public String getNick() {
        return nick;
    }

    @Override
    public String getFieldIndexBy() {
        return nick;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        this.nick = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }
}
