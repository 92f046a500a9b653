/*
 * A client ping frame with an empty payload, sent by WsConnection.ping. It is final and masked
 * because RFC 6455 requires client-to-server frames to be masked. append ignores continuation
 * frames, since control frames cannot be fragmented.
 */
package com.baidu.waimai.link.connection;

import java.nio.ByteBuffer;

import org.java_websocket.exceptions.InvalidFrameException;
import org.java_websocket.framing.Framedata;

/**
 * 用于发送ping消息的 ping帧对象
 */
public final class PingFrame implements Framedata {

    public PingFrame() {
    }

    @Override
    public final Opcode getOpcode() {
        return Opcode.PING;
    }

    @Override
    public final boolean isFin() {
        return true;
    }

    @Override
    public final boolean getTransfereMasked() {
        return true;
    }

    @Override
    public final ByteBuffer getPayloadData() {
        return ByteBuffer.allocate(0);
    }

    @Override
    public final void append(Framedata nextframe) throws InvalidFrameException {
    }

}
