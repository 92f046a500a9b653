/*
 * Builds and sends the push-channel HTTP requests for one app id: binding a user or device,
 * unbinding, setting tags, fetching push configuration, pushing messages, acknowledging messages,
 * and uploading or reporting logs. Most requests start from createGetBuilder or createPostBuilder,
 * whose overrides here add appid and the device cuid. Each request then gets its own path and
 * parameters and is handed to execute with a callback; set-tags and bind-user can instead go
 * through syncExecute and return a ResultModel. Push messages use a builder aimed at the inner
 * host and port from manifest metadata, and log requests start from createLogPostBuilder. Error
 * reports share static state, so a page keeps being dropped while reports for it arrive less than
 * a minute apart.
 */
package com.baidu.waimai.polymerpush.http;

import android.content.Context;
import android.os.Build;

import com.baidu.waimai.link.model.Callback;
import com.baidu.waimai.link.model.NetRequest;
import com.baidu.waimai.link.model.ResultModel;
import com.baidu.waimai.link.util.MetaDataUtil;
import com.baidu.waimai.link.util.Util;
import com.google.gson.Gson;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;

public class LinkNetInterface2 extends BaseNetInterface2 {

    public static final String TAG = "LinkNetInterface2";
    //日志上传地址
    private static final String PATH_LOG_UPLOAD = "/upload";
    private static final String PATH_PUSH_CONFIG = "/config/pushconf";

    private static final String PATH_USER_BIND = "/channel/userbind";
    private static final String PATH_DEVICE_BIND = "/channel/devicebind";
    private static final String PATH_DEVICE_UNBIND = "/channel/deviceunbind";
    private static final String PATH_SET_TAGS = "/channel/settags";
    private static final String PATH_PUSH_MSG = "/push/pushmsg";

    private static final String PATH_MSG_ACK = "/msg/v2/ack";
    private static final String PATH_LOG_REPORT = "/report";

    private static final String PARAM_APPID = "appid";
    private static final String PARAM_CUID = "cuid";
    private static final String PARAM_PUSH_TYPE = "push_type";
    private static final String PARAM_UID = "uid";
    private static final String PARAM_TAG = "tag";
    private static final String PARAM_TAGS = "tags";
    private static final String PARAM_DEVICE_TYPE = "device_type";
    private static final String PARAM_MSG_ID = "msg_id";
    private static final String PARAM_MESSAGE = "message";
    private static final String PARAM_MSG_EXPIRE = "msg_expire";
    private static final String PARAM_VERSION = "version";
    /**
     * Query parameter that carries the upload time in milliseconds.
     */
    private static final String TIMESTAMP = "T";

    private final String mAppId;
    /**
     * Read once in the constructor. It goes into every request built by the two overridden
     * builders, and the push-channel, log-upload and error-report requests add it themselves.
     */
    private final String mCuid;

    /**
     * Static, together with lastReportTime, so the one-minute de-duplication in reportErrorLog
     * spans every instance in the process.
     */
    private static String lastReportUrl = "";

    private static long lastReportTime = 0;

    public LinkNetInterface2(Context context, String appId) {
        super(context);
        mAppId = appId;
        mCuid = Util.getCuid(context);
    }


    /**
     * Every GET built through this method carries appid and cuid as query parameters, on top of
     * whatever the base builder sets.
     */
    @Override
    protected NetRequest.Builder createGetBuilder(String reqPath) {
        NetRequest.Builder builder = super.createGetBuilder(reqPath);
        builder.addQueryParameter(PARAM_APPID, mAppId);
        builder.addQueryParameter(PARAM_CUID, mCuid);
        return builder;
    }

    /**
     * Same as the GET override, but appid and cuid go into the POST body.
     */
    @Override
    protected NetRequest.Builder createPostBuilder(String reqPath) {
        NetRequest.Builder builder = super.createPostBuilder(reqPath);
        builder.addBodyParameter(PARAM_APPID, mAppId);
        builder.addBodyParameter(PARAM_CUID, mCuid);
        return builder;
    }

    /**
     * Only delegates to the base class, so log requests do not get the appid and cuid that the two
     * overrides above add; the log methods add cuid themselves.
     */
    @Override
    protected NetRequest.Builder createLogPostBuilder(String reqPath) {
        return super.createLogPostBuilder(reqPath);
    }


    public void setTags(Context context, List<String> tags, Callback callback) {
        NetRequest request = getSetTagsRequest(tags);
        execute(context, request, callback);
    }

