/*
 * Close-button handler for the fetch-code dialog. Through hide() it drops the soft keyboard tied
 * to the code field's window, then dismisses the dialog if it is showing.
 */
package com.baidu.waimai.crowdsourcing.helper;

import android.view.View;
import android.widget.EditText;

final class DialogCloseClickListener implements View.OnClickListener {

    final FetchCodeDialog dialogHelper;

    final EditText editText;

    DialogCloseClickListener(FetchCodeDialog dialogHelper, EditText editText) {
        this.dialogHelper = dialogHelper;
        this.editText = editText;
    }

    @Override
    public final void onClick(View v) {
        dialogHelper.hide(editText);
    }
}
