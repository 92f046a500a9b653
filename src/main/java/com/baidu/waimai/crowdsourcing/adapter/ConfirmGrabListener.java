/*
 * Handles the confirm button of the grab dialog. It records the group's order id on the adapter.
 * With a valid location it shows a loading dialog and sends a grab request with the rider's
 * coordinates; without one it asks the rider to locate manually.
 */
package com.baidu.waimai.crowdsourcing.adapter;

import android.content.DialogInterface;
import android.content.Intent;

import com.baidu.waimai.crowdsourcing.activity.HandLocateActivity;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

final class ConfirmGrabListener implements DialogInterface.OnClickListener {

	final GrabClickListener grabClick;
	
	ConfirmGrabListener(GrabClickListener grabClick) {
		this.grabClick = grabClick;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		// Stored on the adapter because the delayed result poll later reads grabOrderId to query
		// the outcome of this same grab.
		grabClick.adapter.grabOrderId = grabClick.groupItem.getOrderIdStr();
		if (UserSession.getInstance().hasValidLocation()) {
			grabClick.adapter.activity.showLoadingDialog();
			String longitude = String.valueOf(UserSession.getInstance().getLongitude());
			String latitude = String.valueOf(UserSession.getInstance().getLatitude());

			// The loading dialog shown above stays open until a callback closes it; after a
			// successful request that happens only once the delayed result poll returns.
			grabClick.adapter.activity.getNetInterface().grabOrders(grabClick.groupItem.getGroupID(),
					grabClick.adapter.grabOrderId, longitude, latitude,
					new GrabOrderCallBack(grabClick.adapter, grabClick.adapter.activity));

		} else {
			// No request is sent without a location: the toast asks for manual locating and the
			// hand-locate screen is opened.
			RiderUtils.showToast("没有获取到位置信息，请进行手动定位");
			Intent locate = new Intent(grabClick.adapter.activity, HandLocateActivity.class);
			grabClick.adapter.activity.startActivity(locate);
		}
	}
}
