/*
 * Routes each click of the view it is set on to ModifyBindPhoneActivity.bindPhone2, with no checks
 * of its own.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;

/**
 *修改手机点击事件处理
 * 
 */
final class ModifyPhoneSubmitClickListener implements View.OnClickListener {
    final ModifyBindPhoneActivity activity;

    ModifyPhoneSubmitClickListener(ModifyBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.bindPhone2();
    }
}
