/*
 * Null-to-empty helper for string fields that may be unset.
 */
package com.baidu.waimai.link.util;

/**
 * 类型工具
 */
public final class TypeUtil {

    /**
     * null 转为 ""
     */
    public static String avoidNull(String text) {
        return text == null ? "" : text;
    }
}
