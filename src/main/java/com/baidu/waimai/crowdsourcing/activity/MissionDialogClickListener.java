/*
 * When the mission dialog is confirmed, posts event code 4 through EventHub and then closes the
 * dialog.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.content.DialogInterface;

import com.baidu.waimai.rider.base.dialog.EventHub;

/**
 * 任务弹窗点击确定回调
 * 
 */
final class MissionDialogClickListener implements DialogInterface.OnClickListener {
    final NewerMissionListActivity activity;

    MissionDialogClickListener(NewerMissionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EventHub.getInstance().postCode(4);
        // 关闭弹窗
        dialog.dismiss();
    }
}
