/*
 * Static helpers that read and validate EditText input for the account screens and report problems
 * through short or long toasts built from string resources. Most checks share one pattern. A null
 * context short-circuits to the failing result without a toast, an empty or whitespace-only field
 * shows a specific resource message, and otherwise the input passes. isEditTextEmpty and getValue
 * underpin the others, so input is judged after trimming.
 */
package com.baidu.waimai.pass.ui.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.baidu.waimai.pass.ui.R;

public class PassUtil {

    /**
     * 获取 EditText 的输入文本
     *
     * @param editView
     *            要读取的EditText
     * @return 去除首尾空白的文本，为空时返回空字符串
     */
    public static String getValue(EditText editView) {
        // A null view, null text or text of only spaces yields "", so callers never get null back.
        if (isEditTextEmpty(editView)) {
            return "";
        } else {
            return editView.getText().toString().trim();
        }
    }

    /**
     * 判断用户名是否为空
     */
    public static boolean isAccountNull(Context context, EditText textView) {
        // Returns true with no toast when context is null, so the caller still stops but the user
        // sees no message.
        if (context == null) {
            return true;
        } else if (isEditTextEmpty(textView)) {
            showToast(context, R.string.account_null_tips);
            return true;
        }
        return false;
    }

    /**
     * 判断 EditText 是否为空
     *
     * @param editText
     *            要判断的EditText
     * @return true 为空
     */
    public static boolean isEditTextEmpty(EditText editText) {
        // The checks run in order, so text is only dereferenced after the null checks. For
        // example, "   " has length 3 but trims to empty, so it counts as empty.
        return editText == null || editText.getText() == null || editText.getText().length() <= 0
                || TextUtils.isEmpty(editText.getText().toString().trim());
    }

    /**
     * 判断 EditText 字数是否超过限制
     *
     * @param editText
     *            要判断的EditText
     * @param limitNum
     *            最大字数
     * @return true 超出限制
     */
    public static boolean isEditTextLimit(EditText editText, int limitNum) {
        // Compares the raw, untrimmed length, so surrounding spaces count toward limitNum; for
        // example, "ab " with limitNum 2 gives true.
        return editText.getText().length() > limitNum;
    }

    /**
     * 判断 EditText 是否为空，若为空则toast提示
     *
     * @param context
     *            Context 上下文对象
     * @param editText
     *            要判断的EditText
     * @param id
     *            提示文本id
     * @return true 为空
     */
    public static boolean isEditTextNull(Context context, EditText editText, int id) {
        if (context == null) {
            return true;
        } else if (isEditTextEmpty(editText)) {
            showToast(context, id);
            return true;
        }

        return false;
    }

    /**
     * Unlike the null checks, this returns false on failure. That covers a null context, either
     * field empty, or trimmed texts that differ, each case but the first with its own toast.
     * Example: "abc " and "abc" trim to equal strings and return true.
     */
    public static boolean isPasswordEquals(Context context, EditText pwdEditView, EditText confirmEditView) {
        if (context == null) {
            return false;
        } else if (isEditTextEmpty(pwdEditView)) {
            showToast(context, R.string.please_input_new_pwd);
            return false;
        } else if (isEditTextEmpty(confirmEditView)) {
            showToast(context, R.string.please_confirm_new_pwd);
            return false;
        } else if (!getValue(confirmEditView).equals(getValue(pwdEditView))) {
            showToast(context, R.string.two_pwd_differ_tips);
            return false;
        }
        return true;
    }

    /**
     * 判断密码是否为空
     */
    public static boolean isPasswordNull(Context context, EditText textView) {
        if (context == null) {
            return true;
        } else if (isEditTextEmpty(textView)) {
            showToast(context, R.string.password_null_tips);
            return true;
        }
        return false;
    }

    /**
     * 判断手机号码是否有效
     *
     * @param context
     *            Context 上下文对象
     * @param phoneView
     *            手机号输入框
     * @return true 有效
     */
    public static boolean isPhoneValid(Context context, EditText phoneView) {
        String phoneNum = getValue(phoneView);
        boolean isSucess = false;
        // Only the trimmed length is tested: any 11-character value passes, including non-digits,
        // and anything else toasts please_input_phone.
        if (TextUtils.isEmpty(phoneNum) || phoneNum.length() != 11) {
            showToast(context, R.string.please_input_phone);
        } else {
            isSucess = true;
        }
        return isSucess;
    }

    /**
     * 判断验证码是否存在
     */
    public static boolean isVcodeNull(Context context, EditText textView) {
        if (context == null) {
            return true;
        } else if (isEditTextEmpty(textView)) {
            showToast(context, R.string.vcode_null_tips);
            return true;
        }
        return false;
    }

    /**
     * 批量设置View的背景Drawable
     * @param left
     *            背景Drawable
     * @param viewList
     *            要设置的View
     */
    public static void setDrawables(Drawable left, View... viewList) {
        // A null or empty varargs array is a no-op; null entries inside it are skipped while the
        // other views still get the drawable.
        if (viewList == null || viewList.length <= 0) {
            return;
        }
        for (final View item : viewList) {
            if (item != null) {
                item.setBackgroundDrawable(left);
            }
        }
    }

    /**
     * Toast Long
     *
     * @param context
     *            Context 上下文对象
     * @param id
     *            提示文本id
     */
    public static void showLongToast(Context context, int id) {
        // Resolves the resource id through the context before building the toast; the String
        // overloads skip that step.
        String tips = context.getString(id);
        Toast.makeText(context, tips, Toast.LENGTH_LONG).show();
    }

    /**
     * Toast Long
     *
     * @param context
     *            Context 上下文对象
     * @param tips
     *            提示文本
     */
    public static void showLongToast(Context context, String tips) {
        Toast.makeText(context, tips, Toast.LENGTH_LONG).show();
    }

    /**
     * toast
     *
     * @param context
     *            Context 上下文对象
     * @param id
     *            提示文本id
     */
    public static void showToast(Context context, int id) {
        // Every validation helper above reports through this short-duration form.
        String tips = context.getString(id);
        Toast.makeText(context, tips, Toast.LENGTH_SHORT).show();
    }

    /**
     * toast
     *
     * @param context
     *            Context 上下文对象
     * @param tips
     *            提示文本
     */
    public static void showToast(Context context, String tips) {
        Toast.makeText(context, tips, Toast.LENGTH_SHORT).show();
    }
}
