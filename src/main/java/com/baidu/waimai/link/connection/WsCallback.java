/*
 * Listener that InnerWsClient calls, through its WsConnection, on socket open, message, error and
 * close.
 */
package com.baidu.waimai.link.connection;

import com.baidu.waimai.link.model.WsBaseModel;

public interface WsCallback {

    public void onOpen(String data);

    public void onMessage(WsBaseModel baseModel, String reqArgs);

    public void onError(Exception ex);

    public void onClose(String errorMsg);

}