    public void bindUser(Context context, String userId, Callback callback) {
        NetRequest request = getBindUserRequest(userId);
        execute(context, request, callback);
    }

    public void bindDevice(Context context, String version, String brand, String pushService, Callback callback) {
        NetRequest request = getBindDeviceRequest(version, brand, pushService);
        execute(context, request, callback);
    }

    public void unbindDevice(Context context, Callback callback) {
        NetRequest request = getUnbindDeviceRequest();
        execute(context, request, callback);
    }


    /**
     * The push service list is sent as one JSON array string, e.g. ["hw","mi"] for a list of those
     * two codes; a null list leaves the parameter out.
     */
    public void getPushConf(Context context, String brand, List<String> pushs, Callback callback) {
        NetRequest.Builder builder = createGetBuilder(PATH_PUSH_CONFIG);
        builder.addQueryParameter(PARAM_APPID, mAppId);
        builder.addQueryParameter("brand", brand);
        if (pushs != null) {
            Gson gson = new Gson();
            builder.addQueryParameter("push_service", gson.toJson(pushs));
        }
        execute(context, builder.build(), callback);
    }


    public void reportErrorLog(Context context, String sv, String page, String query, String response, String errno, String reason, Callback callback) {
        // Skips the report when the page equals the last one and less than 60000 ms have passed. A
        // skipped call still refreshes lastReportTime, so the window slides: page A is sent at 0
        // s, skipped at 30 s (timer now 30 s), skipped at 80 s, and sent again at 150 s. A
        // different page is always sent and becomes the new last page.
        if (lastReportUrl.equals(page) && System.currentTimeMillis() - lastReportTime < 60000) {
            //不重复上报
            lastReportTime = System.currentTimeMillis();
        } else {
            lastReportUrl = page;
            lastReportTime = System.currentTimeMillis();
            NetRequest request = getReportLogRequest(sv, page, query, response, errno, reason);
            execute(context, request, callback);
        }
    }


    public void pushUserMessage(Context context, String uid, String msgId, String msg, String version, Callback callback) {
        NetRequest.Builder builder = createPushMessageBuilder(msgId, msg, version);
        builder.addBodyParameter(PARAM_PUSH_TYPE, "user");
        builder.addBodyParameter(PARAM_UID, uid);
        execute(context, builder.build(), callback);
    }

    public void pushTagMessage(Context context, String tag, String msgId, String msg, String version, Callback callback) {
        NetRequest.Builder builder = createPushMessageBuilder(msgId, msg, version);
        builder.addBodyParameter(PARAM_PUSH_TYPE, "tag");
        builder.addBodyParameter(PARAM_TAG, tag);
        execute(context, builder.build(), callback);
    }

    public void pushChannelMessage(Context context, String msgId, String msg, Callback callback) {
        NetRequest.Builder builder = createPushMessageBuilder(msgId, msg, null);
        builder.addBodyParameter(PARAM_PUSH_TYPE, "channel");
        builder.addBodyParameter("cuid", mCuid);
        execute(context, builder.build(), callback);
    }

    /**
     * Built directly rather than through createPostBuilder, so the request goes over plain http to
     * the inner host and port from MetaDataUtil and carries appid but not cuid. msg_expire is
     * always 0, and version is added only when non-null; pushChannelMessage passes null.
     */
    private NetRequest.Builder createPushMessageBuilder(String msgId, String message, String version) {
        NetRequest.Builder builder = new NetRequest.Builder(MetaDataUtil.getInnerHost(mContext), PATH_PUSH_MSG).
                protocol("http", MetaDataUtil.getInnerPort(mContext)).method("POST");
        builder.addBodyParameter(PARAM_APPID, mAppId);
        builder.addBodyParameter(PARAM_MSG_ID, msgId);
        builder.addBodyParameter(PARAM_MESSAGE, message);
        builder.addBodyParameter(PARAM_MSG_EXPIRE, "0");
        builder.addBodyParameter(PARAM_DEVICE_TYPE, "android");
        if (version != null) {
            builder.addBodyParameter(PARAM_VERSION, version);
        }
        return builder;
    }

