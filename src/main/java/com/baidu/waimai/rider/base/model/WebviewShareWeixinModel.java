/*
 * Groups the WeChat session share and timeline share models; each has a getter, and this class has
 * no setters.
 */
package com.baidu.waimai.rider.base.model;

public class WebviewShareWeixinModel {

    private SessionShareModel WXSessionShare;
    
    private TimeLineShare WXTimelineShare;

    public SessionShareModel getWXSessionShare() {
        return WXSessionShare;
    }

    public TimeLineShare getWXTimelineShare() {
        return WXTimelineShare;
    }

}
