package com.baidu.waimai.rider.base;

import com.baidu.waimai.crowdsourcing.R;

/**
 * Layout ids of the base module's web pages.
 */
public final class LayoutIds {
    public static final int activity_webview = R.layout.base_webview;
}
