package com.baidu.waimai.balance.ui.model;

/**
 * Wraps a single app_params string, exposed through getAppParams.
 */
public class ApplyChargeModel {
    private String app_params;

    public String getAppParams() {
        return this.app_params;
    }
}
