/*
 * Connection event callbacks. onMessage gets the parsed frame plus its req_args text; onClose gets
 * the code, message and remote flag.
 */
package com.baidu.waimai.link.websocket;

import com.baidu.waimai.link.model.WsBaseModel;

/**
 * LinkWsInterface 的连接事件回调
 */
public interface WsCallback {

    void onOpen(String data);

    void onMessage(WsBaseModel baseModel, String reqArgs);

    void onError(Exception ex);

    void onClose(int code, String errorMsg, boolean remote);

    void onPing();

    void onPong();
}
