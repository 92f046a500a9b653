package com.baidu.waimai.crowdsourcing.utils;

import android.view.View;
import android.widget.EditText;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

/**
 * Validates the entered code and hands it to the listener together with the code type.
 */
final class ValidateClickListener implements View.OnClickListener {

    final ValideFetchCodeManager manager;

    final EditText editText;

    final ValideFetchCodeManager.FetchCodeType type;

    ValidateClickListener(ValideFetchCodeManager manager, EditText editText, ValideFetchCodeManager.FetchCodeType type) {
        this.manager = manager;
        this.editText = editText;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        // Empty input shows a toast and keeps the dialog open.
        if (RiderUtils.isEditTextEmpty(editText)) {
            RiderUtils.showToast("验证码不能为空");
        } else if (manager.listener != null) {
            // The dialog stays open; the listener owner must call dismissDialog().
            manager.listener.onCodeEntered(RiderUtils.getTrimmedEditText(editText), type);
            manager.inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
