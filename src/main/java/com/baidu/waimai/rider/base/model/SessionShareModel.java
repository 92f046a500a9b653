package com.baidu.waimai.rider.base.model;

/**
 * Share to a WeChat chat, as the web page sends it. Nothing reads its fields yet.
 */
public class SessionShareModel {
}
