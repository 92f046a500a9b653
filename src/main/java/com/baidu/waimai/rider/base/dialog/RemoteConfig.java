/*
 * Reads string settings from the UserSession config map and turns them into ints and booleans.
 * getConfigValue does the lookup. getConfigInt parses each known key with its own fixed numbers.
 * getConfigBoolean only lets an exact "0" turn a flag off.
 */
package com.baidu.waimai.rider.base.dialog;

import com.baidu.waimai.rider.base.account.UserSession;

import java.util.Map;

public final class RemoteConfig {
    public static int getConfigInt(String key) {
        String configValue = getConfigValue(key);
        // Each known key is checked in turn, and any other key yields 0. Ranged keys pass three
        // constants to NumberParser.parseIntInRange, and in every triple the first lies between
        // the other two; for example, dis uses 100 with 10 and 500. Only wifi_span, offset_limit
        // and radius_limit use plain NumberParser.parseInt. A new key needs its own branch before
        // the final 0.
        return "dis".equals(key) ? NumberParser.parseIntInRange(configValue, 100, 10, 500) : "min_span".equals(key) ? NumberParser.parseIntInRange(configValue, 20, 20, 40) : "max_span".equals(key) ? NumberParser.parseIntInRange(configValue, 150, 100, 300) : "incre_span".equals(key) ? NumberParser.parseIntInRange(configValue, 15, 15, 20) : "long_span".equals(key) ? NumberParser.parseIntInRange(configValue, 100, 60, 240) : "filter_limit".equals(key) ? NumberParser.parseIntInRange(configValue, 3, 0, 20) : "hight_radius".equals(key) ? NumberParser.parseIntInRange(configValue, 200, 0, 1000) : "wifi_span".equals(key) ? NumberParser.parseInt(configValue) : "offset_limit".equals(key) ? NumberParser.parseInt(configValue) : "radius_limit".equals(key) ? NumberParser.parseInt(configValue) : "speed_limit".equals(key) ? NumberParser.parseIntInRange(configValue, 40, 1, 10000) : "check_dis".equals(key) ? NumberParser.parseIntInRange(configValue, 300, 100, 1000) : "code_span".equals(key) ? NumberParser.parseIntInRange(configValue, 10, 1, 60) : "overtime_job".equals(key) ? NumberParser.parseIntInRange(configValue, 48, 0, 10000) : "def_span".equals(key) ? NumberParser.parseIntInRange(configValue, 60, 20, 90) : "config_image_limit_size".equals(key) ? NumberParser.parseIntInRange(configValue, 150, 10, 1500) : "config_image_upload_count".equals(key) ? NumberParser.parseIntInRange(configValue, 1, 1, 10) : "config_image_2g_span".equals(key) ? NumberParser.parseIntInRange(configValue, 8, 1, 100) : "config_image_wifi_span".equals(key) ? NumberParser.parseIntInRange(configValue, 4, 1, 100) : "config_image_retain_time".equals(key) ? NumberParser.parseIntInRange(configValue, 120, 1, 10000) : "config_image_upload_fail_count".equals(key) ? NumberParser.parseIntInRange(configValue, 8, 1, 30) : "config_dns_ip_expire_count".equals(key) ? NumberParser.parseIntInRange(configValue, 100, 1, 1000) : "hand_loc_time".equals(key) ? NumberParser.parseIntInRange(configValue, 30, 1, 10000) : "refresh_individual_time".equals(key) ? NumberParser.parseIntInRange(configValue, 60, 1, 10000) : "trace_time".equals(key) ? NumberParser.parseIntInRange(configValue, 10, 1, 10000) : "trace_dis".equals(key) ? NumberParser.parseIntInRange(configValue, 30, 1, 10000) : "loc_span".equals(key) ? NumberParser.parseIntInRange(configValue, 45, 1, 10000) : "loc_span_save".equals(key) ? NumberParser.parseIntInRange(configValue, 90, 1, 10000) : "save_mode".equals(key) ? NumberParser.parseIntInRange(configValue, 20, 1, 10000) : "loc_cache_limit".equals(key) ? NumberParser.parseIntInRange(configValue, 5, 1, 10000) : "loc_cache_max".equals(key) ? NumberParser.parseIntInRange(configValue, 20, 1, 10000) : "listen_restart_time".equals(key) ? NumberParser.parseIntInRange(configValue, 5, 1, 10000) : 0;
    }

    public static boolean getConfigBoolean(String key, boolean defaultValue) {
        String configValue = getConfigValue(key);
        // Only the exact string "0" returns false. An empty value or any other text returns
        // defaultValue, so "1" with a false default still gives false.
        return (RiderUtils.isEmptyText(configValue) || !"0".equals(configValue)) ? defaultValue : false;
    }

    public static String getConfigValue(String key) {
        Map configs = UserSession.getInstance().getConfigs();
        // A missing config map gives an empty string. A key missing from the map gives null.
        return configs != null ? (String) configs.get(key) : "";
    }
}
