/*
 * Shows the state of a rider's balance account and leads the rider toward opening it. onCreate
 * binds the views and parses a BalanceInfoModel from the JSON extra "balance_model". showStatus
 * then maps the model's status string to a message, an icon and an action button, or forwards to
 * the balance home screen. The static helpers take the activity as an argument and read its
 * package-visible fields: checkInput, validateInfo, showPasswordDialog and applyOpenAccount, which
 * sends the check token from validateResult. A bus event with code 21 refetches the account info
 * through loadBalanceInfo.
 */
package com.baidu.waimai.balance.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.waimai.balance.ui.BalanceResIds;
import com.baidu.waimai.crowdsourcing.model.ValidateResultModel;
import com.baidu.waimai.balance.ui.password.PaymentPasswordDialog;
import com.baidu.waimai.rider.base.BaseTitleActivity;
import com.baidu.waimai.rider.base.dialog.BusEvent;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.model.BalanceInfoModel;
import com.baidu.waimai.rider.base.widge.QuickDelEditView;

/**
 * 开通余额账户页面
 */
public class BalanceStatusActivity extends BaseTitleActivity {

    /**
     * Set to this activity in onCreate; the network helpers check it for null and do nothing when
     * it is unset.
     */
    BalanceStatusActivity self;

    private TextView statusText;
    private Button actionButton;
    QuickDelEditView nameEdit;
    QuickDelEditView idCardEdit;
    QuickDelEditView phoneEdit;
    LinearLayout hintLayout;
    RelativeLayout formLayout;
    CheckBox agreeCheckBox;
    private TextView bankLinkText;
    private TextView serviceLinkText;
    /**
     * Stays null when the intent has no "balance_model" extra or it is empty, and showStatus then
     * only shows a failure toast.
     */
    BalanceInfoModel balanceInfo;
    /**
     * When null, applyOpenAccount sends an empty string as the check token.
     */
    ValidateResultModel validateResult;
    /**
     * Created once by showPasswordDialog with its password listener, and reused on later calls.
     */
    PaymentPasswordDialog verifyDialog;

    protected String getLogTag() {
        return "BalanceStatusActivity";
    }

    protected String getTitleName() {
        return "开通余额账户";
    }

