/*
 * Jackson-read state of a red packet: a nickname plus two int flags for expired and grabbed, with
 * unknown keys skipped.
 */
package com.zenviren.network.response.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RedPacketData {
    /**
     * nickname : 昵称
     * is_expire : 0
     * is_grab : 1
     */

    private String nickname;
    /**
     * Sample values are 0 and 1; an absent flag also reads as 0, so it cannot be told apart from a
     * sent 0.
     */
    private int is_expire;
    private int is_grab;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getIs_grab() {
        return is_grab;
    }

    public void setIs_grab(int is_grab) {
        this.is_grab = is_grab;
    }

    public int getIs_expire() {
        return is_expire;
    }

    public void setIs_expire(int is_expire) {
        this.is_expire = is_expire;
    }
}