    /**
     * The cuid argument is sent as mid, separate from this device's own cuid that createGetBuilder
     * adds. App version, model, brand and OS version are read fresh on each call.
     */
    public void ack(Context context, String cuid, String msgId, String st, String ext, String pushFrom, Callback callback) {
        NetRequest.Builder builder = createGetBuilder(PATH_MSG_ACK);
        String sv = Util.getAppVersionName(context);
        String model = Util.getDeviceModel();
        String osver = Util.getOsVersion();
        String brand = Build.BRAND;
        builder.addQueryParameter("from", "na-android");
        builder.addQueryParameter("model", model);
        builder.addQueryParameter("brand", brand);
        builder.addQueryParameter("sv", sv);
        builder.addQueryParameter("os", "android");
        builder.addQueryParameter("osver", osver);

        builder.addQueryParameter("mid", cuid);
        builder.addQueryParameter(PARAM_MSG_ID, msgId);
        builder.addQueryParameter("st", st);
        builder.addQueryParameter("ext", ext);
        builder.addQueryParameter("push_from", pushFrom);
        execute(context, builder.build(), callback);

    }

    /**
     * The file is the only multipart part, named content, with type text/plain. Any exception from
     * building or executing is caught and discarded, so if one occurs before execute the callback
     * is never called.
     */
    public void uploadLogFile(Context context, Callback callback, File logFile) {
        try {
            NetRequest.Builder builder = createLogPostBuilder(PATH_LOG_UPLOAD);
            builder.addQueryParameter("service", "1000");
            builder.addQueryParameter(PARAM_CUID, mCuid);
            builder.addQueryParameter(TIMESTAMP, String.valueOf(System.currentTimeMillis()));
            MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            entity.addPart("content", new FileBody(logFile, "text/plain"));

            execute(context, builder.build(true, entity), callback);
        } catch (Exception e) {
        }
    }

    /**
     * Each tag becomes a separate, repeated tags body parameter, in list order; a null or empty
     * list yields a request with only appid and cuid.
     */
    public NetRequest getSetTagsRequest(List<String> tags) {
        NetRequest.Builder builder = createPostBuilder(PATH_SET_TAGS);
        if (tags != null) {
            Iterator<String> i = tags.iterator();
            while (i.hasNext()) {
                builder.addBodyParameter(PARAM_TAGS, i.next());
            }
        }
        return builder.build();
    }

    /**
     * Same request as setTags, but run through syncExecute, whose ResultModel is returned instead
     * of being passed to a callback.
     */
    public ResultModel syncSetTags(Context context, List<String> tags) {
        NetRequest request = getSetTagsRequest(tags);
        return syncExecute(context, request);
    }

    public NetRequest getBindUserRequest(String userId) {
        NetRequest.Builder builder = createPostBuilder(PATH_USER_BIND);
        builder.addBodyParameter(PARAM_UID, userId);
        return builder.build();
    }

    public ResultModel syncBindUser(Context context, String userId) {
        NetRequest request = getBindUserRequest(userId);
        return syncExecute(context, request);
    }


    /**
     * All four values are added as given, and device_type is fixed to android.
     */
    public NetRequest getBindDeviceRequest(String version, String brand, String pushService) {
        NetRequest.Builder builder = createPostBuilder(PATH_DEVICE_BIND);
        builder.addBodyParameter(PARAM_DEVICE_TYPE, "android");
        builder.addBodyParameter(PARAM_VERSION, version);
        builder.addBodyParameter("brand", brand);
        builder.addBodyParameter("push_service", pushService);

        return builder.build();
    }

    public NetRequest getUnbindDeviceRequest() {
        NetRequest.Builder builder = createPostBuilder(PATH_DEVICE_UNBIND);
        builder.addBodyParameter(PARAM_DEVICE_TYPE, "android");
        return builder.build();
    }

    /**
     * Starts from createLogPostBuilder, so cuid is added here explicitly; service is fixed to blcs
     * and the other fields are copied from the arguments.
     */
    public NetRequest getReportLogRequest(String sv, String page, String query, String response, String errno, String reason) {
        NetRequest.Builder builder = createLogPostBuilder(PATH_LOG_REPORT);
        builder.addBodyParameter("service", "blcs");
        builder.addBodyParameter("cuid", mCuid);
        builder.addBodyParameter("from", "na-android");
        builder.addBodyParameter("os", "android");
        builder.addBodyParameter("sv", sv);
        builder.addBodyParameter("page", page);
        builder.addBodyParameter("query", query);
        builder.addBodyParameter("response", response);
        builder.addBodyParameter("errno", errno);
        builder.addBodyParameter("reason", reason);
        return builder.build();
    }


}
