/*
 * Immutable request description built by NetRequest.Builder. The builder joins scheme, host, port
 * and path into a URL, appends the query parameters, and encodes the body parameters into a form
 * string. buildRequest later turns this into an Apache HttpClient request, choosing between the
 * form body and an upload entity.
 */
package com.baidu.waimai.link.model;

import android.util.Pair;

import com.baidu.waimai.link.net.NetUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;

/**
 * 网络请求：地址、方法、表单请求体，上传时带文件实体
 */
public final class NetRequest {

    private final String url;
    private final String method;
    private final String body;
    /**
     * 1 for an upload request and 0 otherwise, as set by Builder.build.
     */
    private final int isUpload;
    private final HttpEntity entity;

    /**
     * Package-private, so instances come from the Builder.
     */
    NetRequest(String url, String method, String body, int isUpload, HttpEntity entity) {
        this.url = url;
        this.method = method;
        this.body = body;
        this.isUpload = isUpload;
        this.entity = entity;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    /**
     * url编码的表单请求体
     */
    public String getBody() {
        return body;
    }

    public int getIsUpload() {
        return isUpload;
    }

    /**
     * 构造HttpClient请求，POST请求带表单请求体，上传请求带文件实体
     */
    public HttpUriRequest buildRequest() {
        // The method is compared without case. Anything other than POST becomes a GET, which sends
        // only the URL and drops the body and entity.
        if ("POST".equalsIgnoreCase(method)) {
            HttpPost post = new HttpPost(url);
            // An upload flag without an entity falls back to the form body.
            if (isUpload != 0 && entity != null) {
                post.setEntity(entity);
            } else {
                StringEntity form = new StringEntity(body, "UTF-8");
                form.setContentType("application/x-www-form-urlencoded");
                post.setEntity(form);
            }
            return post;
        }
        return new HttpGet(url);
    }

    /**
     * 请求构造器，同名参数可以添加多次
     */
    public static final class Builder {

        private final String host;
        private final String path;
        private String scheme = "http";
        private int port = 0;
        private String method = "GET";
        private final List<Pair<String, String>> queryParams = new ArrayList<Pair<String, String>>();
        private final List<Pair<String, String>> bodyParams = new ArrayList<Pair<String, String>>();

        public Builder(String host, String path) {
            this.host = host;
            this.path = path;
        }

        /**
         * @param scheme 协议，如 http、ws
         * @param port   端口，不大于0时使用协议默认端口
         */
        public Builder protocol(String scheme, int port) {
            this.scheme = scheme;
            this.port = port;
            return this;
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder addQueryParameter(String key, String value) {
            queryParams.add(new Pair<String, String>(key, value));
            return this;
        }

        public Builder addBodyParameter(String key, String value) {
            bodyParams.add(new Pair<String, String>(key, value));
            return this;
        }

        public NetRequest build() {
            // Plain requests carry no upload flag and no entity.
            return build(false, null);
        }

        /**
         * URL layout: scheme, then "://", then host. A colon and the port follow only when port is
         * positive. Then comes path exactly as given, so it needs its own leading slash. A
         * question mark and the query follow only when the query string is non-empty.
         */
        public NetRequest build(boolean isUpload, HttpEntity entity) {
            StringBuilder url = new StringBuilder();
            url.append(scheme).append("://").append(host);
            if (port > 0) {
                url.append(":").append(port);
            }
            url.append(path);
            String query = NetUtil.buildQueryString(queryParams);
            if (query.length() > 0) {
                url.append("?").append(query);
            }
            // The body string is built even for GET; buildRequest decides whether it is sent.
            return new NetRequest(url.toString(), method, NetUtil.buildQueryString(bodyParams),
                    isUpload ? 1 : 0, entity);
        }
    }
}
