/*
 * Carries only the bound phone number, read through getBindPhone.
 */
package com.baidu.waimai.balance.ui.model;

/**
 * 绑定手机号结果
 */
public class BindPhoneResultModel {
    /**
     * 绑定的手机号
     */
    private String bind_phone;

    public String getBindPhone() {
        return bind_phone;
    }
}
