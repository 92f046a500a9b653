/*
 * Click handler that passes the whole submission to the activity's static submitIdentityInfo,
 * handing over the activity itself.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;

/**
 * Holds only the activity reference and keeps no state of its own.
 */
final class CheckIdentitySubmitListener implements View.OnClickListener {
    final CheckIdentityActivity activity;

    CheckIdentitySubmitListener(CheckIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Forwards the click; any input checks belong to submitIdentityInfo.
        CheckIdentityActivity.submitIdentityInfo(this.activity);
    }
}
