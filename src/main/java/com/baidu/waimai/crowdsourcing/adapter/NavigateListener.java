/*
 * Click handler for a send-order row's navigate button. It logs two stats events and marks the row
 * as the adapter's selected model. It then does one of three things: starts location, tells the
 * rider to install the map app, or opens navigation to the user's address.
 */
package com.baidu.waimai.crowdsourcing.adapter;

import android.view.View;

import com.baidu.mobstat.StatService;
import com.baidu.waimai.crowdsourcing.model.SendOrderItemModel;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.DialogUtil2;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.helper.LocationHelper;

final class NavigateListener implements android.view.View.OnClickListener {
	final SendOrderAdapter adapter;

	final SendOrderItemModel model;

	NavigateListener(SendOrderAdapter sendOrderAdapter, SendOrderItemModel item) {
		this.adapter = sendOrderAdapter;
		this.model = item;
	}

	@Override
	public void onClick(View v) {
		StatService.onEvent(this.adapter.activity, "list_fetch_navuser",
				"list_fetch_navuser", 1);
		// selectedModel is set before the checks, so it changes even when navigation does not
		// open.
		this.adapter.selectedModel = this.model;
		StatService.onEvent(this.adapter.activity, "userNavSend", "userNavSend",
				1);
		// Without a valid location, only a toast and a location request happen; this tap does not
		// open navigation.
		if (!UserSession.getInstance().hasValidLocation()) {
			RiderUtils.showToast("正在定位中...");
			LocationHelper.getInstance().startLocation(this.adapter.activity);
		} else if (!RiderUtils.isPackageInstalled("com.baidu.BaiduMap")) {
			DialogUtil2.showCancelableDialog(this.adapter.activity,
					"您尚未安装百度地图，请尽快安装", "我知道了", null);
		} else {
			// Routes from the session's current coordinates to the user's coordinates, parsed from
			// the model's text, with the user address as the destination name.
			RiderUtils.openBaiduNavigation(this.adapter.activity, UserSession
					.getInstance().getLatitude(), UserSession.getInstance()
					.getLongitude(), RiderUtils.parseNumber(this.model
					.getUserLat()), RiderUtils.parseNumber(this.model
					.getUserLng()), this.model.getUserAdd());
		}
	}

}
