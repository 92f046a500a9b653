/*
 * Click handler that opens ValidateIdCardActivity with extras setting "from" to SystemSetActivity
 * and HAD_BIND to true.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.content.Intent;
import android.view.View;

final class SystemSetValidateClickListener implements View.OnClickListener {
    final SystemSetActivity activity;

    SystemSetValidateClickListener(SystemSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final Intent intent = new Intent(activity, ValidateIdCardActivity.class);
        // Both extras go on the one intent that is passed to the activity's intentTo helper.
        intent.putExtra("from", "SystemSetActivity");
        intent.putExtra("HAD_BIND", true);
        activity.intentTo(intent);
    }
}
