/*
 * Shows the current, total and still-needed deposit amounts and lets the user submit a recharge
 * amount. refresh pulls the latest model from the host activity and runs on each resume, and the
 * activity also calls it when it shows or hides this fragment. On submit, the typed amount is
 * normalised and checked, then sent with applyCharge behind a pending dialog. Two pay channels are
 * set up, along with a pay callback bound to this fragment.
 */
package com.baidu.waimai.balance.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.waimai.balance.ui.R;
import com.baidu.waimai.balance.ui.activity.InsuranceFeeRechargeActivity;
import com.baidu.waimai.balance.ui.model.InsureFeeModel;
import com.baidu.waimai.cashier.callback.PayCallback;
import com.baidu.waimai.cashier.manager.RiderCashierManager;
import com.baidu.waimai.rider.base.BaseFragment;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

import java.util.ArrayList;

public class InsureFeeRechargeFragment extends BaseFragment implements View.OnClickListener {

    InsuranceFeeRechargeActivity activity;
    InsureFeeModel insureFeeModel;

    private TextView mortgageHintView;
    private TextView currentInsuranceView;
    private TextView totalInsuranceView;
    private TextView needInsuranceView;
    EditText amountInput;
    private TextView submitButton;
    private TextView ruleDescView;
    private RelativeLayout allDoneLayout;

    /**
     * Holds AliPay then WxPay, added in that order in onCreate.
     */
    ArrayList<RiderCashierManager.SupportOnline> payChannels;

    @Override
    protected final String getLogTag() {
        return "InsureFeeRechargeFragment";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity temp = getActivity();
        if (temp instanceof InsuranceFeeRechargeActivity) {
            activity = (InsuranceFeeRechargeActivity)temp;
        }

        payChannels = new ArrayList<>();
        payChannels.add(RiderCashierManager.SupportOnline.AliPay);
        payChannels.add(RiderCashierManager.SupportOnline.WxPay);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_insure_fee_recharge, null);
        mortgageHintView = (TextView) inflate.findViewById(R.id.mortgage_hint);
        currentInsuranceView = (TextView) inflate.findViewById(R.id.current_insurance);
        totalInsuranceView = (TextView) inflate.findViewById(R.id.total_insurance);
        needInsuranceView = (TextView) inflate.findViewById(R.id.need_insurance);
        amountInput = (EditText) inflate.findViewById(R.id.amount_input);
        submitButton = (TextView) inflate.findViewById(R.id.submit_button);
        ruleDescView = (TextView) inflate.findViewById(R.id.rule_desc);
        allDoneLayout = (RelativeLayout) inflate.findViewById(R.id.all_done_layout);

        insureFeeModel = activity.getInsureFeeModel();
        if (insureFeeModel != null) {
            // The watcher is attached only if a model already exists when the view is built, so a
            // view created before data arrives has none.
            amountInput.addTextChangedListener(new AmountTextWatcher(this));
        }

        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * Each call overwrites amountInput with the needed amount, so an amount the user typed is
     * replaced whenever the fragment resumes or the activity refreshes it.
     */
    public final void refresh() {
        insureFeeModel = activity.getInsureFeeModel();

        if (insureFeeModel != null) {
            if (insureFeeModel.inMortgage()) {
                mortgageHintView.setVisibility(View.VISIBLE);
            } else {
                mortgageHintView.setVisibility(View.GONE);
            }

            // This only ever hides the all-done layout; nothing here makes it visible again.
            if (insureFeeModel.isAllDone()) {
                allDoneLayout.setVisibility(View.GONE);
            }

            currentInsuranceView.setText(insureFeeModel.getCurrentInsurance());
            totalInsuranceView.setText(String.format("共需要缴纳%s元保证金，还需缴纳", insureFeeModel.getTotalInsurance()));
            needInsuranceView.setText(insureFeeModel.getNeedInsurance() + "元");
            // The submit listener is attached only here, and only with a model loaded, so submit
            // does nothing before the first successful refresh.
            submitButton.setOnClickListener(this);
            amountInput.setText(insureFeeModel.getNeedInsurance());
            ruleDescView.setText(insureFeeModel.getRuleDesc());
        }
    }

    @Override
    public void onClick(View v) {
        if (v == submitButton) {
            // Ignores a second tap within 500 ms.
            if (RiderUtils.isDoubleClick()) {
                return;
            }
            String amount = amountInput.getText().toString().trim();

            // A lone "." is rejected here because the padding below would turn it into a bare
            // number.
            if (RiderUtils.isEmptyText(amount)  || ".".equals(amount)) {
                RiderUtils.showToast("请输入要充值的金额");
                return;
            }

            // Pads so Float.valueOf gets a full number: ".5" becomes "0.5" and "12." becomes
            // "12.0".
            if (amount.startsWith(".")) {
                amount = "0" + amount;
            } else if (amount.endsWith(".")) {
                amount += "0";
            }

            float amountValue = Float.valueOf(amount);

            // This catches zero in any form, such as "0", "0.00" or "0." (which becomes "0.0").
            if (amountValue == 0) {
                RiderUtils.showToast("请输入大于0的金额");
                return;
            }

            activity.showPendingDialog();
            // The normalised string, not the parsed float, is what gets sent, so "0.5" goes out as
            // typed after padding.
            getNetInterface().applyCharge(amount, new ApplyChargeCallback(this, activity));
        }
    }

    /**
     * Created once with the fragment instance and kept for the whole life of the fragment.
     */
    final PayCallback payCallback = new CashierPayCallback(this);
}
