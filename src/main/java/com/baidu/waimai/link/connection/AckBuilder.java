/*
 * Turns a parsed incoming message into the acknowledgement string sent back over the socket. The
 * ack copies the request, app, mid, message-type and message ids from the incoming model and fixes
 * version "1.0" and type "4". Its JSON content holds the given status, the channel when it is
 * non-null, and, for message type "2", the apns.ext value taken from the request arguments.
 */
package com.baidu.waimai.link.connection;

import com.baidu.waimai.link.model.WsBaseModel;
import com.baidu.waimai.link.util.JSONUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建ack的工具类
 */
public final class AckBuilder {


    /**
     * 创建业务逻辑所要求的ack的json字符串
     *
     * @param model   model
     * @param status  接收方给出的消息的处理状态
     * @param channel 渠道id
     * @return ack
     */
    public static String buildAck(WsBaseModel model, String reqArgs, int status, String channel) {
        String result = "";
        // A null model, which is what an unparseable message gives, yields an empty string;
        // callers read that as "no ack to send".
        if (model == null) {
            return result;
        } else {
            JSONObject content = new JSONObject();
            if ("2".equals(model.getMessageType())) {
                try {
                    String ret = JSONUtil.extractValue(reqArgs, "apns");
                    ret = JSONUtil.extractValue(ret, "ext");
                    content.put("ext", ret);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Each put has its own try, so a failure on one key still leaves the other keys in the
            // content.
            try {
                content.put("status", status);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (channel != null) {
                try {
                    content.put("channel", channel);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            WsBaseModel ackModel = new WsBaseModel("1.0",
                    "4",
                    model.getReqId(),
                    model.getAppId(),
                    model.getMid(),
                    model.getMessageType(),
                    model.getMessageId(),
                    content.toString()
            );
            result = ackModel.toString();
        }
        return result;
    }
}
