/*
 * Pairs a ConfigModel and a RecordModel parsed in one pass. Either getter returns null when its
 * key is missing from the JSON.
 */
package com.baidu.waimai.link.model;

import com.baidu.waimai.link.net.GsonConverter;

/**
 * 长连接建立后服务端下发的设置：连接配置与应用记录
 */
public class SettingsModel {

    private ConfigModel config;
    private RecordModel record;

    public static SettingsModel fromJson(final String json) {
        return new GsonConverter<SettingsModel>().from(json, SettingsModel.class);
    }

    public ConfigModel getConfigModel() {
        return config;
    }

    public RecordModel getRecordModel() {
        return record;
    }
}
