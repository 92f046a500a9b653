/*
 * Confirm-button handler for the fetch-code dialog. An empty field shows a toast saying the code
 * cannot be empty; otherwise the trimmed code goes to the registered callback and the keyboard is
 * hidden.
 */
package com.baidu.waimai.crowdsourcing.helper;

import android.view.View;
import android.widget.EditText;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

final class DialogConfirmClickListener implements View.OnClickListener {

    final FetchCodeDialog dialogHelper;

    final EditText editText;

    DialogConfirmClickListener(FetchCodeDialog dialogHelper, EditText editText) {
        this.dialogHelper = dialogHelper;
        this.editText = editText;
    }

    @Override
    public final void onClick(View v) {
        if (RiderUtils.isEditTextEmpty(editText)) {
            RiderUtils.showToast("取货码不能为空");
        } else {
            // With no callback set, a non-empty code is ignored. The dialog is never dismissed
            // here, so closing it is left to the callback or the close button.
            if (dialogHelper.callback != null){
                dialogHelper.callback.onCodeEntered(RiderUtils.getTrimmedEditText(editText));
                dialogHelper.inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }
}
