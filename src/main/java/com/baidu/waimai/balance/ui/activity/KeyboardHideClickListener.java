/*
 * Closes BindBankCardActivity's captcha dialog. When the input method is active, it first hides
 * the soft keyboard from the captcha input's window, so the keyboard does not stay up after the
 * dialog is gone.
 */
package com.baidu.waimai.balance.ui.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class KeyboardHideClickListener implements View.OnClickListener {
    final BindBankCardActivity activity;


    KeyboardHideClickListener(BindBankCardActivity bindBankCardActivity) {
        activity = bindBankCardActivity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.inputMethodManager.isActive()) {
            activity.inputMethodManager.hideSoftInputFromWindow(
                    activity.captchaDialog.getCaptchaInput().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        activity.captchaDialog.dismiss();
    }
}
