/*
 * Static helpers that build Android dialogs for the rider app: two-button confirms, single-button
 * notices, and call, update, settings, input, image, loading and web dialogs. Most two-button
 * paths go through showMessageDialog, which builds a ConfirmDialog without showing it;
 * showDialogSafely and the call helpers then show it and turn any thrown error into a null result.
 * Single-button paths use showCustomDialog, which shows the dialog at once. Keyed helpers keep at
 * most one tracked dialog per key in the shared dialogs map, dismissing the old one first, and
 * dismissAll walks that map.
 */
package com.baidu.waimai.rider.base.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build.VERSION;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.baidu.lbs.uilib.dialog.ConfirmDialog;
import com.baidu.lbs.uilib.dialog.CustomDialog;
import com.baidu.mobstat.StatService;
import com.baidu.waimai.rider.base.AppConfig;
import com.baidu.waimai.rider.base.model.UpdateModel;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

public final class DialogUtil2 {
    /**
     * Only isLocationEnabled reads this, and it reports false while the field is null.
     */
    static AppUpdater locationService;
    /**
     * Tracked dialogs by key, shared by showKeyedDialog, showKeyedTwoButtonDialog, showWebDialog
     * and dismissAll. Values can be null, because the builders return null on a null context or a
     * caught error and that result is stored as is. In this class entries are only replaced, never
     * removed.
     */
    static Map<String, Dialog> dialogs = new HashMap();
    /**
     * One CountdownState per web dialog key. showWebDialog creates it on first use and reuses it
     * afterwards, so a key's remaining seconds carry over between shows.
     */
    static Map<String, CountdownState> countdowns = new HashMap();
    /**
     * Single slot used only by showSureDialog.
     */
    private static Dialog currentDialog;
    /**
     * Bound to the main looper so countdown ticks run on the UI thread, where the button may be
     * changed.
     */
    static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Copied into remainingSeconds when a CountdownState is built. At 0, updateCountdown enables
     * the button on its first call.
     */
    static int defaultCountdown = 0;

    /**
     * Built but not shown here, so the caller must call show(). Returns null for a null context.
     * Back and outside touch are both off, so only the buttons close it, and their wrappers
     * dismiss it.
     */
    public static Dialog showLocationServiceDialog(Context context) {
        return context == null ? null : showMessageDialog(context, "定位服务未开启", "请在系统设置中开启定位服务", "取消", "设置", new FinishActivityListener(context), new ActionClickListener(context), false);
    }

    public static Dialog showImageDialog(Context context, Drawable drawable) {
        Dialog dialog;
        if (context != null) {
            // The layout's root view becomes the content, sized to the full display width and
            // height in pixels. The dialog is returned without being shown.
            View inflate = View.inflate(context, AppConfig.LayoutRes.imageDialog, null);
            LinearLayout linearLayout = (LinearLayout) inflate.findViewById(AppConfig.IdRes.root);
            ImageView imageView = (ImageView) inflate.findViewById(AppConfig.IdRes.image);
            imageView.setImageDrawable(drawable);
            Dialog imageDialog = new Dialog(context, AppConfig.StyleResources.dialog);
            imageDialog.setCancelable(true);
            imageDialog.setCanceledOnTouchOutside(true);
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            int widthPixels = displayMetrics.widthPixels;
            int heightPixels = displayMetrics.heightPixels;
            imageDialog.setContentView(linearLayout, new LayoutParams(widthPixels, heightPixels));
            // Clicks on the image go to DismissClickListener2 with this dialog. Back and outside
            // touch also cancel it.
            imageView.setOnClickListener(new DismissClickListener2(imageDialog));
            dialog = imageDialog;
        } else {
            dialog = null;
        }
        return dialog;
    }

    public static Dialog showUpdateDialog(Context context, UpdateModel updateModel) {
        return showUpdateDialogWithCallback(context, updateModel, null);
    }

