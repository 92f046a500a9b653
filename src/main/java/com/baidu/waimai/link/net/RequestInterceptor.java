/*
 * Adds headers to every outgoing request. It accepts gzip unless the request already sets
 * Accept-Encoding, then adds each entry of the sender's extraHeaders.
 */
package com.baidu.waimai.link.net;

import java.util.Map;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

/**
 * 请求拦截：声明接受gzip，并加上HttpSender的附加请求头
 */
final class RequestInterceptor
        implements HttpRequestInterceptor
{
    final HttpSender sender;

    RequestInterceptor(final HttpSender sender)
    {
        this.sender = sender;
    }

    @Override
    public final void process(final HttpRequest request, final HttpContext context)
    {
        if (!request.containsHeader("Accept-Encoding"))
        {
            request.addHeader("Accept-Encoding", "gzip");
        }
        // The map is read on each request, so later changes to extraHeaders take effect. addHeader
        // keeps any same-named header already present.
        for (final Map.Entry<String, String> header : sender.extraHeaders.entrySet())
        {
            request.addHeader(header.getKey(), header.getValue());
        }
    }
}
