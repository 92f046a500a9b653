/*
 * Handles the polled outcome of a grab, and each of its result handlers closes the loading dialog
 * that the grab request opened. A confirmed grab shows a success toast, switches to the
 * fetch-order tab and reloads both the new-order and fetch-order lists. A refused grab shows the
 * server message and refreshes the current list. A timeout tells the rider to check the result
 * later.
 */
package com.baidu.waimai.crowdsourcing.adapter;

import android.app.Activity;
import android.app.Dialog;

import com.baidu.mobstat.StatService;
import com.baidu.waimai.crowdsourcing.model.GrabOrderResultModel;
import com.baidu.waimai.rider.base.dialog.DialogUtil2;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.net.RiderCallBack;

import org.apache.http.Header;

final class GrabOrderResultCallBack extends RiderCallBack<GrabOrderResultModel> {

	final OrderGroupAdapter adapter;

	GrabOrderResultCallBack(OrderGroupAdapter adapter, Activity activity) {
		super(activity);
		this.adapter = adapter;
	}

	@Override
	public final void onFinished() {
		super.onFinished();
	}

	@Override
	public final void onResultSuccess(GrabOrderResultModel model) {


		super.onResultSuccess(model);
		adapter.activity.dismissLoadingDialog();

		if (model.hasSuccess()) {
			StatService.onEvent(adapter.activity, "grab_sucess", "grab_sucess", 1);
			RiderUtils.showToast("抢单成功");
			// The tab is switched before the reloads so the rider lands on the list that should
			// now hold the grabbed orders.
			adapter.activity.showFetchOrderTab();
			adapter.activity.requestNewOrderList();
			adapter.activity.loadFetchOrderList();
		} else {
			StatService.onEvent(adapter.activity, "grab_fail", "grab_fail", 1);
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

	@Override
	public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
		adapter.activity.dismissLoadingDialog();

		// 无响应、请求超时或网关超时
		if (statusCode == 0 || statusCode == 408 || statusCode == 504) {
			StatService.onEvent(adapter.activity, "grab_timeout", "grab_timeout", 1);
			Dialog dialog = DialogUtil2.showCancelableDialog(adapter.context, "网络超时异常，请稍后刷新查看抢单结果!", "我知道了",
					new TimeoutDialogListener(this));
			dialog.show();
		}
	}
}
