/*
 * Adapts java-websocket client callbacks to a WsConnection. Open, close, error and pong events
 * update the owner's shared connected flag or timestamps. Open, close, error and message events
 * are then forwarded to the owner's listener when one is set. Open and pong times feed the owner's
 * timeout checks, and each parseable incoming message is acknowledged on the same socket before
 * the listener sees it.
 */
package com.baidu.waimai.link.connection;

import android.os.SystemClock;
import android.text.TextUtils;

import com.baidu.waimai.link.model.BaseModel;
import com.baidu.waimai.link.model.WsBaseModel;
import com.baidu.waimai.link.util.JSONUtil;
import com.baidu.waimai.link.util.LogUtil;

import java.net.URI;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ServerHandshake;

final class InnerWsClient extends WebSocketClient {
    
    /**
     * The owner whose package-visible listener, flag and timestamps these callbacks read and
     * write; WsConnection.close nulls the listener, so later callbacks stop forwarding.
     */
    final WsConnection owner;

    InnerWsClient(WsConnection owner, URI serverUri, Draft draft, int connectTimeout) {
        super(serverUri, draft, null, connectTimeout);
        this.owner = owner;
    }

    @Override
    public final void onClose(int code, String reason, boolean remote) {
        owner.connected.set(false);
        if (owner.listener != null) {
            // A reason that parses as a BaseModel supplies its error message; otherwise code 1000
            // with reason "bye" is reported as "code: 1000, reason: bye".
            BaseModel badea = BaseModel.fromJson(reason);
            if (badea != null) {
                owner.listener.onClose(badea.getErrorMsg());
            } else {
                owner.listener.onClose("code: " + code + ", reason: " + reason);
            }
        }
    }

    @Override
    public final void onError(Exception ex) {
        LogUtil.info("LinkWsInterface", "onError", 1, ex.toString(), "lcs");
        owner.connected.set(false);
        if (owner.listener != null) {
            owner.listener.onError(ex);
            LogUtil.info("LinkWsInterface", "onError callback");
        }
    }

    @Override
    public final void onMessage(String message) {
        LogUtil.info("LinkWsInterface", "onMessage", 0, message, "lcs");
        WsBaseModel baseModel = WsBaseModel.fromJson(message);
        // The ack (status 6, channel "bd") is sent before the listener runs. An unparseable
        // message gives a null model, so no ack is sent and no callback is made.
        String reqArgs = JSONUtil.extractValue(message, "req_args");
        String ack = AckBuilder.buildAck(baseModel, reqArgs, 6,
                "bd");
        LogUtil.info("LinkWsInterface", "onMessage createAck: ", 0, ack, "lcs");
        if (!TextUtils.isEmpty(ack)) {
            send(ack);
        }
        LogUtil.info("LinkWsInterface", "onMessage sendAck: ", 0, ack, "lcs");
        if ((null != baseModel) && (owner.listener != null)) {
            owner.listener.onMessage(baseModel, reqArgs);
            LogUtil.info("LinkWsInterface", "onMessage callBack: ", 0, reqArgs,
                    "lcs");
        }
    }

    @Override
    public final void onOpen(ServerHandshake handshakedata) {
        LogUtil.info("LinkWsInterface", "onOpen");
        owner.connected.set(true);
        // Recorded so that WsConnection.isConnectTimedOut can measure the connect time as open
        // time minus connect start.
        owner.lastOpenTime.set(SystemClock.elapsedRealtime());
        if (owner.listener != null) {
            String contentString = "";
            if ((handshakedata != null) && (handshakedata.getContent() != null)) {
                contentString = new String(handshakedata.getContent());
                // The listener gets the handshake body's "data" value when it is present and
                // non-empty, otherwise the whole body, or an empty string when there is no body.
                String v = JSONUtil.extractValue(contentString, "data");
                if (!TextUtils.isEmpty(v)) {
                    contentString = v;
                }
            }
            owner.listener.onOpen(contentString);
        }
    }

    @Override
    public final void onWebsocketPing(WebSocket conn, Framedata f) {
        super.onWebsocketPing(conn, f);
    }

    @Override
    public final void onWebsocketPong(WebSocket conn, Framedata f) {
        super.onWebsocketPong(conn, f);
        // Read by WsConnection.pingIdleTime to tell whether the last ping has been answered.
        owner.lastPongTime.set(SystemClock.elapsedRealtime());
    }

}
