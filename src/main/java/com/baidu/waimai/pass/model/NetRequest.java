/*
 * Describes one HTTP request as a method, a full URI and a form-style body string, and carries it
 * across Android parcels. The Builder gathers host, path, protocol, port and two ordered lists of
 * name/value pairs. The private constructor turns the query list into the URI's query and the body
 * list into the body text, both through HttpUtils.buildQuery. After that the request does not
 * change, and its getters read host, path and port back out of the built Uri.
 */
package com.baidu.waimai.pass.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import com.baidu.waimai.pass.util.HttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装HTTP请求
 */
public final class NetRequest implements Parcelable {
    public static final Parcelable.Creator<NetRequest> CREATOR = new Parcelable.Creator<NetRequest>() {
        @Override
        public NetRequest createFromParcel(Parcel in) {
            // Reads fields in the same order writeToParcel writes them (method, Uri, body);
            // changing either side alone misaligns the parcel.
            return new NetRequest(in.readString(), Uri.CREATOR.createFromParcel(in), in.readString());
        }

        @Override
        public NetRequest[] newArray(int size) {
            return new NetRequest[size];
        }
    };

    private final String mMethod;
    private final Uri mUri;
    private final String mBody;

    /**
     * Defaults give a plain GET over http on port 80; parameter lists keep insertion order and
     * keep duplicate names as separate pairs.
     */
    public static class Builder {
        private String method = "GET";
        private String protocol = "http";
        private final String host;
        private int port = 80;
        private final String path;
        private List<Pair<String, String>> queryParams = new ArrayList<Pair<String, String>>();
        private List<Pair<String, String>> bodyParams = new ArrayList<Pair<String, String>>();

        public Builder(String host, String path) {
            this.host = host;
            this.path = path;
        }

        public Builder addBodyParameter(String name, String value) {
            Pair<String, String> param = new Pair<String, String>(name, value);
            this.bodyParams.add(param);
            return this;
        }

        public Builder addQueryParameter(String name, String value) {
            Pair<String, String> param = new Pair<String, String>(name, value);
            this.queryParams.add(param);
            return this;
        }

        public NetRequest build() {
            return new NetRequest(this);
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        /**
         * Scheme and port are set together, so switching to https needs the matching port passed
         * here, e.g. protocol("https", 443).
         */
        public Builder protocol(String protocol, int port) {
            this.protocol = protocol;
            this.port = port;
            return this;
        }
    }

    private NetRequest(Builder builder) {
        this.mMethod = builder.method;
        final String query = HttpUtils.buildQuery(builder.queryParams);
        final Uri.Builder uriBuilder = new Uri.Builder();
        this.mUri = uriBuilder.scheme(builder.protocol)
                .encodedAuthority(builder.host + ":" + builder.port).encodedPath(builder.path)
                .encodedQuery(query).build();
        this.mBody = HttpUtils.buildQuery(builder.bodyParams);
    }

    /**
     * Package-level constructor used by CREATOR to rebuild a request from parcel data without
     * going through Builder.
     */
    NetRequest(String method, Uri uri, String body) {
        this.mMethod = method;
        this.mUri = uri;
        this.mBody = body;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final String getBody() {
        return this.mBody;
    }

    public final String getHost() {
        return this.mUri.getHost();
    }

    public final String getMethod() {
        return this.mMethod;
    }

    public final String getPath() {
        return this.mUri.getPath();
    }

    /**
     * Parsed from the authority; since the constructor always writes a port, this returns the
     * Builder's port rather than -1.
     */
    public final int getPort() {
        return this.mUri.getPort();
    }

    public final String getUrl() {
        return this.mUri.toString();
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("method: ").append(getMethod()).append("\n");
        sb.append("url: ").append(getUrl()).append("\n");
        sb.append("body: ").append(getBody());
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mMethod);
        Uri.writeToParcel(dest, this.mUri);
        dest.writeString(this.mBody);
    }
}
