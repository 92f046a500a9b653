/*
 * Runs synchronous HTTP requests over a pooled Apache HttpClient and packs each outcome into a
 * ResultModel. The constructor fixes timeouts, pool limits and the http and https schemes, and
 * registers request and response interceptors that are given this sender. execute sends the
 * request built by NetRequest, reads a buffered body, and returns a result rather than throwing.
 * GzipEntity wraps a response entity so its content is read through a GZIP stream.
 */
package com.baidu.waimai.link.net;

import com.baidu.waimai.link.model.NetRequest;
import com.baidu.waimai.link.model.ResultModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.StatusLine;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.SyncBasicHttpContext;
import org.apache.http.util.EntityUtils;

@SuppressWarnings({"FinalClass", "ClassHasNoToStringMethod", "ClassWithoutLogger", "AssignmentToNull", "InstanceVariableNamingConvention", "InstanceVariableMayNotBeInitialized"})
public final class HttpSender
{
    // One synchronized context reused by every execute call on this sender, so anything the client
    // or interceptors store in it carries over between requests.
    private final HttpContext httpContext = new SyncBasicHttpContext(new BasicHttpContext());
    final Map<String, String> extraHeaders = new HashMap<>();

    private DefaultHttpClient httpClient;
    private Executor executor;

    // Used for the pool wait, socket read and connect timeouts alike, in milliseconds, so each of
    // those phases can stall for up to two minutes.
    private static int timeoutMillis = 120 * 1000;
    private static int maxConnectionsPerRoute = 10;

    public HttpSender()
    {
        executor = Executors.newFixedThreadPool(5);

        final HttpParams params = new BasicHttpParams();
        ConnManagerParams.setTimeout(params, timeoutMillis);
        ConnManagerParams.setMaxConnectionsPerRoute(params, new ConnPerRouteBean(maxConnectionsPerRoute));
        // The total cap equals the per-route cap, so ten busy connections to one host leave none
        // for any other host until one is released.
        ConnManagerParams.setMaxTotalConnections(params, 10);
        HttpConnectionParams.setSoTimeout(params, timeoutMillis);
        HttpConnectionParams.setConnectionTimeout(params, timeoutMillis);
        HttpConnectionParams.setTcpNoDelay(params, true);
        HttpConnectionParams.setSocketBufferSize(params, 8192);
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);

        final SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

        // A thread-safe manager lets the single client serve calls from several threads at once.
        final ClientConnectionManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);

        httpClient = new DefaultHttpClient(manager, params);

        httpClient.addRequestInterceptor(new RequestInterceptor(this));
        httpClient.addResponseInterceptor(new ResponseInterceptor(this));
    }

    public final ResultModel execute(final NetRequest request)
    {
        final ResultModel result = new ResultModel();
        result.setUrl(request.getUrl());

        // Declared outside the try so the finally block can release whichever buffered entity was
        // created.
        HttpEntity entity = null;
        try
        {
            final HttpResponse response = httpClient.execute(request.buildRequest(), httpContext);
            final StatusLine status = response.getStatusLine();
            // Only status 200 counts as a response; any other code, other 2xx codes included, puts
            // the body into the reason instead.
            if (status.getStatusCode() == HttpStatus.SC_OK)
            {
                final HttpEntity rawEntity = response.getEntity();
                if (rawEntity != null)
                {
                    // Buffering reads the whole body into memory before it is decoded as UTF-8.
                    entity = new BufferedHttpEntity(rawEntity);

                    final String body = EntityUtils.toString(entity, "UTF-8");
                    result.setResponse(body);
                }
            }
            else
            {
                final HttpEntity rawEntity = response.getEntity();
                if (rawEntity != null)
                {
                    entity = new BufferedHttpEntity(rawEntity);
                    result.setReason(EntityUtils.toString(entity, "UTF-8"));
                }
            }
            // Set for every status code, but skipped when an exception is thrown, leaving only the
            // reason filled.
            result.setErrno(status.getStatusCode() + "");
        }
        catch (Exception e)
        {
            // Connection and protocol failures leave the response unset and store the exception
            // text as the reason.
            result.setReason(e.toString());
        }
        finally
        {
            if (entity != null)
            {
                try
                {
                    // Runs even when reading failed, so the entity is finished with and its
                    // connection can go back to the pool.
                    entity.consumeContent();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    @SuppressWarnings("FinalClass")
    static final class GzipEntity
            extends HttpEntityWrapper
    {
        public GzipEntity(final HttpEntity entity)
        {
            super(entity);
        }

        @Override
        public final InputStream getContent()
                throws IOException
        {
            // Each call opens a new GZIP stream over the wrapped content, so the wrapped entity
            // must hold gzip-encoded data.
            return new GZIPInputStream(wrappedEntity.getContent());
        }

        @Override
        public final long getContentLength()
        {
            // The decompressed size is not known in advance, so -1 reports an unknown length.
            return -1;
        }
    }
}
