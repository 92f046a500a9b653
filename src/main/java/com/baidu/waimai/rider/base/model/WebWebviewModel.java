/*
 * An immutable pair of a page name and a URL, set in the constructor and exposed through getters.
 */
package com.baidu.waimai.rider.base.model;

public class WebWebviewModel {

    private String mPageName;

    private String mUrl;

    public WebWebviewModel(String pageName, String url) {
        this.mPageName = pageName;
        this.mUrl = url;
    }


    public String getmPageName() {
        return mPageName;
    }

    public String getmUrl() {
        return mUrl;
    }


}
