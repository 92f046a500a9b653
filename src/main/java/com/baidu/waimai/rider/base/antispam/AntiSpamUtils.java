/*
 * Gives the anti-cheat code a list-not-empty check, defined as the negation of
 * RiderUtils.isListEmpty.
 */
package com.baidu.waimai.rider.base.antispam;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

import java.util.List;

/**
 * 防作弊信息工具
 */
public final class AntiSpamUtils {

    public static boolean isListNotEmpty(List list) {
        return !RiderUtils.isListEmpty(list);
    }
}