    public static Dialog showUpdateDialogWithCallback(Context context, UpdateModel updateModel, Runnable runnable) {
        // A null context, a null model or an empty download URL gives null. A forced update uses
        // the non-cancelable single-button dialog, which is shown at once. Otherwise a two-button
        // dialog is returned unshown. Empty tips fall back to the built-in prompt. The runnable
        // only reaches UpdateConfirmListener, which is on the cancel-side button.
        return (context == null || updateModel == null || RiderUtils.isEmptyText(updateModel.getDownloadUrl())) ? null : updateModel.isForceUpdate() ? showCustomDialog(context, RiderUtils.isEmptyText(updateModel.getTips()) ? "有新版本啦，快去更新" : updateModel.getTips(), "立即更新", new UpdateClickListener(context, updateModel), false) : showMessageDialog(context, "", RiderUtils.isEmptyText(updateModel.getTips()) ? "有新版本啦，快去更新" : updateModel.getTips(), "稍后更新", "立即更新", new UpdateConfirmListener(runnable, updateModel), new UpdateDownloadListener(context, updateModel), false);
    }

    public static Dialog showMessageDialog(Context context, CharSequence title, CharSequence message, CharSequence cancelText, CharSequence confirmText, OnClickListener cancelListener, OnClickListener confirmListener, boolean cancelable) {
        ConfirmDialog dialogBuilder = new ConfirmDialog(context);
        // Title, cancel and confirm labels are set only when non-empty, so an empty string keeps
        // ConfirmDialog's own text. showConfirmDialog relies on this by passing an empty confirm
        // label.
        if (!RiderUtils.isEmptyText(title)) {
            dialogBuilder.setTitle(String.valueOf(title));
        }
        if (!RiderUtils.isEmptyText(cancelText)) {
            dialogBuilder.getCancelView().setText(String.valueOf(cancelText));
        }
        if (!RiderUtils.isEmptyText(confirmText)) {
            dialogBuilder.getConfirmView().setText(String.valueOf(confirmText));
        }
        // In dp, so the message stays 14dp whatever the user's font scale.
        dialogBuilder.getMessageView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        // The message goes through Html.fromHtml, so markup such as <b> or <br> is rendered, and a
        // bare less-than sign may be read as a tag.
        dialogBuilder.getMessageView().setText(Html.fromHtml(String.valueOf(message)));
        dialogBuilder.getConfirmView().setTextColor(RiderUtils.getColorRes(AppConfig.ColorRes.highlightText));
        // Both wrappers dismiss the dialog before forwarding.
        dialogBuilder.setCancelListener(new PositiveClickListener(dialogBuilder, cancelListener));
        dialogBuilder.setConfirmListener(new NegativeClickListener(dialogBuilder, confirmListener));
        // One flag drives both back-key and outside-touch cancelling. The dialog is returned
        // without show(), so callers that need it on screen show it themselves.
        dialogBuilder.getDialog().setCancelable(cancelable);
        dialogBuilder.getDialog().setCanceledOnTouchOutside(cancelable);
        return dialogBuilder.getDialog();
    }

    public static Dialog showSettingsDialog(Context context, String message) {
        // Returned unshown. Cancel only dismisses; confirm goes to OpenLocationSettingsListener.
        return context == null ? null : showMessageDialog(context, "", message, "取消", "设置", new DismissListener(), new OpenLocationSettingsListener(context), false);
    }

    public static Dialog showConfirmDialog(Context context, String message, OnClickListener listener) {
        // The empty confirm text keeps the default confirm label, and the cancel button only
        // dismisses through its wrapper. The dialog is shown and cancelable, or null on failure.
        return showDialogSafely(context, message, "取消", "", null, listener, true);
    }

    public static Dialog showCallDialog(Context context, String name, String phone) {
        // A missing context or phone shows a toast and returns null, unlike
        // showCallDialogWithListener, which returns null without a toast.
        if (context == null || TextUtils.isEmpty(phone)) {
            RiderUtils.showToast("信息不全");
            return null;
        }
        Dialog dialog;
        try {
            // The title falls back to the phone when the name is empty; for example, name "" and
            // phone 123 gives a title ending in 123. Any error while building or showing is caught
            // and yields null.
            dialog = showMessageDialog(context, "拨打电话给 " + (RiderUtils.isEmptyText(name) ? phone : name), phone, "取消", "呼叫", null, new DownloadClickListener(context, phone), true);
            dialog.show();
        } catch (Throwable e) {
            e.printStackTrace();
            dialog = null;
        }
        return dialog;
    }

