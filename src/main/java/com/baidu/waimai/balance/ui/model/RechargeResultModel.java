/*
 * Wraps a single app_params string for a recharge result, set through the constructor or left
 * null.
 */
package com.baidu.waimai.balance.ui.model;

public class RechargeResultModel {
    private String app_params;

    public RechargeResultModel() {
    }

    public RechargeResultModel(String app_params) {
        this.app_params = app_params;
    }

    public String getAppParams() {
	return app_params;
    }
}
