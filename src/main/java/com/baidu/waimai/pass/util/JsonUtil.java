package com.baidu.waimai.pass.util;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * JSON工具类
 */
public final class JsonUtil {

    /**
     * 读取json中key对应的值
     *
     * @param json json串
     * @param key  字段名
     * @return the value as text (an object or array as its JSON text), "" when the json cannot be
     * parsed or has no such key
     */
    public static String getString(String json, String key) {
        if (TextUtils.isEmpty(json) || TextUtils.isEmpty(key)) {
            return "";
        }
        try {
            JSONObject object = new JSONObject(json);
            if (object.isNull(key)) {
                return "";
            }
            return object.optString(key);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
