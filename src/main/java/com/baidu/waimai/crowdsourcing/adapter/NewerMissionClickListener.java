/*
 * Confirm button of the unfinished-mission prompt. It logs a statistics event and opens the
 * newcomer mission list from the order list activity. The dialog is not dismissed here.
 */
package com.baidu.waimai.crowdsourcing.adapter;

import android.content.DialogInterface;
import android.content.Intent;

import com.baidu.mobstat.StatService;
import com.baidu.waimai.crowdsourcing.activity.NewerMissionListActivity;

final class NewerMissionClickListener implements DialogInterface.OnClickListener {

	final GrabClickListener grabClick;
	
	NewerMissionClickListener(GrabClickListener grabClick) {
		this.grabClick = grabClick;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		StatService.onEvent(grabClick.adapter.context, "newmission_grab", "newmission_grab", 1);
		Intent intent = new Intent(grabClick.adapter.activity, NewerMissionListActivity.class);
		grabClick.adapter.activity.startActivity(intent);
	}
}
