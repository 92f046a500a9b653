/*
 * Handles clicks on the rider's work status check box. If missions are not complete, it blocks the
 * change. Otherwise it stores the requested state on the item and asks the activity to apply it,
 * passing a callback that reports the result.
 */
package com.baidu.waimai.crowdsourcing.widge.menu;

import android.view.View;

import com.baidu.mobstat.StatService;
import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

final class RiderStatusClickListener implements View.OnClickListener {

    final SideAtMeRiderInfoItem riderItem;

    RiderStatusClickListener(SideAtMeRiderInfoItem riderItem) {
        this.riderItem = riderItem;
    }

    public final void onClick(View v) {
        // The click has already toggled the box, so it is forced back to unchecked here.
        if (!UserSession.getInstance().isAllMissionComplete2()) {
            RiderUtils.showToast(riderItem.context.getResources().getString(R.string.newmission_first_work));
            riderItem.workStatusBox.setChecked(false);
        } else if (riderItem.activity == null) {
            RiderUtils.showToast("程序错误，资源被回收");
        } else {
            StatService.onEvent(riderItem.activity, "menu_chagestatus",
                    "menu_chagestatus", 1);
            // Checked maps to 1 and unchecked to 0, read after the toggle. It is kept on the item
            // so StatusChangedRunnable can pass it on later.
            riderItem.pendingStatus = riderItem.workStatusBox.isChecked() ? 1
                    : 0;
            riderItem.activity.changeWorkStatus(riderItem.pendingStatus, new StatusChangedRunnable(this));
        }
    }
}
