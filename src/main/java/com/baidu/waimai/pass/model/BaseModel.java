package com.baidu.waimai.pass.model;

import com.google.gson.Gson;

public class BaseModel {
    private String errmsg;
    private int errno;

    /**
     * Any parse exception falls back to a failed model (non-zero errno) instead of propagating, so callers get a
     * non-null result in that case.
     */
    public static BaseModel fromJson(String json) {
        BaseModel model = null;
        try {
            model = new Gson().fromJson(json, BaseModel.class);
        } catch (Exception e) {
            e.printStackTrace();
            model = new BaseModel();
            model.errno = -1;
        }
        return model;
    }

    public String getErrorMsg() {
        return errmsg;
    }

    public int getErrorNo() {
        return errno;
    }

    /**
     * Only errno 0 counts as success; any other code is a failure.
     */
    public boolean isSuccessful() {
        return getErrorNo() == 0;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
