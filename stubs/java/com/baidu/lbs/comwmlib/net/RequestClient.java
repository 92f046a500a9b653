// Stand-in for the in-house HTTP client library com.baidu.lbs.comwmlib (not served by any
// registry), written from its callers in this project: sends requests through okhttp.
package com.baidu.lbs.comwmlib.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.lbs.comwmlib.net.callback.NetCallback;
import com.baidu.lbs.comwmlib.net.callback.ProgressCallback;
import com.baidu.lbs.comwmlib.net.dns.HttpDnsResolver;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dns;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * One okhttp client built from the caller's builder. A request is a GET when it has no post
 * parameters, a form POST when they are all text, and a multipart POST when they hold a file. The
 * get parameters are added to the url's query. With useHttpDns, host names are looked up through
 * HttpDnsResolver first.
 */
public class RequestClient {

    private final Context mContext;
    private final OkHttpClient mClient;

    public RequestClient(Context context, OkHttpClient.Builder builder) {
        this(context, builder, true);
    }

    public RequestClient(Context context, OkHttpClient.Builder builder, boolean useHttpDns) {
        mContext = context;
        if (useHttpDns) {
            builder.dns(new Dns() {
                @Override
                public List<InetAddress> lookup(String hostname) throws UnknownHostException {
                    String[] ips = HttpDnsResolver.resolve(mContext, hostname, 600L);
                    if (ips == null || ips.length == 0) {
                        return Dns.SYSTEM.lookup(hostname);
                    }
                    List<InetAddress> addresses = new ArrayList<InetAddress>();
                    for (String ip : ips) {
                        addresses.add(InetAddress.getByName(ip));
                    }
                    return addresses;
                }
            });
        }
        mClient = builder.build();
    }

    public void sendRequest(String url, RequestParams getParams, RequestParams postParams,
                            NetCallback callback, String tag) {
        Request.Builder builder = new Request.Builder().url(buildUrl(url, getParams)).tag(tag);
        if (postParams != null) {
            builder.post(buildBody(postParams));
        }
        enqueue(builder.build(), callback);
    }

    /**
     * A multipart POST whose writing is reported to progressCallback on the main looper.
     */
    public void sendUploadRequest(String url, RequestParams getParams, RequestParams postParams,
                                  NetCallback callback, String tag, ProgressCallback progressCallback) {
        RequestBody body = buildMultipartBody(postParams == null ? new RequestParams() : postParams);
        if (progressCallback != null) {
            body = new ProgressRequestBody(body, progressCallback);
        }
        Request request = new Request.Builder().url(buildUrl(url, getParams)).tag(tag).post(body).build();
        enqueue(request, callback);
    }

    /**
     * Cancels the queued and running calls; their callbacks get onCallCancel.
     */
    public void cancelAll() {
        mClient.dispatcher().cancelAll();
    }

    private void enqueue(Request request, NetCallback callback) {
        Call call = mClient.newCall(request);
        if (callback != null) {
            call.enqueue(callback);
        } else {
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) {
                    response.close();
                }
            });
        }
    }

    private static String buildUrl(String url, RequestParams getParams) {
        String query = getParams == null ? "" : getParams.toString();
        if (query.length() == 0) {
            return url;
        }
        if (url.endsWith("?") || url.endsWith("&")) {
            return url + query;
        }
        return url + (url.indexOf('?') >= 0 ? "&" : "?") + query;
    }

    private static RequestBody buildBody(RequestParams params) {
        if (!params.fileParams.isEmpty()) {
            return buildMultipartBody(params);
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.urlParams.entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        return form.build();
    }

    private static RequestBody buildMultipartBody(RequestParams params) {
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.urlParams.entrySet()) {
            multipart.addFormDataPart(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, File> entry : params.fileParams.entrySet()) {
            File file = entry.getValue();
            String type = URLConnection.guessContentTypeFromName(file.getName());
            MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
            multipart.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(mediaType, file));
        }
        if (params.urlParams.isEmpty() && params.fileParams.isEmpty()) {
            multipart.addFormDataPart("", "");
        }
        return multipart.build();
    }

    /**
     * Counts the bytes of the wrapped body as okhttp writes them.
     */
    private static final class ProgressRequestBody extends RequestBody {
        private final RequestBody mBody;
        private final ProgressCallback mProgressCallback;
        private final Handler mMainHandler = new Handler(Looper.getMainLooper());

        ProgressRequestBody(RequestBody body, ProgressCallback progressCallback) {
            mBody = body;
            mProgressCallback = progressCallback;
        }

        @Override
        public MediaType contentType() {
            return mBody.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return mBody.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            Sink countingSink = new ForwardingSink(sink) {
                private long mWritten;
                private long mLastPercent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    mWritten += byteCount;
                    final long written = mWritten;
                    final boolean isLast = written >= total;
                    long percent = total > 0 ? written * 100 / total : 100;
                    if (percent != mLastPercent || isLast) {
                        mLastPercent = percent;
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mProgressCallback.onProgress(written, total, isLast);
                            }
                        });
                    }
                }
            };
            BufferedSink bufferedSink = Okio.buffer(countingSink);
            mBody.writeTo(bufferedSink);
            bufferedSink.flush();
        }
    }
}
