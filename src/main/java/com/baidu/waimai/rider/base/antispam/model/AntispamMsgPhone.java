/*
 * A plain bean that holds a phone number and a message text, with getters and setters and no
 * checks.
 */
package com.baidu.waimai.rider.base.antispam.model;

/**
 * 通话及短信号码
 */
public class AntispamMsgPhone {

    private String phone;
    private String msg;

    public String getPhone() {
        return phone;
    }

    public String getMsg() {
        return msg;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
