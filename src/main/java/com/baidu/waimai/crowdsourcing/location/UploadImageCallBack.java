/*
 * Receives the outcome of uploading one cached image for LocationService. A transport failure and
 * a reply with nonzero errno both call ImageCache.markUploadFailed with the file name and log the
 * name it returns. Errno 0 deletes the local file at filePath. filePath is used only for deletion
 * and fileName only for marking.
 */
package com.baidu.waimai.crowdsourcing.location;

import com.baidu.waimai.crowdsourcing.helper.ImageCache;
import com.baidu.waimai.rider.base.dialog.StorageUtils;
import com.baidu.waimai.rider.base.helper.ModuleManager;
import com.baidu.waimai.rider.base.net.RiderCallBack;

import org.apache.http.Header;

final class UploadImageCallBack extends RiderCallBack<Void> {

    final LocationService service;
    final String filePath;
    final String fileName;

    UploadImageCallBack(LocationService service, String filePath, String fileName){
        this.service = service;
        this.filePath = filePath;
        this.fileName = fileName;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // The base class handling runs first. The failure is then logged with the throwable's
        // message, or with a placeholder when the throwable is null.
        super.onFailure(statusCode, headers, responseString, throwable);
        ModuleManager.getTicketModule().log("LocationService", "uploadImage()", "failure,"
                + (throwable != null ? throwable.getMessage() : "空"));
        String newName = ImageCache.getInstance().markUploadFailed(fileName);
        ModuleManager.getTicketModule().log("LocationService", "uploadImage()", "rename," + newName);
    }

    @Override
    public final void onRequestComplete(int errno, String errmsg, Void data) {
        super.onRequestComplete(errno, errmsg, data);
        ModuleManager.getTicketModule().log("LocationService", "uploadImage()", "success,errno:" + errno + ",errmsg:" + errmsg);
        // Only errno 0 counts as success; any other value takes the same marking path as a
        // transport failure.
        if (errno == 0) {
            StorageUtils.deleteFile(filePath);
            ModuleManager.getTicketModule().log("LocationService", "uploadImage()", "delete," + filePath);
        } else {
            String newName = ImageCache.getInstance().markUploadFailed(fileName);
            ModuleManager.getTicketModule().log("LocationService", "uploadImage()", "rename," + newName);
        }
    }
}
