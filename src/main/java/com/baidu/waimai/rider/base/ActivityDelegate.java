/*
 * Holds the dialogs, the main-thread Handler and the network interface for one Activity, and shows
 * or dismisses each dialog based on a status check. showProgress, showLoading and showSession
 * follow one pattern. When the check passes, the method dismisses its dialog and returns true.
 * Otherwise it creates the dialog once, caches it in a field, shows it and returns false. The
 * pending dialog is shown and dismissed by ShowDialogTask and DismissDialogTask, run through
 * RiderUtils.runSafely. checkVersion feeds UpdateCheckCallBack, which writes versionDialog back
 * into this delegate.
 */
package com.baidu.waimai.rider.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.baidu.waimai.rider.base.dialog.DialogUtil2;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.helper.WifiHelper;
import com.baidu.waimai.rider.base.net.RiderCallBack;
import com.baidu.waimai.rider.base.net.RiderNetInterface;

public final class ActivityDelegate {

    private RiderNetInterface netInterface;
    /**
     * These two are package-private so ShowDialogTask, DismissDialogTask and UpdateCheckCallBack
     * can read and assign them directly; versionDialog is only assigned by UpdateCheckCallBack.
     */
    Dialog pendingDialog, versionDialog;
    private Dialog progressDialog, networkDialog, sessionDialog;

    /**
     * Created at field initialisation with this delegate, so getInterceptListener returns a
     * listener even when the activity is null.
     */
    protected RiderCallBack.OnInterceptListener interceptListener = new InterceptErrorListener(this);
    Activity activity;
    private Handler handler;
    private WifiHelper loadingController;

    public ActivityDelegate(Activity activity) {
        this.activity = activity;
        // With a null activity, loadingController, pendingDialog and netInterface stay null;
        // showProgress and the request branch of checkVersion use them without a check, so they
        // need a non-null activity, while cancelRequests and the pending-dialog tasks test for
        // null.
        if (activity != null) {
            loadingController = new WifiHelper(activity);

            pendingDialog = DialogUtil2.createLoadingDialog(activity);
            netInterface = new RiderNetInterface(activity);
        }
    }

    public final Handler getHandler() {
        // Created lazily on the main looper, so anything posted through it runs on the UI thread
        // whichever thread first asks for it.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public final void checkVersion(final boolean handleFailed, Runnable onNoUpdate, Runnable onUpdateConfirm) {
        // When this check passes, no request is sent and only the pending dialog is dismissed;
        // otherwise the reply goes to UpdateCheckCallBack, and either runnable may be null.
        if (DialogUtil2.isLocationEnabled()) {
            dismissPendingDialog();
        } else {
            netInterface.checkNewVersion(handleFailed, new UpdateCheckCallBack(this, onUpdateConfirm, onNoUpdate));
        }
    }

    public final boolean showProgress(String message) {
        if (loadingController.isWifiEnabled()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            return true;
        } else {
            // Created once and then reused; later calls only re-show the cached dialog when it is
            // hidden.
            if (progressDialog == null) {
                progressDialog = DialogUtil2.showSettingsDialog(activity, message);
            }
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
        return false;
    }

    public final void removeCallbacks() {
        if (handler != null) {
            // A null token removes every pending callback and message on this handler, but only if
            // the handler was ever created.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public final RiderNetInterface getNetInterface() {
        return netInterface;
    }

    protected final RiderCallBack.OnInterceptListener getInterceptListener() {
        return interceptListener;
    }

    public final void cancelRequests() {
        if (netInterface != null) {
            netInterface.cancelAllRequests(true);
        }
    }

    public final void showPendingDialog() {
        RiderUtils.runSafely(new ShowDialogTask(this));
    }

    public final void dismissPendingDialog() {
        RiderUtils.runSafely(new DismissDialogTask(this));
    }

    public final boolean isPendingShowing() {
        return pendingDialog != null && pendingDialog.isShowing();
    }

    public final boolean showLoading() {
        if (RiderUtils.isGpsEnabled()) {
            if (networkDialog != null) {
                networkDialog.dismiss();
            }
            return true;
        } else {
            if (networkDialog == null) {
                networkDialog = DialogUtil2.showLocationServiceDialog(activity);
            }
            if (networkDialog != null && !networkDialog.isShowing()) {
                networkDialog.show();
            }
        }
        return false;
    }

    public final boolean showSession() {
        if (RiderUtils.isNetworkAvailable()) {
            if (sessionDialog != null) {
                sessionDialog.dismiss();
            }
            return true;
        } else {
            if (sessionDialog == null) {
                sessionDialog = DialogUtil2.showNetworkDialog(activity);
            }
            if (sessionDialog != null && !sessionDialog.isShowing()) {
                sessionDialog.show();
            }
        }
        return false;
    }

    /**
     * pendingDialog and versionDialog are not touched here.
     */
    public final void dismissAll() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (sessionDialog != null && sessionDialog.isShowing()) {
            sessionDialog.dismiss();
        }

        if (networkDialog != null && networkDialog.isShowing()) {
            networkDialog.dismiss();
        }
    }
}
