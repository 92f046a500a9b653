package com.baidu.waimai.link.websocket;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.baidu.waimai.link.model.BaseModel;
import com.baidu.waimai.link.model.WsBaseModel;
import com.baidu.waimai.link.connection.AckBuilder;
import com.baidu.waimai.link.connection.PingFrame;
import com.baidu.waimai.link.net.NetUtil;
import com.baidu.waimai.link.net.RequestParams;
import com.baidu.waimai.link.util.JSONUtil;
import com.baidu.waimai.link.util.LogUtil;
import com.baidu.waimai.link.util.MetaDataUtil;
import com.baidu.waimai.link.util.Util;

import java.net.URI;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ServerHandshake;

/**
 * WebSocket链接
 * 
 */
public class LinkWsInterface {

	private static final String TAG = "LinkWsInterface";

	private static final String PATH_WEBSOCKET = "/websocket?";

	private static final String PARAM_CUID = "cuid";
	private static final String PARAM_OS = "os";
	private static final String PARAM_OSVER = "osver";
	private static final String PARAM_MODEL = "model";
	private static final String PARAM_BRAND = "brand";
	private static final String PARAM_APPID = "appid";
	private static final String PARAM_APPVER = "appver";
	private static final String PARAM_CHANNEL = "channel";
	private static final String PARAM_NET = "net";
	private static final String PARAM_OP = "op";
	private static final String PARAM_SDKVER = "sdkver";

	private final Context mContext;
	private final String mAppId;
	private final String mAppVersion;
	private final String mChannel;
	private final int mConnectTimeout;

	private WebSocketClient mClient;

	/**
	 * Volatile because client callbacks run on the library's threads while close() clears it; each
	 * callback copies it to a local once so it cannot become null between the check and the call.
	 */
	volatile WsCallback mCallback;

	final AtomicBoolean mIsOpen = new AtomicBoolean(false);
	/**
	 * Every stamp starts at construction, so the first connect and ping intervals are measured
	 * from construction.
	 */
	final AtomicLong mOpenTime = new AtomicLong(SystemClock.elapsedRealtime());
	private final AtomicLong mConnectTime = new AtomicLong(SystemClock.elapsedRealtime());

	final AtomicLong mLastPongTime = new AtomicLong(SystemClock.elapsedRealtime());
	private final AtomicLong mLastPingTime = new AtomicLong(SystemClock.elapsedRealtime());

	public LinkWsInterface(Context context, String appId, String appVersion, String channel, int connectTimeout,
        WsCallback callback) {
		this.mContext = context;
		this.mAppId = appId;
		this.mAppVersion = appVersion;
		this.mChannel = channel;
		this.mConnectTimeout = connectTimeout;
		this.mCallback = callback;

		try {
			URI uri = new URI(getWsQueryString());
			mClient = null;
			// Draft_17 is the RFC 6455 handshake, no extra headers are sent, and mConnectTimeout
			// is the client's connect timeout.
			mClient = new WebSocketClient(uri, new Draft_17(), null, mConnectTimeout) {
				@Override
				public void onClose(int code, String reason, boolean remote) {
					mIsOpen.set(false);
					WsCallback cb = mCallback;
					if (cb != null) {
						// A close reason that parses as a BaseModel contributes only its error
						// message; otherwise code and raw reason are joined. The callback's code
						// argument is always 0.
						BaseModel errorResponse = BaseModel.fromJson(reason);
						if (errorResponse != null) {
							cb.onClose(0, errorResponse.getErrorMsg(), remote);
						} else {
							cb.onClose(0, "code: " + code + ", reason: " + reason, remote);
						}
					}
				}

				@Override
				public void onError(Exception ex) {
					LogUtil.info(TAG, "onError", 1, ex.toString(), "lcs");
					mIsOpen.set(false);
					WsCallback cb = mCallback;
					if (cb != null) {
						cb.onError(ex);
						LogUtil.info(TAG, "onError callback");
					}
				}

				@Override
				public void onMessage(String message) {
					LogUtil.info(TAG, "onMessage", 0, message, "lcs");

					WsBaseModel req = WsBaseModel.fromJson(message);
					String data = JSONUtil.extractValue(message, "req_args");
					// The ACK is built and sent before the null check below, so it goes out even
					// when the message does not parse; only the callback is skipped then.
					String ack=AckBuilder.buildAck(req,data,6, "bd");

					LogUtil.info(TAG, "onMessage createAck: ", 0, ack, "lcs");
					send(ack);
					LogUtil.info(TAG, "onMessage sendAck: ", 0, ack, "lcs");

					if (req == null) {
						return;
					}
					WsCallback cb = mCallback;
					if (cb != null) {
						cb.onMessage(req, data);
						LogUtil.info(TAG, "onMessage callBack: ", 0, data, "lcs");
					}
				}

				@Override
				public void onOpen(ServerHandshake handshake) {
					LogUtil.info(TAG, "onOpen");
					mIsOpen.set(true);
					// This stamp ends the connect-duration measurement started in connect().
					mOpenTime.set(SystemClock.elapsedRealtime());
					WsCallback cb = mCallback;
					if (cb != null) {
						String content = "";
						if (handshake != null) {
							if (handshake.getContent() != null) {
								content = new String(handshake.getContent());
								// A non-empty "data" value in the handshake body replaces the
								// whole body; with no body the callback gets "".
								String data = JSONUtil.extractValue(content, "data");
								if (!TextUtils.isEmpty(data)) {
									content = data;
								}
							}
						}
						cb.onOpen(content);
					}
				}

				@Override
				public void onWebsocketPing(WebSocket conn, Framedata f) {
					super.onWebsocketPing(conn, f);
					WsCallback cb = mCallback;
					if (cb != null) {
						cb.onPing();
					}
				}

				@Override
				public void onWebsocketPong(WebSocket conn, Framedata f) {
					super.onWebsocketPong(conn, f);
					// This stamp ends the ping/pong interval started in ping().
					mLastPongTime.set(SystemClock.elapsedRealtime());
					WsCallback cb = mCallback;
					if (cb != null) {
						cb.onPong();
					}
				}
			};
			mIsOpen.set(true);

			LogUtil.info(TAG, "construct", 0, "sucess", "lcs");
		} catch (Throwable e) {
			LogUtil.info(TAG, "construct", 1, e.toString(), "lcs");
		}
	}

