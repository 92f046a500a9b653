/*
 * Callback for an update check on the settings screen: it hides the loading dialog, then shows the
 * dialog built by DialogUtil2.showUpdateDialog when needUpdate is true, or otherwise shows a fixed
 * toast.
 */
package com.baidu.waimai.crowdsourcing.activity;

import com.baidu.waimai.rider.base.model.UpdateModel;
import com.baidu.waimai.rider.base.net.RiderCallBack;
import com.baidu.waimai.rider.base.dialog.DialogUtil2;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

/** 更新的回调 */
final class SystemSetUpdateCallBack extends RiderCallBack<UpdateModel> {
    final SystemSetActivity activity;

    SystemSetUpdateCallBack(SystemSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        super.onFinished();
        this.activity.dismissLoadingDialog();
    }

    @Override
    public final void onResultSuccess(final UpdateModel updateModel) {
        activity.dismissLoadingDialog();
        if (updateModel.needUpdate()) {
            // Only the forced dialog shows itself; the optional one is shown here.
            android.app.Dialog dialog = DialogUtil2.showUpdateDialog(activity, updateModel);
            // show is called only when a dialog came back and is not already showing, which
            // handles a null return and avoids showing the dialog twice.
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        } else {
            RiderUtils.showToast("暂无更新");
        }
    }
}
