/*
 * Carries what a shared web page needs: title, icon address, link and description text. It is
 * Serializable, so Java serialization can write it whole. Plain getters and setters with no
 * checks.
 */
package com.baidu.waimai.rider.base.model;

import java.io.Serializable;

/**
 * A web page to share: title, icon url, link and description.
 */
public class ShareInfoModel implements Serializable {

    private String title;
    private String icon;
    private String url;
    /**
     * The description text shown with the share.
     */
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