	public void close() {
		mCallback = null;
		if (mClient != null) {
			try {
				mClient.close();
			} catch (Throwable e) {
				e.printStackTrace();
			}
			mClient = null;
		}

		LogUtil.info(TAG, "close");
	}

	public void connect() {
		if (mClient != null) {
			try {
				mClient.connect();
				// The start stamp moves only once the previous attempt has opened, so repeated
				// connect calls while still waiting keep the original start and the timeout keeps
				// counting.
				if (mOpenTime.get() > mConnectTime.get()) {
					mConnectTime.set(SystemClock.elapsedRealtime());
				}

				LogUtil.info(TAG, "connect", 0, "", "lcs");
			} catch (Throwable e) {
				LogUtil.info(TAG, "connect", 1, e.toString(), "lcs");
			}
		} else {
			LogUtil.info(TAG, "connect", 1, "mClient is null", "lcs");
		}
	}

	private long getConnectDuration() {
		// Connect at 1000 and open at 1800 gives 800; if not opened since the last connect (open
		// <= connect), it is the time since connect, e.g. 9000 - 5000 = 4000, still growing.
		long duration = mOpenTime.get() - mConnectTime.get();
		if (duration <= 0) {
			duration = SystemClock.elapsedRealtime() - mConnectTime.get();
		}
		return duration;
	}

	private long getPingPongInterval() {
		// Ping at 2000 and pong at 2100 gives 100; with no pong since the last ping it is the time
		// since that ping, growing until one arrives.
		long interval = mLastPongTime.get() - mLastPingTime.get();
		if (interval <= 0) {
			interval = SystemClock.elapsedRealtime() - mLastPingTime.get();
		}
		return interval;
	}

	private String getWsQueryString() {
		String url = new StringBuffer().append("ws://").append(MetaDataUtil.getHost(mContext))
		        .append(":").append(MetaDataUtil.getPort(mContext)).append(PATH_WEBSOCKET).toString();
		RequestParams params = new RequestParams();
		params.put(PARAM_CUID, Util.getCuid(mContext));
		params.put(PARAM_OS, "android");
		params.put(PARAM_OSVER, Util.getOsVersion());
		params.put(PARAM_MODEL, Util.getDeviceModel());
		params.put(PARAM_BRAND, Build.BRAND);
		params.put(PARAM_APPID, mAppId);
		params.put(PARAM_APPVER, mAppVersion);
		params.put(PARAM_CHANNEL, mChannel);
		// net is the numeric network type as a string, the same value ConfigCache uses to pick
		// timeouts.
		params.put(PARAM_NET, "" + NetUtil.networkType(mContext));
		params.put(PARAM_OP, NetUtil.networkOperator(mContext));
		params.put(PARAM_SDKVER, "3.1.4.0");
		return NetUtil.getQueryUrl(url, params);
	}

	private boolean isClosed() {
		boolean result = false;
		if (!mIsOpen.get()) {
			result = true;
		}
		if (result) {
			LogUtil.info(TAG, "isClosed", 0, "false", "lcs");
		}
		return result;
	}

	private boolean isConnectTimedOut() {
		boolean result = false;
		// After the link opens this is the last handshake's duration, so it trips only if that
		// handshake itself took longer than mConnectTimeout.
		if (getConnectDuration() > mConnectTimeout) {
			result = true;
		}
		if (result) {
			LogUtil.info(TAG, "isConnectTimedOut", 0, "" + result, "lcs");
		}
		return result;
	}

	public boolean isClosed(long pingPongTimeout) {
		// Dead if the open flag is cleared, the handshake was too slow, or the last ping has gone
		// unanswered for more than pingPongTimeout; isPingTimedOut applies the same test and also
		// logs.
		return isClosed() || isConnectTimedOut() || getPingPongInterval() > pingPongTimeout;
	}

	public boolean isPingTimedOut(long pingPongTimeout) {
		boolean result = false;
		if (isClosed() || isConnectTimedOut() || getPingPongInterval() > pingPongTimeout) {
			result = true;
		}
		if (result) {
			LogUtil.info(TAG, "isPingTimedOut", 0, "true", "lcs");
		}
		return result;
	}

	public void ping() {
		if (mClient != null && mClient.getConnection() != null) {
			try {
				mClient.getConnection().sendFrame(new PingFrame());
				// As in connect(), the ping stamp moves only after the previous ping got its pong,
				// so unanswered pings do not restart the timer.
				if (mLastPongTime.get() > mLastPingTime.get()) {
					mLastPingTime.set(SystemClock.elapsedRealtime());
				}
			} catch (Throwable e) {
				LogUtil.info(TAG, "ping", 1, e.toString(), "lcs");
			}
		} else {
			LogUtil.info(TAG, "ping", 1, "mClient is null", "lcs");
		}
	}

	/**
	 * Failures are logged and swallowed, and with no client the message is dropped without a log.
	 */
	public void send(String message) {
		if (mClient != null) {
			try {
				mClient.send(message);
				LogUtil.info(TAG, "send", 0, "", "lcs");
			} catch (Throwable e) {
				LogUtil.info(TAG, "send", 1, e.toString(), "lcs");
			}
		}
	}
}
