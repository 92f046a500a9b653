/*
 * Runs the deposit recharge screen. Each time the screen resumes, it reloads the deposit info.
 * Once the data is loaded, it swaps between a choose fragment and a recharge fragment inside
 * R.id.fragment_container, based on the current InsureFeeModel. Both fragments read that model
 * through getInsureFeeModel, and the choose fragment calls back into showRechargeFragment. Each
 * fragment is looked up by its tag, so an existing instance is shown and refreshed instead of a
 * second copy being added. onInsureFeeLoaded expects insureFeeModel, and optionally
 * pendingInsureFeeModel, to be set before it runs; this class never assigns either.
 */
package com.baidu.waimai.balance.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.waimai.balance.ui.R;
import com.baidu.waimai.balance.ui.fragment.InsureFeeChooseFragment;
import com.baidu.waimai.balance.ui.fragment.InsureFeeRechargeFragment;
import com.baidu.waimai.balance.ui.model.InsureFeeModel;
import com.baidu.waimai.rider.base.BaseTitleFragmentActivity;
import com.baidu.waimai.rider.base.dialog.DialogUtil2;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

public class InsuranceFeeRechargeActivity extends BaseTitleFragmentActivity {

    RelativeLayout loadingLayout;
    LinearLayout contentLayout;
    FragmentManager fragmentManager;

    /**
     * Package-private and read by onInsureFeeLoaded and getInsureFeeModel; null means no data,
     * which hides the whole screen.
     */
    InsureFeeModel insureFeeModel;
    /**
     * Compared against insureFeeModel: the completion dialog appears only when this model is
     * non-null and not done while the current one is done.
     */
    InsureFeeModel pendingInsureFeeModel;

    public final InsureFeeModel getInsureFeeModel() {
        return insureFeeModel;
    }

    @Override
    protected final String getTitleName() {
        return "充值保证金";
    }

    @Override
    protected final String getLogTag() {
        return "InsuranceFeeRechargeActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_insurance_fee_recharge);
        loadingLayout = (RelativeLayout)findViewById(R.id.loading_layout);
        contentLayout = (LinearLayout)findViewById(R.id.content_layout);
        // Must be set here, before any data arrives, because onInsureFeeLoaded and
        // showRechargeFragment both use it without a null check.
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, not only the first, so the shown status is refreshed whenever the
        // user comes back to this screen.
        requestInsureFee();
    }

    // Shows the choose or recharge fragment depending on the loaded deposit status.
    void onInsureFeeLoaded() {
        if (insureFeeModel == null) {
            RiderUtils.hideView(loadingLayout);
            RiderUtils.hideView(contentLayout);
        } else {
            RiderUtils.hideView(loadingLayout);
            RiderUtils.showView(contentLayout);
            if (insureFeeModel.isAllDone()) {
                showRechargeFragment();
                // For example, a pending status other than "1" together with a current status of
                // "1" shows the dialog once, on top of the recharge fragment.
                if (pendingInsureFeeModel != null && !pendingInsureFeeModel.isAllDone()) {
                    DialogUtil2.showOkDialog(this, "恭喜您已完成保证金缴纳！保证金可在我的余额查看。",
                            new InsureFeeDoneListener(this));
                }
            } else if (insureFeeModel.canMortgage()) {
                Fragment chooseFragment = fragmentManager.findFragmentByTag("chooseFragment");
                Fragment rechargeFragment = fragmentManager.findFragmentByTag("rechargeFragment");

                FragmentTransaction transaction = fragmentManager.beginTransaction();

                // The existing recharge fragment is refreshed before it is hidden, so its data is
                // current if the user later switches back to it.
                if (rechargeFragment != null) {
                    ((InsureFeeRechargeFragment)rechargeFragment).refresh();
                    transaction.hide(rechargeFragment);
                }

                if (chooseFragment != null) {
                    transaction.show(chooseFragment);
                } else {
                    chooseFragment = new InsureFeeChooseFragment();
                    transaction.add(R.id.fragment_container, chooseFragment, "chooseFragment");
                }
                // commitAllowingStateLoss lets this run even after the activity state is saved,
                // for example when loading finishes in the background; the change may then be lost
                // on restore.
                transaction.commitAllowingStateLoss();
            } else {
                // This is the fallback when the deposit is neither done nor open to mortgage, so
                // the user goes straight to paying.
                showRechargeFragment();
            }
        }
    }

    public final void requestInsureFee() {
        showPendingDialog();
        // The pending dialog is shown before the request so the user sees progress while it runs.
        getNetInterface().getInsureFeeInfo("1", new InsureFeeInfoCallback(this, this));
    }

    public final void showRechargeFragment() {
        Fragment chooseFragment = fragmentManager.findFragmentByTag("chooseFragment");
        Fragment rechargeFragment = fragmentManager.findFragmentByTag("rechargeFragment");

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (chooseFragment != null) {
            transaction.hide(chooseFragment);
        }

        // An existing fragment is refreshed on show because its onResume may not run again when it
        // is only unhidden.
        if (rechargeFragment != null) {
            transaction.show(rechargeFragment);
            ((InsureFeeRechargeFragment)rechargeFragment).refresh();
        } else {
            rechargeFragment = new InsureFeeRechargeFragment();
            transaction.add(R.id.fragment_container, rechargeFragment, "rechargeFragment");
        }
        transaction.commitAllowingStateLoss();
    }
}