    /**
     * Same dialog as showCallDialog, but the confirm action is the caller's listener;
     * showOrderHistoryDialog uses this.
     */
    public static Dialog showCallDialogWithListener(Context context, String name, String phone, OnClickListener listener) {
        Dialog dialog = null;
        if (!(context == null || TextUtils.isEmpty(phone))) {
            try {
                dialog = showMessageDialog(context, "拨打电话给 " + (RiderUtils.isEmptyText(name) ? phone : name), phone, "取消", "呼叫", null, listener, true);
                dialog.show();
            } catch (Throwable e) {
                e.printStackTrace();
                dialog = null;
            }
        }
        return dialog;
    }

    /**
     * Single-button dialog, shown before returning. Outside touch never cancels it; cancelable
     * only controls the back key. Unlike showDialogSafely, errors here are not caught.
     */
    private static Dialog showCustomDialog(Context context, String message, String buttonText, OnClickListener listener, boolean cancelable) {
        if (context == null) {
            return null;
        }
        CustomDialog singleButtonDialog = new CustomDialog(context);
        singleButtonDialog.getMessageView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        singleButtonDialog.getMessageView().setText(Html.fromHtml(String.valueOf(message)));
        singleButtonDialog.getConfirmView().setText(buttonText);
        singleButtonDialog.setConfirmListener(new DismissAfterClickListener(singleButtonDialog, listener));
        singleButtonDialog.getDialog().setCanceledOnTouchOutside(false);
        singleButtonDialog.getDialog().setCancelable(cancelable);
        singleButtonDialog.getDialog().show();
        return singleButtonDialog.getDialog();
    }

    /**
     * 输入对话框：确定时把去掉首尾空白的输入交给callback
     */
    public static Dialog showInputDialog(Context context, String title, InputCallback callback) {
        if (context == null) {
            return null;
        }
        EditText input = new EditText(context);
        // The negative button uses DismissListener. The positive one hands the EditText to
        // InputConfirmListener, which reads it when clicked.
        Dialog dialog = new AlertDialog.Builder(context).setTitle(title).setView(input)
                .setNegativeButton("取消", new DismissListener())
                .setPositiveButton("确定", new InputConfirmListener(input, callback)).create();
        dialog.show();
        return dialog;
    }

    public interface InputCallback {
        void onInput(String text);
    }

    public static Dialog showOrderHistoryDialog(Context context, String name, String phone, String orderId, int status) {
        // Confirm goes to OrderHistoryClickListener, which dials the phone and, when orderId is
        // non-empty, sends orderId and status through setOrderHistory.
        return showCallDialogWithListener(context, name, phone, new OrderHistoryClickListener(context, phone, orderId, status));
    }

    /**
     * Keeps one dialog per key. A dialog still showing under the same key is dismissed before a
     * new non-cancelable one replaces it. A null context stores null under the key.
     */
    public static Dialog showKeyedDialog(Context context, String key, String message, String buttonText, OnClickListener listener) {
        Dialog dialog = dialogs.get(key);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        Dialog showCustomDialog = showCustomDialog(context, message, buttonText, listener, false);
        dialogs.put(key, showCustomDialog);
        return showCustomDialog;
    }

    public static Dialog showTwoButtonDialog(Context context, String message, String cancelText, String confirmText, OnClickListener cancelListener, OnClickListener confirmListener) {
        return showDialogSafely(context, message, cancelText, confirmText, cancelListener, confirmListener, true);
    }

    /**
     * Builds through showMessageDialog and shows the result. Any Throwable is logged and turned
     * into null.
     */
    private static Dialog showDialogSafely(Context context, String message, String cancelText, String confirmText, OnClickListener cancelListener, OnClickListener confirmListener, boolean cancelable) {
        Dialog dialog = null;
        if (context != null) {
            try {
                dialog = showMessageDialog(context, "", message, cancelText, confirmText, cancelListener, confirmListener, cancelable);
                dialog.show();
            } catch (Throwable e) {
                e.printStackTrace();
                dialog = null;
            }
        }
        return dialog;
    }

