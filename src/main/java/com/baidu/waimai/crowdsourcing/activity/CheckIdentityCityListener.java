/*
 * Opens SelectWorkCityActivity for a result, started from the identity-check activity.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.content.Intent;
import android.view.View;

final class CheckIdentityCityListener implements View.OnClickListener {
    final CheckIdentityActivity activity;

    CheckIdentityCityListener(CheckIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, SelectWorkCityActivity.class);

        // Request code 3 marks this result in the activity's onActivityResult, so both places must
        // use the same value.
        activity.startActivityForResult(intent, 3);
    }
}
