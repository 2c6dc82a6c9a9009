/*
 * Parses a JSON string into an instance of the given class with fastjson.
 */
package com.norsafen.yihuwanying.utils;

import com.alibaba.fastjson.JSON;

/**
 * json 转对象（用项目已有的 fastjson 解析）
 */
public class GsonUtil {

    public static <T> T GsonToBean(String json, Class<T> cls) {
        try {
            return JSON.parseObject(json, cls);
        } catch (Exception e) {
            // Any parse failure, including malformed JSON, yields null instead of throwing, so
            // callers must null-check.
            return null;
        }
    }
}
