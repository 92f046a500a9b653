// Stand-in for the in-house HTTP client library com.baidu.lbs.comwmlib (not served by any
// registry), written from its callers in this project: upload progress callback.
package com.baidu.lbs.comwmlib.net.callback;

/**
 * A ProgressCallback for uploads, so it can be handed to RequestClient.sendUploadRequest.
 */
public abstract class UploadProgressCallback extends ProgressCallback {
}
