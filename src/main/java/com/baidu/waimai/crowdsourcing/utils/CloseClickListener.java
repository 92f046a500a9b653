/*
 * A click calls the manager's dismissDialog with the EditText given at construction; the listener
 * keeps no other state and does nothing else.
 */
package com.baidu.waimai.crowdsourcing.utils;

import android.view.View;
import android.widget.EditText;

final class CloseClickListener implements View.OnClickListener {

    final ValideFetchCodeManager manager;

    final EditText editText;

    CloseClickListener(ValideFetchCodeManager manager, EditText editText) {
        this.manager = manager;
        this.editText = editText;
    }

    @Override
    public final void onClick(View v) {
        manager.dismissDialog(editText);
    }
}
