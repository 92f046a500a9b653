/*
 * Ordered list of key-value pairs. put never replaces, so a repeated key is stored once per call.
 */
package com.baidu.waimai.link.net;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求参数，按添加顺序保存
 */
public final class RequestParams {

    private final List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();

    public void put(String key, String value) {
        params.add(new Pair<String, String>(key, value));
    }

    /**
     * Returns the live list, not a copy.
     */
    List<Pair<String, String>> getParams() {
        return params;
    }
}