    public static Dialog showKeyedTwoButtonDialog(Context context, String key, String message, String cancelText, String confirmText, OnClickListener cancelListener, OnClickListener confirmListener) {
        Dialog dialog = dialogs.get(key);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Four specific keys each log their own StatService event with a count of 1 before the
        // dialog is built. Other keys, and empty ones, log nothing.
        if (!RiderUtils.isEmptyText(key)) {
            if (key.equals("1102")) {
                StatService.onEvent(context, "popupdlg_showbyway", "popupdlg_showbyway", 1);
            }
            if (key.equals("1103")) {
                StatService.onEvent(context, "popupdlg_showcancel", "popupdlg_showcancel", 1);
            }
            if (key.equals("1203")) {
                StatService.onEvent(context, "popupdlg_showfreebuycancel", "popupdlg_showfreebuycancel", 1);
            }
            if (key.equals("9101")) {
                StatService.onEvent(context, "popupdlg_showneedlocate", "popupdlg_showneedlocate", 1);
            }
        }
        // Neither back nor outside touch cancels it, so the buttons are the only way out. The
        // result, possibly null, is stored under the key.
        Dialog showDialogSafely = showDialogSafely(context, message, cancelText, confirmText, cancelListener, confirmListener, false);
        dialogs.put(key, showDialogSafely);
        return showDialogSafely;
    }

    public static void updateCountdown(CountdownState countdownState) {
        // Removing the pending tick first keeps at most one tick queued for this state, even if
        // this is called again before the last tick ran.
        mainHandler.removeCallbacks(countdownState.tick);
        // At zero or below, the button is enabled with the plain label. Otherwise it is disabled,
        // shows the count and schedules tick 1000 ms later; for example, remainingSeconds 3 gives
        // the label with (3s). The button must already be set by showWebDialog, or this throws a
        // NullPointerException.
        if (countdownState.remainingSeconds <= 0) {
            countdownState.button.setEnabled(true);
            countdownState.button.setTextColor(RiderUtils.getColorRes(17170444));
            countdownState.button.setText("我知道了");
            return;
        }
        countdownState.button.setEnabled(false);
        countdownState.button.setTextColor(RiderUtils.getColorRes(AppConfig.ColorRes.disabledText));
        countdownState.button.setText("我知道了(" + countdownState.remainingSeconds + "s)");
        mainHandler.postDelayed(countdownState.tick, 1000);
    }

    public static boolean isLocationEnabled() {
        return locationService != null ? locationService.isProgressShowing() : false;
    }

    public static Dialog showNetworkDialog(Context context) {
        // The title comes from a string resource. Cancel goes to DismissClickListener, and confirm
        // goes to OpenNetworkSettingsListener. Returned unshown, or null for a null context.
        return context == null ? null : showMessageDialog(context, RiderUtils.getStringRes(AppConfig.StringRes.networkDialogTitle), "请在系统设置中开启网络", "取消", "设置", new DismissClickListener(), new OpenNetworkSettingsListener(context), false);
    }

    public static Dialog showOkDialog(Context context, String message, OnClickListener listener) {
        // Non-cancelable single-button dialog with a fixed confirm label, shown at once.
        return showCustomDialog(context, message, "确认", listener, false);
    }

    public static Dialog showCancelDialog(Context context, String message, String confirmText, OnClickListener listener) {
        // The cancel button has no listener beyond the dismissing wrapper. The dialog is
        // cancelable and shown, or null on failure.
        return showDialogSafely(context, message, "取消", confirmText, null, listener, true);
    }

