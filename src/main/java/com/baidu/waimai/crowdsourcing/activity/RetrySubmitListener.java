/*
 * Retry button handler for a failed delivery submission; it resubmits with true as the first
 * argument and the code and coordinates saved in SubmitOrderCallBack.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.content.DialogInterface;

final class RetrySubmitListener implements DialogInterface.OnClickListener {
    final SubmitOrderCallBack callBack;

    RetrySubmitListener(SubmitOrderCallBack submitOrderCallBack) {
        this.callBack = submitOrderCallBack;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.callBack.activity.confirmSend(true, this.callBack.code, this.callBack.latitude, this.callBack.longitude);
    }
}