    /**
     * A null event is dropped before the base class sees it; otherwise base handling runs first
     * and code 21 triggers a reload.
     */
    public void onEvent(BusEvent event) {
        if (event != null) {
            super.onEvent(event);
            switch (event.getCode()) {
                // 重新获取余额账户信息
                case 21:
                    loadBalanceInfo();
                    break;
                default:
                    break;
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = this;
        initContentView(BalanceResIds.LayoutIds.activity_balance_status);
        statusText = (TextView) $(BalanceResIds.ViewIds.tv_status);
        actionButton = (Button) $(BalanceResIds.ViewIds.btn_action);
        nameEdit = (QuickDelEditView) $(BalanceResIds.ViewIds.et_name);
        phoneEdit = (QuickDelEditView) $(BalanceResIds.ViewIds.et_phone);
        idCardEdit = (QuickDelEditView) $(BalanceResIds.ViewIds.et_id_card);
        hintLayout = (LinearLayout) $(BalanceResIds.ViewIds.layout_hint);
        formLayout = (RelativeLayout) $(BalanceResIds.ViewIds.layout_form);
        agreeCheckBox = (CheckBox) $(BalanceResIds.ViewIds.cb_agree);
        bankLinkText = (TextView) $(BalanceResIds.ViewIds.tv_bank_link);
        serviceLinkText = (TextView) $(BalanceResIds.ViewIds.tv_confirm);
        // Without an intent showStatus is skipped, so the layout keeps its inflated state.
        if (getIntent() != null) {
            String json = getIntent().getStringExtra("balance_model");
            if (!RiderUtils.isEmptyText(json)) {
                balanceInfo = (BalanceInfoModel) RiderUtils.fromJson(json, BalanceInfoModel.class);
            }
            showStatus();
        }
        bankLinkText.setOnClickListener(new ProtocolClickListener(this));
        serviceLinkText.setOnClickListener(new OpenAccountClickListener(this));
    }

    /**
     * Each status is compared as "x".equals(status), so a null status reaches the last branch and
     * the toast shows "[null]". The hint is hidden and the form shown before branching; only
     * status "5" reverses that, and status "6" leaves the screen.
     */
    final void showStatus() {
        if (balanceInfo == null) {
            RiderUtils.showToast("余额账户信息获取失败");
        } else {
            RiderUtils.hideView(hintLayout);
            RiderUtils.showView(formLayout);
            if ("1".equals(balanceInfo.getBalanceStatus())) {
                statusText.setText(Html.fromHtml("您的身份信息尚未通过审核<br/>无法开通余额账户"));
                statusText.setCompoundDrawablesWithIntrinsicBounds(null, RiderUtils.getDrawableRes(BalanceResIds.DrawableIds.ic_status_fail), null, null);
                // Status "1" is final here: failure icon and no action button.
                RiderUtils.hideView(actionButton);

            } else if ("3".equals(balanceInfo.getBalanceStatus())) {
                statusText.setText(Html.fromHtml("系统正在验证您的身份...<br/>请等候十几秒后刷新本页面"));
                statusText.setCompoundDrawablesWithIntrinsicBounds(null, RiderUtils.getDrawableRes(BalanceResIds.DrawableIds.ic_status_waiting), null, null);
                // Status "3" offers a refresh button; status "4" below offers re-validation
                // through a different listener.
                RiderUtils.showView(actionButton);
                actionButton.setText("刷新");
                actionButton.setOnClickListener(new BalanceStatusCheckClickListener(this));

            } else if ("4".equals(balanceInfo.getBalanceStatus())) {
                statusText.setText(Html.fromHtml("身份验证失败"));
                statusText.setCompoundDrawablesWithIntrinsicBounds(null, RiderUtils.getDrawableRes(BalanceResIds.DrawableIds.ic_status_fail), null, null);
                RiderUtils.showView(actionButton);
                actionButton.setText("重新验证");
                actionButton.setOnClickListener(new BalanceStatusCopyClickListener(this));

            } else if ("5".equals(balanceInfo.getBalanceStatus())) {
                RiderUtils.showView(hintLayout);
                RiderUtils.hideView(formLayout);
            } else if ("6".equals(balanceInfo.getBalanceStatus())) {
                if (self != null) {
                    // Status "6" passes the current model to the home screen, which also finishes
                    // this activity.
                    self.gotoBalanceHome(balanceInfo);
                }
            } else if ("2".equals(balanceInfo.getBalanceStatus())) {
                // For status "2" the later setText wins, so the screen shows the unbound-phone
                // text with the phone icon and a bind button.
                statusText.setText(Html.fromHtml("身份验证失败"));
                statusText.setCompoundDrawablesWithIntrinsicBounds(null, RiderUtils.getDrawableRes(BalanceResIds.DrawableIds.ic_status_phone), null, null);
                statusText.setText("您尚未绑定手机号");
                RiderUtils.showView(actionButton);
                actionButton.setText("绑定");
                actionButton.setOnClickListener(new BalanceStatusDialogClickListener(this));

            } else {
                RiderUtils.showToast("当前余额账户状态有误["+balanceInfo.getBalanceStatus()+"]");
            }
        }
    }

    /**
     * The callback receives this activity twice, as its owner and as its context.
     */
    final void loadBalanceInfo() {
        getNetInterface().getBalanceInfo(new BalanceInfoCallBack(this, this));
    }

    /**
     * Sends the trimmed ID card, name and phone in that order, with the password and the check
     * token. The loading dialog is shown only when the network interface exists, so a missing
     * interface gives no feedback at all.
     */
    static void applyOpenAccount(BalanceStatusActivity activity, String password) {
        if (activity.self != null && activity.self.getNetInterface() != null) {
            activity.showLoadingDialog();
            activity.self.getNetInterface()
                    .applyOpen(RiderUtils.getTrimmedEditText(activity.idCardEdit),
                    RiderUtils.getTrimmedEditText(activity.nameEdit), RiderUtils.getTrimmedEditText(activity.phoneEdit), password,
                    activity.validateResult != null ? activity.validateResult.getCheckToken() : "",
                    new BalanceStatusCallBack(activity, activity.self));
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is toasted. The length checks use the
     * raw text: an ID of 14 characters fails and one of 18 passes, and the phone must be exactly
     * 11 characters long.
     */
    static boolean checkInput(BalanceStatusActivity activity) {
        boolean valid = false;
        if (RiderUtils.isEditTextEmpty(activity.nameEdit)) {
            RiderUtils.showToast("请输入姓名");
        } else if (RiderUtils.isEditTextEmpty(activity.idCardEdit)) {
            RiderUtils.showToast("请输入身份证号");
        } else if (RiderUtils.isEditTextEmpty(activity.phoneEdit)) {
            RiderUtils.showToast("请输入手机号");
        } else if (activity.idCardEdit.getText().length() < 15) {
            RiderUtils.showToast("身份证号不能少于15位");
        } else if (activity.phoneEdit.getText().length() != 11) {
            RiderUtils.showToast("请输入11位手机号");
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Validates the same three trimmed fields, with a fixed "2" as the fourth argument. The result
     * goes to BalanceStatusValidateCallBack.
     */
    static void validateInfo(BalanceStatusActivity activity) {
        if (activity.self != null && activity.self.getNetInterface() != null) {
            activity.showLoadingDialog();
            activity.self.getNetInterface()
                    .validateinfo(RiderUtils.getTrimmedEditText(activity.idCardEdit),
                    RiderUtils.getTrimmedEditText(activity.nameEdit), RiderUtils.getTrimmedEditText(activity.phoneEdit),
                    "2", new BalanceStatusValidateCallBack(activity, activity.self));
        }
    }

    /**
     * The listener is attached only when the dialog is first built, so repeated calls just show
     * the same dialog again.
     */
    static void showPasswordDialog(BalanceStatusActivity activity) {
        if (activity.verifyDialog == null) {
            activity.verifyDialog = new PaymentPasswordDialog(activity.self);
            activity.verifyDialog.setOnPasswordSetListener(new BalanceStatusPasswordListener(activity));
        }
        activity.verifyDialog.show();
    }

    public final void gotoValidateIdCard() {
        Intent gotoAccountActivity = new Intent(this, ValidateIdCardActivity.class);
        // The "from" extra carries this activity's log tag.
        gotoAccountActivity.putExtra("from", getLogTag());
        intentTo(gotoAccountActivity);
    }

    public final void gotoBalanceHome(BalanceInfoModel model) {
        Intent gotoHome = new Intent(this, BalanceHomeActivity.class);
        if (model != null) {
            // The model is written back as JSON under the same "balance_model" key that onCreate
            // reads. This activity then finishes, so Back does not return to it.
            gotoHome.putExtra("balance_model", RiderUtils.toJson(model));
        }
        intentTo(gotoHome);
        doFinish();
    }

}
