/*
 * Sends channel requests for one app id and device. Binding a user and setting tags block the
 * calling thread until ReportTask.sendRequest returns, while device binding, unbinding and error
 * reports are queued through executeAsync. Every request made from newPostBuilder carries the app
 * id and the cuid read from Util when the object is built. report keeps its throttle in static
 * fields, so the throttle is shared by all instances.
 */
package com.baidu.waimai.link.net;

import android.content.Context;

import com.baidu.waimai.link.model.Callback;
import com.baidu.waimai.link.model.NetRequest;
import com.baidu.waimai.link.model.ResultModel;
import com.baidu.waimai.link.util.Util;

import java.util.List;

@SuppressWarnings({"FinalClass", "AssignmentToStaticFieldFromInstanceMethod"})
public final class ChannelApi
        extends BaseApi
{
    // Last reported page and the time of the last report call for it; being static, they are
    // shared by every ChannelApi.
    private static String lastPage = "";
    private static long lastReportTime = 0L;

    private final String appId;
    private final String cuid;

    public ChannelApi(final Context context, final String appId)
    {
        super(context);
        this.appId = appId;
        cuid = Util.getCuid(context);
    }

    // Adds appid and cuid to each channel request, so endpoint methods only add their own
    // parameters.
    @Override
    protected final NetRequest.Builder newPostBuilder(final String url)
    {
        final NetRequest.Builder builder = super.newPostBuilder(url);
        builder.addBodyParameter("appid", appId);
        builder.addBodyParameter("cuid", cuid);
        return builder;
    }

    public final ResultModel bindUser(final Context context, final String bduid)
    {
        final NetRequest.Builder builder = newPostBuilder("/channel/userbind");
        builder.addBodyParameter("uid", bduid);
        // Blocks until the request and up to three attempts finish, so this must not run on the UI
        // thread.
        return ReportTask.sendRequest(context, builder.build());
    }

    public final ResultModel setTags(final Context context, final List<String> tags)
    {
        final NetRequest.Builder builder = newPostBuilder("/channel/settags");
        // A null list still sends the request, just with no tags; each tag becomes a repeated
        // "tags" parameter in list order.
        if (tags != null)
        {
            for (final String tag : tags)
            {
                builder.addBodyParameter("tags", tag);
            }
        }
        return ReportTask.sendRequest(context, builder.build());
    }

    public final void unbindDevice(final Context context)
    {
        final NetRequest.Builder builder = newPostBuilder("/channel/deviceunbind");
        builder.addBodyParameter("device_type", "android");
        // No callback is given, so the outcome is only logged by ReportTask.
        executeAsync(context, builder.build(), null);
    }

    public final void bindDevice(final Context context, final String version, final Callback callback)
    {
        final NetRequest.Builder builder = newPostBuilder("/channel/devicebind");
        builder.addBodyParameter("device_type", "android");
        builder.addBodyParameter("version", version);
        executeAsync(context, builder.build(), callback);
    }

    public final void report(final Context context, final String version, final String pageUrl, final String query, final String response, final String errno, final String reason)
    {
        // the same page is reported at most once per minute of repeated calls
        if (lastPage.equals(pageUrl) && System.currentTimeMillis() - lastReportTime < 60 * 1000)
        {
            // A suppressed call still moves the timestamp, so the minute restarts on each repeat:
            // calls for one page at 0 s, 40 s and 90 s send only the first, since 90 s is 50 s
            // after 40 s.
            lastReportTime = System.currentTimeMillis();
        }
        else
        {
            // A new page, or the same page after a full minute with no calls for it, is sent and
            // becomes the new throttle reference.
            lastPage = pageUrl;
            lastReportTime = System.currentTimeMillis();
            // Built from the logging-host builder, so appid is not added to reports; the cuid is
            // added by hand below.
            final NetRequest.Builder builder = super.newCloggerBuilder("/report");
            builder.addBodyParameter("service", "blcs");
            builder.addBodyParameter("cuid", cuid);
            builder.addBodyParameter("from", "na-android");
            builder.addBodyParameter("os", "android");
            builder.addBodyParameter("sv", version);
            builder.addBodyParameter("page", pageUrl);
            builder.addBodyParameter("query", query);
            builder.addBodyParameter("response", response);
            builder.addBodyParameter("errno", errno);
            builder.addBodyParameter("reason", reason);

            executeAsync(context, builder.build(), null);
        }
    }

    // Behaves exactly like the base builder; overriding it only makes it final in this class.
    @Override
    protected final NetRequest.Builder newCloggerBuilder(final String url)
    {
        return super.newCloggerBuilder(url);
    }
}
