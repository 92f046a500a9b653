/*
 * Runs an in-app update. The constructor picks where the package file goes. showProgressDialog
 * shows a non-cancelable progress dialog and starts ApkDownloadTask on a new thread, and
 * UpdateHandler applies the worker's messages on the thread that built this object. The worker,
 * the handler and the cancel listener share state through package-private fields. The worker
 * writes progress and reads cancelled, while the cancel button sets cancelled.
 */
package com.baidu.waimai.rider.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.waimai.rider.base.AppConfig;
import com.baidu.waimai.rider.base.model.UpdateModel;
import com.baidu.waimai.rider.base.widge.BearProgressBar;

import java.io.File;
import java.io.IOException;

public final class AppUpdater {
    /**
     * 当前更新信息
     */
    UpdateModel updateModel;
    /**
     * 下载线程
     */
    private Thread downloadThread;
    /**
     * Both paths are chosen once in the constructor; the worker creates the directory and the file
     * if they are missing.
     */
    File storageDir = null;
    File apkFile = null;
    /**
     * Set by UpdateCancelListener; once it is true, the download loop stops before its next read.
     */
    boolean cancelled = false;

    /**
     * @param context     上下文
     * @param updateModel 更新实例
     */
    public AppUpdater(Context context, UpdateModel updateModel) {
        this.context = context;
        this.updateModel = updateModel;

        // With external storage mounted, the package goes to the storage root; otherwise it goes
        // into the app's private files directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            storageDir = new File(Environment.getExternalStorageDirectory().getPath() + "/");
            apkFile = new File(storageDir.getPath(), "bdrider.apk");
        } else {
            //保存在内部
            storageDir = new File(this.context.getFilesDir().getPath());
            apkFile = new File(storageDir.getPath(), "/bdrider.apk");
            try {
                // Mode 644 gives other apps read access to the internal file. The call waits for
                // the process to finish and only logs failures.
                Process exec1 = Runtime.getRuntime().exec("chmod 644 " + this.context.getFilesDir().getPath() + "/bdrider.apk");

                try {
                    exec1.waitFor();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A Handler built from a callback with no Looper argument binds to the constructing thread's
     * Looper. This object must therefore be created on a Looper thread such as the UI thread, so
     * that UpdateHandler can touch the views.
     */
    final Handler handler = new Handler(new UpdateHandler(this));
    /**
     * 弹出框对象
     */
    Dialog progressDialog;
    /**
     * 更新时的进度条控件
     */
    BearProgressBar progressBar;
    /**
     * 更新时的进度文本控件
     */
    TextView progressText;
    /**
     * 下载进度
     */
    int progress;
    /**
     * 用于显示更新弹出框的Context
     */
    Context context;

    /**
     * 弹出下载进度框，并开始下载
     */
    public final void showProgressDialog() {
        View progressView = View.inflate(context, AppConfig.LayoutRes.updateProgressDialog, null);
        progressDialog = new Dialog(context, AppConfig.StyleResources.progressDialog);
        progressDialog.setContentView(progressView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressDialog.getWindow().setBackgroundDrawableResource(AppConfig.ColorRes.transparent);

        progressBar = (BearProgressBar) progressView.findViewById(AppConfig.IdRes.progressBar);
        progressText = (TextView) progressView.findViewById(AppConfig.IdRes.progressText);
        // The text starts at 0.0 of the size string from the update model; UpdateHandler then
        // rewrites it from progress.
        progressText.setText("(0.0M/" + updateModel.getDownloadSize() + "M)");

        View cancelButton = progressView.findViewById(AppConfig.IdRes.cancelButton);
        cancelButton.setOnClickListener(new UpdateCancelListener(this));

        // Not cancelable, so the back key cannot dismiss it; only the cancel button or the end of
        // the download does.
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Each call starts a new thread, and all of them run the same task object.
        downloadThread = new Thread(downloadTask);
        downloadThread.start();
    }

    public final boolean isProgressShowing() {
        // False until showProgressDialog has run.
        return progressDialog != null ? progressDialog.isShowing() : false;
    }

    /**
     * 更新下载文件 任务
     */
    private Runnable downloadTask = new ApkDownloadTask(this);
}
