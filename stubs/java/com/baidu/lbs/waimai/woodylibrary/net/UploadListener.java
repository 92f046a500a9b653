// Stand-in for the in-house per-module log library com.baidu.lbs.waimai.woodylibrary (not served
// by any registry), written from its callers in this project: the listener the log upload screen
// hands to WoodyModule.download.
package com.baidu.lbs.waimai.woodylibrary.net;

public interface UploadListener extends DownloadListener {
}
