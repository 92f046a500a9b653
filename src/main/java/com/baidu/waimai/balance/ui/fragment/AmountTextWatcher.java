/*
 * Text watcher on the recharge amount field that cuts off any digits past the second one after the
 * first dot; only onTextChanged does work.
 */
package com.baidu.waimai.balance.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps at most two decimal places in the recharge amount.
 */
final class AmountTextWatcher implements TextWatcher {

    final InsureFeeRechargeFragment fragment;

    AmountTextWatcher(InsureFeeRechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        int dot = text.indexOf(".");
        // Example: for "12.345" the dot is at 2 and 6 - 1 - 2 = 3, which is over 2, so the text
        // becomes subSequence(0, 5), "12.34", with the cursor at 5.
        if (dot >= 0 && text.length() - 1 - dot > 2) {
            // setText fires this watcher again, but the shortened text has exactly two decimals
            // and passes through unchanged.
            fragment.amountInput.setText(text.subSequence(0, dot + 3));
            fragment.amountInput.setSelection(dot + 3);
        }
    }
}
