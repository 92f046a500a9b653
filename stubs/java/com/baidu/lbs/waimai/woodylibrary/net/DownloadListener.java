// Stand-in for the in-house per-module log library com.baidu.lbs.waimai.woodylibrary (not served
// by any registry), written from its callers in this project: result of WoodyModule.download.
package com.baidu.lbs.waimai.woodylibrary.net;

public interface DownloadListener {

    void onSuccess();

    void onFailure();
}
