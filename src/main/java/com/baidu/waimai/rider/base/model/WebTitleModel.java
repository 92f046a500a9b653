package com.baidu.waimai.rider.base.model;

/**
 * One action of a web page's title bar, as the page sends it. Nothing reads its fields yet.
 */
public class WebTitleModel {
}
