/*
 * Lets the user pick between paying the deposit normally and paying it by mortgage. The confirm
 * button stays disabled until one of the two options is tapped. Confirming the normal option asks
 * the host activity to show the recharge fragment. Confirming the mortgage option opens a
 * two-button dialog whose listeners hold this fragment. The rule text comes from the model the
 * activity holds when the view is created.
 */
package com.baidu.waimai.balance.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.waimai.balance.ui.R;
import com.baidu.waimai.balance.ui.activity.InsuranceFeeRechargeActivity;
import com.baidu.waimai.balance.ui.model.InsureFeeModel;
import com.baidu.waimai.rider.base.BaseFragment;
import com.baidu.waimai.rider.base.dialog.DialogUtil2;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

public class InsureFeeChooseFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set only when the host activity is an InsuranceFeeRechargeActivity; otherwise it stays null.
     */
    InsuranceFeeRechargeActivity activity;
    private InsureFeeModel insureFeeModel;

    private TextView optionNormal;
    private TextView optionDeduct;
    private TextView confirmButton;
    private TextView ruleDescView;

    /**
     * Records which option was tapped last; it is only read when the confirm button is clicked.
     */
    private boolean deductChecked = false;

    @Override
    protected final String getLogTag() {
        return "InsureFeeChooseFragment";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity temp = getActivity();
        if (temp instanceof InsuranceFeeRechargeActivity) {
            activity = (InsuranceFeeRechargeActivity)temp;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_insure_fee_choose, null);
        optionNormal = (TextView)inflate.findViewById(R.id.option_normal);
        optionDeduct = (TextView)inflate.findViewById(R.id.option_deduct);
        confirmButton = (TextView)inflate.findViewById(R.id.confirm_button);
        ruleDescView = (TextView)inflate.findViewById(R.id.rule_desc);

        optionNormal.setOnClickListener(this);
        optionDeduct.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // Keeps confirm inactive until onClick sees an option tap, so confirm can never act on the
        // default false value without a choice.
        confirmButton.setEnabled(false);

        insureFeeModel = activity.getInsureFeeModel();
        if (insureFeeModel != null) {
            ruleDescView.setText(insureFeeModel.getRuleDesc());
        }

        return inflate;
    }

    @Override
    public void onClick(View v) {
        // The views are matched by identity. Each option branch enables confirm and swaps the
        // selected and normal styles between the two options so that only one looks selected.
        if (v == optionNormal) {
            confirmButton.setEnabled(true);
            deductChecked = false;
            optionNormal.setBackgroundResource(R.drawable.bg_option_selected);
            optionNormal.setTextColor(RiderUtils.getColorRes(R.color.option_text_selected));
            optionDeduct.setBackgroundResource(R.drawable.bg_option_normal);
            optionDeduct.setTextColor(RiderUtils.getColorRes(R.color.option_text_normal));
        } else if (v == optionDeduct) {
            confirmButton.setEnabled(true);
            deductChecked = true;
            optionNormal.setBackgroundResource(R.drawable.bg_option_normal);
            optionNormal.setTextColor(RiderUtils.getColorRes(R.color.option_text_normal));
            optionDeduct.setBackgroundResource(R.drawable.bg_option_selected);
            optionDeduct.setTextColor(RiderUtils.getColorRes(R.color.option_text_selected));
        } else if (v == confirmButton) {
            if (deductChecked) {
                DialogUtil2.showTwoButtonDialog(activity, "确认按揭支付保证金吗？", "取消", "按揭支付",
                        new MortgageCancelListener(this), new MortgageConfirmListener(this));
            } else {
                // This hides this fragment and shows or creates the recharge fragment in the same
                // container.
                activity.showRechargeFragment();
            }
        }
    }

}
