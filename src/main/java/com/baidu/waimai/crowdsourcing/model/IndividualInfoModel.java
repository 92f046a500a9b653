/*
 * Holds a rider's profile snapshot in four sections (account, balance, common and kpi) plus
 * health-card data, and exposes flattened accessors over them. Most string accessors return ""
 * when their section is null, but getBalance, getCommon and getKpi return the raw section, which
 * may be null. getKpiDesc builds HTML-formatted text from the kpi section. It also reads the
 * mission-completion flag from the UserSession singleton, so its result depends on that shared
 * session state and not only on this object.
 */
package com.baidu.waimai.crowdsourcing.model;

import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

import java.util.ArrayList;

public class IndividualInfoModel {

    private AccountInfoModel account;
    private BalanceInfoModel balance;
    private CommonInfoModel common;
    private KpiInfoModel kpi;
    private ArrayList<HealthDateInfo> health_type_list;
    private String health_card_checked;

    public BalanceInfoModel getBalance() {
        return balance;
    }

    public String getBalanceDesc() {
        return balance != null ? balance.getDesc() : "";
    }

    public String getCityName() {
        return account != null ? account.getCityName() : "";
    }

    public CommonInfoModel getCommon() {
        return common;
    }

    public String getDispatchPhone() {
        return account != null ? account.getDispatchPhone() : "";
    }

    public KpiInfoModel getKpi() {
        return kpi;
    }

    /**
     * 健康证日期类型列表，没有时为null
     */
    public ArrayList<HealthDateInfo> getHealthTypeList() {
        return health_type_list;
    }

    /**
     * 健康证已审核
     */
    public boolean isHealthCardChecked() {
        // Any value other than exactly "1", including null, counts as not checked.
        return "1".equals(health_card_checked);
    }

    /**
     * 标记健康证已提交审核
     */
    public void setHealthCardChecked() {
        // Only sets the local flag to "1", so isHealthCardChecked becomes true; nothing else in
        // this object changes.
        health_card_checked = "1";
    }

    /**
     * Returns "" unless kpi exists, the session reports all missions complete, and both order
     * count and income are non-empty and not "-1". The last check discards any half-built text.
     * For example, order count "12" with income "-1" first builds the order part, then the final
     * check resets desc to "". With "12" and "30.5" the result reads 今日共12单，收入30.5元, with each
     * number wrapped in colored bold HTML.
     */
    public String getKpiDesc() {
        String desc = "";
        if (kpi != null) {
            if (UserSession.getInstance().isAllMissionComplete2()) {
                if (!RiderUtils.isEmptyText(kpi.getOrderCount()) && !"-1".equals(kpi.getOrderCount())) {
                    desc = "今日共<font color='#fe7647'><b>" + kpi.getOrderCount() + "</b></font>单";
                }
                if (!RiderUtils.isEmptyText(kpi.getIncome()) && !"-1".equals(kpi.getIncome())) {
                    desc += "，收入<font color='#fe7647'><b>" + kpi.getIncome() + "</b></font>元";
                }
                if (RiderUtils.isEmptyText(kpi.getIncome()) || "-1".equals(kpi.getIncome())
                        || RiderUtils.isEmptyText(kpi.getOrderCount()) || "-1".equals(kpi.getOrderCount())) {
                    desc = "";
                }
            }
        }
        return desc;
    }

    public String getVehicle() {
        return account != null ? account.getVehicle() : "";
    }

    public String getWorkStatus() {
        return common != null ? common.getWorkStatus() : "";
    }

    /**
     * True only when the work status equals "1". A missing common section, a null or empty status,
     * or any other value such as "0" gives false.
     */
    public boolean isOnline() {
        return !(common == null
                || common.getWorkStatus() == null
                || RiderUtils.isEmptyText(common.getWorkStatus()))
                && "1".equals(common.getWorkStatus());
    }

    /**
     * Like setVehicle, this does nothing when the account section is null, so the value is dropped
     * rather than stored in a new section.
     */
    public void setCityName(String cityName) {
        if (account != null) {
            account.setCityName(cityName);
        }
    }

    public void setVehicle(String vehicle) {
        if (account != null) {
            account.setVehicle(vehicle);
        }
    }

    /**
     * 健康证日期类型
     */
    public static class HealthDateInfo {

        private String id;
        private String desc;

        public String getId() {
            return id;
        }

        public String getDesc() {
            return desc;
        }
    }

    public static class AccountInfoModel {

        private String cityname;
        private String dispatch_phone;
        private String vehicle;

        public String getCityName() {
            return cityname;
        }

        public String getDispatchPhone() {
            return dispatch_phone;
        }

        public String getVehicle() {
            return vehicle;
        }

        public void setCityName(String cityname) {
            this.cityname = cityname;
        }

        public void setDispatchPhone(String dispatch_phone) {
            this.dispatch_phone = dispatch_phone;
        }

        public void setVehicle(String vehicle) {
            this.vehicle = vehicle;
        }
    }

    public static class BalanceInfoModel {

        private String desc;

        public String getDesc() {
            return desc;
        }
    }

    public static class CommonInfoModel {

        private String work_status;

        public String getWorkStatus() {
            return work_status;
        }
    }

    public static class KpiInfoModel {

        private String income;
        private String order_count;

        public String getIncome() {
            return income;
        }

        public String getOrderCount() {
            return order_count;
        }
    }

}
