package com.baidu.waimai.link.util;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json工具
 */
public final class JSONUtil {

    /**
     * 取json对象中某个字段的值：字符串原样返回，对象和数组返回其json文本，字段不存在或解析失败时返回""
     */
    public static String extractValue(String json, String key) {
        String value = "";
        if (TextUtils.isEmpty(json) || key == null) {
            return value;
        }
        try {
            JSONObject object = new JSONObject(json);
            // isNull is true both for a missing key and for JSON null, so both give "". Numbers
            // and booleans come back as text; for example, 1 becomes "1".
            if (!object.isNull(key)) {
                value = object.get(key).toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }
}
