package com.baidu.waimai.rider.base.model;

import android.graphics.Bitmap;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

public class CaptchaModel {

    private String token;
    private String url;
    // Never in the JSON; transient so Gson skips it (on this host's JDK Gson can't look into a Bitmap).
    private transient Bitmap chptcha;

    /**
     * Returns "" unless both url and token are set. Otherwise the token is appended without
     * encoding, e.g. "/c" and "ab" give "/c?token=ab".
     */
    public String getCaptchaUrl() {

        if(RiderUtils.isEmptyText(url) || RiderUtils.isEmptyText(token)){
            return "";
        }

        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(url);
        urlBuilder.append("?").append("token=").append(token);
        return urlBuilder.toString();

    }

    public Bitmap getChptcha() {
        return chptcha;
    }

    public String getToken() {
        return token;
    }

    public String getUrl() {
        return url;
    }

    public void setChptcha(Bitmap chptcha) {
        this.chptcha = chptcha;
    }
}
