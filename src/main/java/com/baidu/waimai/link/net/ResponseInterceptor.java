/*
 * Checks each response's entity for a gzip Content-Encoding. When one is found, it replaces the
 * entity with an HttpSender.GzipEntity wrapping the original, so later readers get the wrapper.
 */
package com.baidu.waimai.link.net;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.protocol.HttpContext;

/**
 * 响应拦截：gzip压缩的响应体换成解压的实体
 */
final class ResponseInterceptor
        implements HttpResponseInterceptor
{
    final HttpSender sender;

    ResponseInterceptor(final HttpSender sender)
    {
        this.sender = sender;
    }

    @Override
    public final void process(final HttpResponse response, final HttpContext context)
    {
        final HttpEntity entity = response.getEntity();
        if (entity == null)
        {
            // Responses without a body are left alone.
            return;
        }
        final Header encoding = entity.getContentEncoding();
        if (encoding != null)
        {
            for (final HeaderElement element : encoding.getElements())
            {
                // Encoding names are compared without case. The break stops at the first gzip
                // element, so the entity is wrapped only once.
                if ("gzip".equalsIgnoreCase(element.getName()))
                {
                    response.setEntity(new HttpSender.GzipEntity(entity));
                    break;
                }
            }
        }
    }
}
