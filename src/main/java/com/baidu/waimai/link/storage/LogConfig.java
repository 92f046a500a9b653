/*
 * Reads the log path from the link_log_config preferences, giving null when no path has been
 * stored.
 */
package com.baidu.waimai.link.storage;

import android.content.Context;

/**
 * 日志配置相关操作
 */
@SuppressWarnings("ClassWithoutLogger")
public final class LogConfig
{
    /**
     * 获取日志路径
     * @param context 上下文
     * @return 日志路径
     */
    public static String getLogPath(final Context context)
    {
        return context.getSharedPreferences("link_log_config", 0)
                .getString("log_path", null);
    }
}
