/*
 * Caches the ConfigModel saved as JSON in the lk_config_info preferences and answers timing
 * settings from it. Each getter falls back to a fixed default when no config is stored. Most
 * values are looked up by the current network type and operator from NetUtil, so results can
 * change as the connection changes. setConfig replaces the cache and writes the new config back.
 */
package com.baidu.waimai.link.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.waimai.link.model.ConfigModel;
import com.baidu.waimai.link.net.NetUtil;

@SuppressWarnings({"TypeMayBeWeakened", "ClassWithoutLogger", "AssignmentToNull", "InstanceMethodNamingConvention", "InstanceVariableNamingConvention", "InstanceVariableMayNotBeInitialized", "MagicNumber"})
public final class ConfigStore
{
    @SuppressWarnings("RefusedBequest")
    private final Context context;
    private SharedPreferences prefs;
    private ConfigModel config;

    public ConfigStore(final Context context)
    {
        this.context = context;
        prefs = context.getSharedPreferences("lk_config_info", 0);
    }

    private ConfigModel loadConfig()
    {
        // Parsed at most once while the result is non-null; if parsing yields null, the
        // preferences are read again on the next call.
        if (this.config == null)
        {
            config = ConfigModel.fromJson(prefs.getString("config", null));
        }
        return config;
    }

    public final int getHeartBeatInterval()
    {
        final ConfigModel config = loadConfig();
        // The default applies only when no config exists; a stored config always decides the
        // value, as in the getters below.
        return config != null ? config.getHeartBeat(NetUtil.networkType(context), NetUtil.networkOperator(context)) : 30000;
    }

    public final void setConfig(final ConfigModel config)
    {
        this.config = config;

        final SharedPreferences.Editor editor = prefs.edit();
        // A null config is saved as an empty string; apply writes in the background while the
        // cache already holds the new value.
        editor.putString("config", this.config != null ? this.config.toString() : "");
        editor.apply();
    }

    public final int getReconnectInterval()
    {
        final ConfigModel config = loadConfig();
        return config != null ? config.getReconnectInterval(NetUtil.networkType(context), NetUtil.networkOperator(context), 0) : 10000;
    }

    public final int getServerTimeout()
    {
        final ConfigModel config = loadConfig();
        return config != null ? config.getServerTimeout() : 180000;
    }

    public final int getConnectTimeout()
    {
        final ConfigModel config = loadConfig();
        return config != null ? config.getConnectTimeout(NetUtil.networkType(context), NetUtil.networkOperator(context)) : 15000;
    }

    public final int getPingTimeout()
    {
        final ConfigModel config = loadConfig();
        return config != null ? config.getPingTimeout(NetUtil.networkType(context), NetUtil.networkOperator(context)) : 30000;
    }

    public final String getMd5()
    {
        final ConfigModel config = loadConfig();
        return config != null && config.getMd5() != null ? config.getMd5() : "";
    }
}
