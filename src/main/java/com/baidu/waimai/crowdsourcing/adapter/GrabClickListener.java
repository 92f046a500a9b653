/*
 * Handles a tap on a group's grab button and logs a statistics event. When all newcomer missions
 * are complete, it asks the rider to confirm grabbing the whole group. Otherwise it shows a prompt
 * that can lead to the mission list. The dialog listeners it creates keep a reference to this
 * listener and reach the group and adapter through it.
 */
package com.baidu.waimai.crowdsourcing.adapter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.baidu.waimai.crowdsourcing.model.NewOrderGroupItemModel;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.DialogUtil2;

final class GrabClickListener implements View.OnClickListener {

	final NewOrderGroupItemModel groupItem;

	final OrderGroupAdapter adapter;

	GrabClickListener(OrderGroupAdapter adapter, NewOrderGroupItemModel groupItem) {
		this.adapter = adapter;
		this.groupItem = groupItem;
	}

	@Override
	public final void onClick(View view) {
		StatService.onEvent(adapter.context, "list_new_grab", "list_new_grab", 1);
		// 如果没有完成新手任务，则弹出提示
		if (UserSession.getInstance().isAllMissionComplete2()) {
			// For example, an order count of 3 and a total income of 25.5 give "本组共3单，预计收入25.5元".
			String message = "本组共" + groupItem.getOrderCount() + "单，预计收入" + groupItem.getTotalIncome() + "元";
			DialogUtil2.showTwoButtonDialog(adapter.context, message, "取消", "确认抢单", new DismissDialogListener(this),
					new ConfirmGrabListener(this));
		} else {

			DialogInterface.OnClickListener onSure = new NewerMissionClickListener(this);
			DialogInterface.OnClickListener onCancel = new CancelDialogListener(this);
			StatService.onEvent(adapter.context, "newmission_dlgcount", "newmission_dlgcount", 1);
			// Cancelling only closes the prompt, and confirming opens the newcomer mission list;
			// no grab request is made on this path.
			Dialog dialog = DialogUtil2.showMessageDialog(adapter.activity, "", "未完成新手任务无法正式上岗接单", "下次再说", "立即查看", onCancel,
					onSure, true);
			dialog.show();
		}
	}
}
