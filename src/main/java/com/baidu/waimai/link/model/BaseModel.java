/*
 * Parses the common errno/errmsg envelope. Success means errno is 0, which is also the int default
 * when the JSON sets no errno.
 */
package com.baidu.waimai.link.model;

import com.baidu.waimai.link.net.GsonConverter;

/**
 * 服务端返回的基本结构 {"errno":0,"errmsg":"","data":{}}
 */
public class BaseModel {

    private int errno;
    private String errmsg;

    public static BaseModel fromJson(final String json) {
        return new GsonConverter<BaseModel>().from(json, BaseModel.class);
    }

    public boolean isSuccessful() {
        return errno == 0;
    }

    public int getErrorNo() {
        return errno;
    }

    public String getErrorMsg() {
        return errmsg;
    }
}
