/*
 * Click listener that starts SelectVehicleActivity for a result under request code 4, so the reply
 * can be told apart from other requests.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.content.Intent;
import android.view.View;

final class OpenVehicleSelectListener implements View.OnClickListener {
    final CheckIdentityActivity activity;

    OpenVehicleSelectListener(CheckIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startActivityForResult(new Intent(this.activity, SelectVehicleActivity.class), 4);
    }
}
