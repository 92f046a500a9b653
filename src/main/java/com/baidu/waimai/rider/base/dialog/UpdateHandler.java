/*
 * Applies ApkDownloadTask's messages on the Looper thread that built AppUpdater. Message 1 redraws
 * the bar and the text from owner.progress. Message 2 dismisses the dialog and opens the
 * downloaded package with the package installer.
 */
package com.baidu.waimai.rider.base.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.io.File;

final class UpdateHandler implements Handler.Callback {
    final AppUpdater owner;

    UpdateHandler(AppUpdater owner) {
        this.owner = owner;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            // 不停的下载
            case 1:
                owner.progressBar.updateProgress(owner.progress);
                // For example, progress 50 with size string 12.4 shows (6.2M/12.4M); an unparsable
                // size shows 0.0 before the slash.
                owner.progressText.setText("(" + String.format("%.1f", (float) owner.progress / 100 * NumberParser.parseFloat(owner.updateModel.getDownloadSize())) + "M/" + owner.updateModel.getDownloadSize() + "M)");
                break;
            // 下载完毕
            case 2:
                if (owner.progressDialog != null) {
                    owner.progressDialog.dismiss();
                }
                File apkFile = owner.apkFile;
                if (apkFile.exists()) {
                    Intent intent = new Intent();
                    // NEW_TASK lets startActivity work from a context that is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Intent.ACTION_VIEW);
                    String type = "application/vnd.android.package-archive";
                    intent.setDataAndType(Uri.fromFile(apkFile), type);
                    owner.context.startActivity(intent);
                }
                break;
            default:
                break;
        }
        // Returning false also lets the Handler's own handleMessage run; the plain Handler built
        // in AppUpdater does nothing there.
        return false;
    }
}
