/*
 * Once the dialog is shown, posts a ShowKeyboardRunnable for the code field. The keyboard request
 * therefore runs after onShow returns rather than inside it.
 */
package com.baidu.waimai.crowdsourcing.helper;

import android.content.DialogInterface;
import android.os.Handler;
import android.widget.EditText;

final class DialogShowListener implements DialogInterface.OnShowListener {

    final FetchCodeDialog dialogHelper;

    final EditText editText;

    DialogShowListener(FetchCodeDialog dialogHelper, EditText editText) {
        this.dialogHelper = dialogHelper;
        this.editText = editText;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        FetchCodeDialog dialogHelper = this.dialogHelper;
        EditText editText = this.editText;
        // new Handler() binds to the current thread's Looper and throws if that thread has none.
        new Handler().post(new ShowKeyboardRunnable(dialogHelper, editText));
    }
}
