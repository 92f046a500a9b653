/*
 * One frame on the long connection, mapped to and from JSON by field name, so the snake_case
 * fields match the frame's keys. Incoming frames go through fromJson and the no-argument
 * constructor. Outgoing frames are built with the eight-argument constructor and serialized by
 * toString.
 */
package com.baidu.waimai.link.model;

import com.baidu.waimai.link.net.GsonConverter;

/**
 * 长连接上收发的消息帧。下行帧的业务内容在 req_args 字段中，上行ack的内容在 content 字段中
 */
public class WsBaseModel {

    private String version;
    private String type;
    private String req_id;
    private String appid;
    private String mid;
    private String msg_type;
    private String msg_id;
    private String content;
    private String is_notice;
    private String notify_foreground;
    private String notify_effect;
    private String intent_uri;

    /**
     * Needed for parsing; every field stays null until the JSON fills it.
     */
    public WsBaseModel() {
    }

    /**
     * Leaves the four notification fields null.
     */
    public WsBaseModel(String version, String type, String reqId, String appId, String mid,
                       String messageType, String messageId, String content) {
        this.version = version;
        this.type = type;
        this.req_id = reqId;
        this.appid = appId;
        this.mid = mid;
        this.msg_type = messageType;
        this.msg_id = messageId;
        this.content = content;
    }

    public static WsBaseModel fromJson(final String json) {
        return new GsonConverter<WsBaseModel>().from(json, WsBaseModel.class);
    }

    @Override
    public String toString() {
        return new GsonConverter<WsBaseModel>().to(this);
    }

    public String getReqId() {
        return req_id;
    }

    public String getAppId() {
        return appid;
    }

    public String getMid() {
        return mid;
    }

    public String getMessageType() {
        return msg_type;
    }

    public String getMessageId() {
        return msg_id;
    }

    /**
     * The notification flags stay strings as received; nothing here converts them to booleans.
     */
    public String getIsNotice() {
        return is_notice;
    }

    public String getNotifyForeground() {
        return notify_foreground;
    }

    public String getNotifyEffect() {
        return notify_effect;
    }

    public String getIntentUri() {
        return intent_uri;
    }
}
