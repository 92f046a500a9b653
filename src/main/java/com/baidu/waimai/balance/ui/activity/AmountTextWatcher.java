/*
 * Keeps ApplyCashActivity's amount field in a money format while the user types. It cuts decimals
 * to two places, turns a lone dot into "0.", cuts a leading zero that is followed by a digit, and
 * caps the value at the loaded balance. Each correction writes the text back to
 * activity.amountInput and moves the cursor. Only onTextChanged does any work.
 */
package com.baidu.waimai.balance.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

import java.math.BigDecimal;

final class AmountTextWatcher implements TextWatcher {

    final ApplyCashActivity activity;


    AmountTextWatcher(ApplyCashActivity applyCashActivity) {
        activity = applyCashActivity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // 输入长度时，不超过2，且不能以0开始
        if (!RiderUtils.isEmptyText(s)) {
            if (s.toString().contains(".")) {
                // Counts the digits after the dot. For "12.345" that is 6-1-2=3, which is more
                // than 2, so the text is cut to the first dot index + 3 characters, giving
                // "12.34".
                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    activity.amountInput.setText(s);
                    activity.amountInput.setSelection(s.length());
                }
            }
            // A bare "." becomes "0." and the cursor goes after the dot at index 2.
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                activity.amountInput.setText(s);
                activity.amountInput.setSelection(2);
            }

            // "05" is cut to "0", while "0.5" passes. Because of the else-if, the balance cap runs
            // only when this leading-zero rule did not fire.
            if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1
                    && !s.toString().substring(1, 2).equals(".")) {
                activity.amountInput.setText(s.subSequence(0, 1));
                activity.amountInput.setSelection(1);
            } else if (activity.balanceInfo != null && !RiderUtils.isEmptyText(activity.balanceInfo.getBalance())) {
                BigDecimal decimal = new BigDecimal(String.valueOf(s));
                // An amount above the known balance is replaced with the balance string itself.
                // This check is skipped until balanceInfo has loaded, and when it has no balance.
                if (decimal.subtract(new BigDecimal(activity.balanceInfo.getBalance())).doubleValue() > 0) {
                    s = activity.balanceInfo.getBalance();
                    activity.amountInput.setText(s);
                    activity.amountInput.setSelection(activity.amountInput.getText().length());
                }

            }
        }
    }
}
