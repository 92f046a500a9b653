/*
 * A read-only holder of a web title bar's text and its list of WebTitleModel actions.
 */
package com.baidu.waimai.rider.base.model;

import java.util.List;

public class WebTitleBarModel {
    
    private String titleText;
    
    private List<WebTitleModel> actionList;
    
    public List<WebTitleModel> getActionList() {
        return actionList;
    }

    public String getTitleText() {
        return titleText;
    }

}
