/*
 * Receives branch-bank suggestions. Success stores the model in listModel and failure sets
 * listModel to null; both then call refreshBranchBankList so the list follows the latest response.
 */
package com.baidu.waimai.balance.ui.activity;

import android.app.Activity;

import com.baidu.waimai.balance.ui.model.BranchBankListModel;
import com.baidu.waimai.rider.base.net.RiderCallBack;

final class BranchBankSugListCallBack extends RiderCallBack<BranchBankListModel> {

    final BranchBankNameSugActivity activity;

    BranchBankSugListCallBack(final BranchBankNameSugActivity activity, final Activity activity1) {
        super(activity1);
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        super.onFinished();
    }

    @Override
    public final void onResultFailure(final int retCode, final String retMsg) {
        // super is not called here. The only reaction to failure is the null model and the
        // refresh.
        activity.listModel = null;
        BranchBankNameSugActivity.refreshBranchBankList(activity);
    }

    @Override
    public final void onResultSuccess(final BranchBankListModel result) {
        activity.listModel = result;
        BranchBankNameSugActivity.refreshBranchBankList(activity);
    }
}
