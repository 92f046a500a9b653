/*
 * List of app package names plus an md5, parsed from and serialized to JSON.
 */
package com.baidu.waimai.link.model;

import com.baidu.waimai.link.net.GsonConverter;

import java.util.List;

/**
 * 服务端下发的应用记录：共用长连接的应用包名列表
 */
public class RecordModel {

    private String md5;
    private List<String> apps;

    public static RecordModel fromJson(final String json) {
        return new GsonConverter<RecordModel>().from(json, RecordModel.class);
    }

    @Override
    public String toString() {
        return new GsonConverter<RecordModel>().to(this);
    }

    public String getMd5() {
        return md5;
    }

    public int getAppCount() {
        return apps == null ? 0 : apps.size();
    }

    /**
     * index must be below getAppCount. With no apps list the call fails, since apps is null.
     */
    public String getPackageName(int index) {
        return apps.get(index);
    }
}
