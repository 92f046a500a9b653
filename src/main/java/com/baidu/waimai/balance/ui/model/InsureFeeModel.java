/*
 * Holds deposit amounts and status codes as raw strings. The amounts are displayed as they are,
 * without parsing. The status checks compare the codes against fixed values, and each check is
 * guarded against null or empty codes.
 */
package com.baidu.waimai.balance.ui.model;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

public class InsureFeeModel {

    private String current_assurance;
    private String total_assurance;
    private String need_assurance;
    private String assurance_status;
    private String mortgage_status;
    private String rule_desc;

    public String getCurrentInsurance() {
        return current_assurance;
    }

    public String getTotalInsurance() {
        return total_assurance;
    }

    public String getNeedInsurance() {
        return need_assurance;
    }

    public String getRuleDesc() {
        return rule_desc;
    }

    public boolean isAllDone() {
        // The empty-text check runs first, so a null status returns false instead of throwing from
        // equals.
        return !RiderUtils.isEmptyText((CharSequence) assurance_status) && assurance_status.equals("1");
    }

    public boolean canMortgage() {
        return !RiderUtils.isEmptyText((CharSequence) mortgage_status) && mortgage_status.equals("1");
    }

    public boolean inMortgage() {
        // This uses the same mortgage_status field as canMortgage, so the two can never both be
        // true: "1" means canMortgage and "3" means inMortgage.
        return !RiderUtils.isEmptyText((CharSequence) mortgage_status) && mortgage_status.equals("3");
    }
}
