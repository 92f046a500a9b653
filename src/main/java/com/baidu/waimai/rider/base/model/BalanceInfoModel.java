/*
 * Holds a rider's balance account data and turns it into checks and display text for the balance
 * and withdrawal screens. String flags such as has_bind, is_frozen and is_set_pwd count as true
 * only when they equal "1". balance_status is compared with the status codes declared below.
 * Display text is rebuilt on every call from the current fields. getProtocolUrl also adds login
 * and signing parameters, read from the session singletons at the moment of the call.
 */
package com.baidu.waimai.rider.base.model;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.baidu.lbs.comwmlib.net.RequestParams;
import com.baidu.waimai.pass.PassManager;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.NumberParser;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.net.RiderNetInterface;

public class BalanceInfoModel {

    /**
     * Used when the server sends no protocol_url. It already carries a query string, which is why
     * getProtocolUrl appends its parameters with '&'.
     */
    private static final String DEFAULT_PROTOCOL_URL = "/static/wmdispatcher/stations/balanceagreement/index.html?a=1";

    /** 未提交身份认证、资料 */
    public static final String ID_CARD_NOT_AUDIT = "1";
    /** 未绑定手机号 */
    public static final String PHONE_NOT_BIND = "2";
    /** 提交身份认证、资料待审核 */
    public static final String ID_CARD_AUDITING = "3";
    /** 提交身份认证、资料审核失败 */
    public static final String ID_CARD_AUDIT_FAIL = "4";
    /** 可以开通 */
    public static final String CAN_OPEN = "5";
    /** 当前已开通余额 */
    public static final String OPENED = "6";


    public static final int RECHARGE_PER_LIMIT = 2000;
    public static final int RECHARGE_DAY_LIMIT = 4000;
    //类型,1代表骑手,2代表RANGER
    public static final int RIDER = 1;
    public static final int RANGER = 2;
    /**
     * Stays 0 until setType is called, and while it is 0 both isRider and isRaner return false.
     */
    private int type;
    /** 余额的使用状态 */
    private String balance_status;
    /** 是否已经绑定银行卡 */
    private String has_bind;
    /** 余额金额 */
    private String balance;
    private String cash_min;
    private String bank_card;
    private String bank_card_type;
    private String bank_name;
    private String left_times;
    private String arrival_time;
    private String is_set_pwd;
    private String is_frozen;
    private String frozen_msg;
    private String protocol_url;

    public void setType(int type) {
        this.type = type;
    }

    /**
     * bank_card_type is appended only when it is non-empty. With arrival_time "3", the text reads
     * "...系统将于3个工作日内转账到", followed by the bank name, the card number in parentheses and the card
     * type.
     */
    public String getApplySuccessMessage() {
        return new StringBuilder("您的提现申请已提交，系统将于")
                .append(arrival_time).append("个工作日内转账到")
                .append(bank_name).append("(").append(bank_card).append(")")
                .append(!RiderUtils.isEmptyText(bank_card_type) ? bank_card_type : "").toString();
    }

    public String getArrivalTime() {
        return arrival_time;
    }

    public Spanned getArrivalTimeTips() {
        return Html.fromHtml("如无异常订单，将于申请提现后的<font color=#ff2b4d>48</font>小时内发起打款(如遇节假日，打款周期顺延)，到账时间视银行不同，存在<font color=#ff2b4d>1-2</font>个工作日的延迟，请耐心等待");
    }

    public String getBalance() {
        return balance;
    }

    public String getBalanceHint() {
        return "可提现余额" + balance + "元";
    }

    public String getBalanceStatus() {
        return balance_status;
    }


    public String getBankCard() {
        return bank_card;
    }

    public String getBankCardType() {
        return bank_card_type;
    }

    public String getBankName() {
        return bank_name;
    }

    public Spanned getCashLimit() {
        // An empty left_times is shown as 0, the same case isExceedLimit treats as no withdrawals
        // left. cash_min is inserted as is.
        return Html.fromHtml("本周剩余可提现次数<font color=#ff2b4d>" + RiderUtils.defaultIfEmpty(left_times, "0") + "</font>次，起提金额<font color=#ff2b4d>" + cash_min + "</font>元");
    }

    public String getCashMin() {
        return cash_min;
    }

    public String getFrozenMsg() {
        return frozen_msg;
    }

    public String getLeftTimes() {
        return left_times;
    }

    /**
     * Builds an absolute URL from the server constants and the chosen path, then appends the user
     * name, the WMUSS value, the time, the signature k and fixed client tags. The same timestamp
     * feeds both the signed common params and the time parameter. A server-sent protocol_url must
     * already hold a query string, because every appended parameter starts with '&'.
     */
    public String getProtocolUrl() {
        long timestamp = System.currentTimeMillis();
        RequestParams params = RiderUtils.buildCommonParams(timestamp);
        String protocolUrl = !RiderUtils.isEmptyText(protocol_url) ? protocol_url : DEFAULT_PROTOCOL_URL;
        StringBuilder sb = new StringBuilder();
        sb.append(RiderNetInterface.SERVER_PROTOCOL).append(RiderNetInterface.SERVER_URL).append(RiderNetInterface.SERVER_PORT);
        sb.append(protocolUrl);
        sb.append("&username=").append(UserSession.getInstance().getLoginUserName());
        sb.append("&WMUSS=").append(PassManager.getInstance().getWMUss());
        sb.append("&time=").append(timestamp);
        sb.append("&k=").append(RiderUtils.signParams(params));
        sb.append("&from=na-android&appid=1003");
        return sb.toString();
    }

    /**
     * True only when has_bind is "1" and a card number is present. A "1" flag with an empty
     * bank_card still counts as not bound.
     */
    public boolean hasBindBankCard() {
        return !RiderUtils.isEmptyText(has_bind) && "1".equals(has_bind) && !RiderUtils.isEmptyText(bank_card);
    }

    /**
     * An empty balance counts as sufficient. Only a parsed value below zero, such as "-0.5",
     * returns true.
     */
    public boolean isBalanceInsufficient() {
        return !RiderUtils.isEmptyText(balance) && NumberParser.parseDouble(balance) < 0;
    }

    /**
     * An empty left_times or a count of zero or less means no withdrawals are left: "3" returns
     * false and "0" returns true.
     */
    public boolean isExceedLimit() {
        return RiderUtils.isEmptyText(left_times) || NumberParser.parseInt(left_times) <= 0;
    }

    public boolean isFrozen() {
        return !RiderUtils.isEmptyText(is_frozen) && "1".equals(is_frozen);
    }

    public boolean isOpenBalance() {
        // Only status "6" (OPENED) counts as opened, so codes "1" to "5" all return false.
        return !TextUtils.isEmpty(balance_status) && OPENED.equals(balance_status);
    }

    public boolean isRaner() {
        return type > 0 && type == RANGER;
    }

    public boolean isRider() {
        return type > 0 && type == RIDER;
    }

    public boolean isSetPwd() {
        return !RiderUtils.isEmptyText(is_set_pwd) && "1".equals(is_set_pwd);
    }

}
