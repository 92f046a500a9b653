/*
 * Data holder with one public field and no behaviour.
 */
package com.baidu.waimai.polymerpush.http;

import java.util.List;

/**
 * 推送配置：服务端启用的推送通道，取值 "mi"、"hw"、"wm"
 */
public class PushConfig {

    public List<String> push_service;
}
