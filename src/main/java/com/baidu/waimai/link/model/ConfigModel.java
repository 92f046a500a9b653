/*
 * Connection settings parsed from JSON, with defaults in the field initializers and optional
 * per-network overrides in nets. Each getter that takes net and op looks up the first matching
 * NetConfig. It uses that entry's value only when it is positive, otherwise the top-level value.
 * The server timeout has no override.
 */
package com.baidu.waimai.link.model;

import android.text.TextUtils;

import com.baidu.waimai.link.net.GsonConverter;

import java.util.List;

/**
 * 长连接配置，时间单位均为毫秒。nets 中的项按网络类型(0 wifi/未知, 1 2G, 2 3G, 3 4G)和运营商覆盖默认值
 */
public class ConfigModel {

    private String md5;
    private int server_timeout = 180000;
    private int heartbeat = 30000;
    private int connect_timeout = 15000;
    private int ping_timeout = 30000;
    private int reconnect_interval = 10000;
    private List<NetConfig> nets;

    /**
     * 某一网络下的配置，取值为0时使用默认值
     */
    public static class NetConfig {
        private int net;
        private String op;
        private int heartbeat;
        private int connect_timeout;
        private int ping_timeout;
        private int reconnect_interval;
    }

    public static ConfigModel fromJson(final String json) {
        return new GsonConverter<ConfigModel>().from(json, ConfigModel.class);
    }

    @Override
    public String toString() {
        return new GsonConverter<ConfigModel>().to(this);
    }

    /**
     * Entries are checked in list order. An entry with an empty op matches any operator, so if it
     * comes before an operator-specific entry for the same net, it shadows that entry. Null nets
     * or no match gives null.
     */
    private NetConfig getNetConfig(int net, String op) {
        if (nets != null) {
            for (NetConfig config : nets) {
                if (config != null && config.net == net
                        && (TextUtils.isEmpty(config.op) || config.op.equals(op))) {
                    return config;
                }
            }
        }
        return null;
    }

    public String getMd5() {
        return md5;
    }

    public int getServerTimeout() {
        return server_timeout;
    }

    public int getHeartBeat(int net, String op) {
        NetConfig config = getNetConfig(net, op);
        // A zero override falls back. For example, heartbeat 0 in the matching entry yields the
        // top-level heartbeat, which is 30000 unless the JSON sets it.
        return config != null && config.heartbeat > 0 ? config.heartbeat : heartbeat;
    }

    public int getConnectTimeout(int net, String op) {
        NetConfig config = getNetConfig(net, op);
        return config != null && config.connect_timeout > 0 ? config.connect_timeout : connect_timeout;
    }

    public int getPingTimeout(int net, String op) {
        NetConfig config = getNetConfig(net, op);
        return config != null && config.ping_timeout > 0 ? config.ping_timeout : ping_timeout;
    }

    /**
     * 重连间隔随重试次数递增：第retry次重试等待 (retry + 1) 倍间隔
     */
    public int getReconnectInterval(int net, String op, int retry) {
        NetConfig config = getNetConfig(net, op);
        int interval = config != null && config.reconnect_interval > 0 ? config.reconnect_interval : reconnect_interval;
        // Retry 0 waits one interval. With the default 10000 and retry 2, the wait is 30000.
        return interval * (retry + 1);
    }
}
