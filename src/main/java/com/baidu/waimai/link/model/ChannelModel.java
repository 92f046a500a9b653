/*
 * Holds channel_id, named after its JSON key. getChannelId returns it unchanged.
 */
package com.baidu.waimai.link.model;

/**
 * 设备绑定的返回数据
 */
public class ChannelModel {

    private String channel_id;

    public String getChannelId() {
        return channel_id;
    }
}
