/*
 * Receives the server's reply to the grab request. An accepted grab does not give the final
 * result: the reply sets a wait, and the adapter's result poll is scheduled on the main thread
 * after it. A refused grab or a failure closes the loading dialog and refreshes the list, and a
 * refusal also shows the server message.
 */
package com.baidu.waimai.crowdsourcing.adapter;

import android.app.Activity;

import com.baidu.mobstat.StatService;
import com.baidu.waimai.crowdsourcing.model.GrabOrderModel;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.net.RiderCallBack;

final class GrabOrderCallBack extends RiderCallBack<GrabOrderModel> {

	final OrderGroupAdapter adapter;

	GrabOrderCallBack(OrderGroupAdapter adapter, Activity activity) {
		super(activity);
		this.adapter = adapter;
	}

	@Override
	public final void onFinished() {
		super.onFinished();
	}

	@Override
	public final void onResultSuccess(GrabOrderModel model) {


		super.onResultSuccess(model);

		if (model.hasSuccess()) {

			StatService.onEvent(adapter.activity, "grab_showwaiting", "grab_showwaiting", 1);

			// getLefttime is taken as seconds and turned into milliseconds, so 3 schedules the
			// poll after 3000 ms. The loading dialog stays open until the poll's callback answers.
			adapter.mainHandler.postDelayed(adapter.pollTask, model.getLefttime() * 1000);

		} else {
			adapter.activity.dismissLoadingDialog();
			RiderUtils.showToast(model.getMessage());
			adapter.activity.refreshCurrentList();
		}
	}

	@Override
	public final void onResultFailure(int statusCode, String description) {
		super.onResultFailure(statusCode, description);
		adapter.activity.dismissLoadingDialog();
		adapter.activity.refreshCurrentList();
	}
}