    public static void dismissAll() {
        // Dismisses every tracked dialog but leaves the entries in place, so a later keyed call
        // finds a dialog that is not showing and simply replaces it. currentDialog, loading
        // dialogs and countdown ticks are not touched.
        if (dialogs != null && dialogs.size() > 0) {
            for (Entry value : dialogs.entrySet()) {
                Dialog dialog = (Dialog) value.getValue();
                // failed dialog creations are stored as null
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }
    }

    /**
     * Returns an unshown, non-cancelable loading dialog that fills its window, or null for a null
     * context. The caller shows and dismisses it. The frame animation starts right away, before
     * the dialog is visible.
     */
    public static Dialog createLoadingDialog(Context context) {
        Dialog dialog = null;
        if (context != null) {
            View inflate = View.inflate(context, AppConfig.LayoutRes.loadingDialog, null);
            LinearLayout linearLayout = (LinearLayout) inflate.findViewById(AppConfig.IdRes.root);
            ImageView imageView = (ImageView) inflate.findViewById(AppConfig.IdRes.animImage);
            // The loadingAnim background must be an AnimationDrawable, or the cast below throws.
            imageView.setBackgroundResource(AppConfig.DrawableRes.loadingAnim);
            ((AnimationDrawable) imageView.getBackground()).start();
            dialog = new Dialog(context, AppConfig.StyleResources.loadingDialog);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // -1 is MATCH_PARENT for both width and height.
            dialog.setContentView(linearLayout, new LayoutParams(-1, -1));
        }
        return dialog;
    }

    public static Dialog showCancelableConfirmDialog(Context context, String message, OnClickListener listener) {
        // The back key cancels, but outside touch does not, because showCustomDialog always turns
        // that off.
        return showCustomDialog(context, message, "确认", listener, true);
    }

    public static Dialog showCancelableDialog(Context context, String message, String buttonText, OnClickListener listener) {
        return showCustomDialog(context, message, buttonText, listener, true);
    }

    /**
     * Same as createLoadingDialog but with the spinner resources and a fixed 150dp square,
     * converted to pixels through ViewUtils.dpToPx.
     */
    public static Dialog createSpinnerDialog(Context context) {
        Dialog dialog = null;
        if (context != null) {
            View inflate = View.inflate(context, AppConfig.LayoutRes.spinnerDialog, null);
            LinearLayout linearLayout = (LinearLayout) inflate.findViewById(AppConfig.IdRes.root);
            ImageView imageView = (ImageView) inflate.findViewById(AppConfig.IdRes.animImage);
            imageView.setBackgroundResource(AppConfig.DrawableRes.spinnerAnim);
            ((AnimationDrawable) imageView.getBackground()).start();
            dialog = new Dialog(context, AppConfig.StyleResources.spinnerDialog);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(linearLayout, new LayoutParams(ViewUtils.dpToPx(150.0f), ViewUtils.dpToPx(150.0f)));
        }
        return dialog;
    }

    public static Dialog showSureDialog(Context context, String message, OnClickListener listener) {
        // Only one dialog from this method is kept; a previous one still showing is dismissed
        // first.
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
        currentDialog = showCustomDialog(context, message, "确定", listener, false);
        return currentDialog;
    }

    /**
     * Returns null for a null context, and also when a dialog under the same key is already
     * showing, so repeated calls do not stack. Otherwise it builds a non-cancelable dialog holding
     * a WebView and a confirm button, registers it under key before showing, and returns the shown
     * dialog.
     */
    public static Dialog showWebDialog(Context context, String key, String url, OnClickListener listener) {
        if (context == null) {
            return null;
        }
        Dialog dialog = dialogs.get(key);
        CountdownState countdownState = countdowns.get(key);
        if (dialog != null && dialog.isShowing()) {
            return null;
        }
        // The CountdownState is reused per key; only its button is swapped for the button in the
        // new layout.
        if (countdownState == null) {
            countdownState = new CountdownState(key);
            countdowns.put(key, countdownState);
        }
        View inflate = View.inflate(context, AppConfig.LayoutRes.webDialog, null);
        WebView webView = (WebView) inflate.findViewById(AppConfig.IdRes.webView);
        countdownState.button = (TextView) inflate.findViewById(AppConfig.IdRes.confirmButton);
        countdownState.button.setEnabled(true);
        dialog = new Dialog(context, AppConfig.StyleResources.dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(inflate);
        dialogs.put(key, dialog);
        // WebDialogClickListener receives the caller's listener, the WebView and the key.
        countdownState.button.setOnClickListener(new WebDialogClickListener(listener, webView, key));
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setSaveFormData(false);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        // On API 11 through 16 the platform registers these named JavaScript interfaces on
        // WebViews. Removing them keeps them out of reach of page script now that JavaScript is
        // enabled.
        if (VERSION.SDK_INT > 10 && VERSION.SDK_INT < 17) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
        webView.setWebViewClient(new DialogWebViewClient());
        // The show listener is attached before show() so that it fires for this showing. It
        // receives the context, url, WebView and key.
        dialogs.get(key).setOnShowListener(new WebDialogShowListener(context, url, webView, key));
        dialogs.get(key).show();
        return dialogs.get(key);
    }

    /**
     * Per-key countdown shared by showWebDialog, updateCountdown and its own tick runnable.
     */
    public static final class CountdownState {
        private TextView button;
        /**
         * Read from defaultCountdown once, at construction, so later changes do not reach existing
         * states.
         */
        int remainingSeconds = DialogUtil2.defaultCountdown;
        /**
         * One Runnable per state, so removeCallbacks in updateCountdown cancels exactly this
         * state's pending tick.
         */
        Runnable tick = new RetryRunnable(this);
        String key;

        public CountdownState(String key) {
            this.key = key;
        }
    }
}
