/*
 * A read-only holder for a timeline share's title, share type and big image URL, with no setters
 * or constructor arguments.
 */
package com.baidu.waimai.rider.base.model;

public class TimeLineShare {

    private String bigImageUrl;
    
    private String shareType;
    
    private String title;

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public String getShareType() {
        return shareType;
    }


    public String getTitle() {
        return title;
    }
}
