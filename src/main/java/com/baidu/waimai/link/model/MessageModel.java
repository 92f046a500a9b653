/*
 * MessageModel declares no fields, so parsing keeps none of the JSON's keys and fromJson only
 * yields a bare instance.
 */
package com.baidu.waimai.link.model;

import com.baidu.waimai.link.net.GsonConverter;

/**
 * 长连接下发的业务消息（req_args），消息体须是json对象
 */
public class MessageModel {

    public static MessageModel fromJson(final String json) {
        return new GsonConverter<MessageModel>().from(json, MessageModel.class);
    }
}
