package com.baidu.waimai.rider.base;

import com.baidu.waimai.crowdsourcing.R;

/**
 * View ids of the base module's web pages.
 */
public final class ViewIds {
    public static final int webview = R.id.webView;
}
