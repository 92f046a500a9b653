// Stand-in for the in-house HTTP client library com.baidu.lbs.comwmlib (not served by any
// registry), written from its callers in this project: upload progress of a request body.
package com.baidu.lbs.comwmlib.net.callback;

/**
 * Told on the main looper how much of an upload is written: written bytes, total bytes, and
 * whether this is the last report (all of the body is written).
 */
public abstract class ProgressCallback {

    public abstract void onProgress(long bytesWritten, long totalSize, boolean isLast);
}
