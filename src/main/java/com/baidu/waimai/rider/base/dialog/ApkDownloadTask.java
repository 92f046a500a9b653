/*
 * Downloads the update package on a background thread for AppUpdater. It streams the update
 * model's URL into the owner's target file in 1 KB chunks. After each read it stores a percent in
 * owner.progress and posts message 1 to the owner's handler, and at end of stream it posts message
 * 2. It checks the owner's cancelled flag between chunks; the cancel button sets that flag.
 */
package com.baidu.waimai.rider.base.dialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class ApkDownloadTask implements Runnable {

    final AppUpdater owner;
    private InputStream input;
    private FileOutputStream output;

    ApkDownloadTask(AppUpdater owner) {
        this.owner = owner;
    }

    public final void run() {
        try {
            URL url = new URL(owner.updateModel.getDownloadUrl());
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.connect();
            // The content length is -1 when the server sends none, and owner.progress then keeps
            // its old value.
            int totalLength = connection.getContentLength();
            input = connection.getInputStream();
            if (!owner.storageDir.exists()) {
                // mkdir creates only the last directory level.
                owner.storageDir.mkdir();
            }

            if (!owner.apkFile.exists()) {
                owner.apkFile.createNewFile();
            }
            // Opening without append truncates any earlier download in the same file.
            output = new FileOutputStream(owner.apkFile);
            byte[] buffer = new byte[1024];
            int length = 0;
            int progress = 0;
            do {
                // read returns the number of bytes filled, or -1 at end of stream.
                progress = input.read(buffer);
                // Clamping at 0 keeps the final -1 from lowering the running total.
                length = length + Math.max(progress, 0);
                // 不停的更新进度
                if (totalLength > 0) {
                    // Float division avoids integer truncation to 0; for example, 512000 of
                    // 1024000 bytes gives 50.
                    owner.progress = (int) (((float) length / totalLength) * 100);
                }
                owner.handler.sendEmptyMessage(1);
                if (progress <= 0) {
                    // Message 2 is sent only here, so a cancelled or failed download never opens
                    // the installer.
                    owner.handler.sendEmptyMessage(2);
                    break;
                }
                output.write(buffer, 0, progress);
            } while (!owner.cancelled);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } finally {
            // Both streams are closed on every exit path, including cancel and I/O errors.
            try {
                if (output != null) {
                    output.close();
                }
                if (input != null) {
                    input.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
