/*
 * Upload progress callback tied to a LocationService; each report of bytes written, total size and
 * success flag reaches onProgress, which takes no action on it.
 */
package com.baidu.waimai.crowdsourcing.location;

import com.baidu.lbs.comwmlib.net.callback.UploadProgressCallback;

final class ProgressCallBack extends UploadProgressCallback {

    final LocationService service;

    ProgressCallBack(LocationService service){
        this.service = service;
    }

    @Override
    public final void onProgress(long bytesWritten, long totalSize, boolean isSuccess) {
    }
}
