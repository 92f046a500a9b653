/*
 * Converts between JSON text and model objects with a new Gson per call, printing and swallowing
 * any parse or serialization error. from gives null for a null body or bad JSON, and to gives an
 * empty string for a null object or a failure.
 */
package com.baidu.waimai.link.net;

import com.baidu.waimai.link.model.Converter;
import com.baidu.waimai.link.util.TypeUtil;
import com.google.gson.Gson;

public final class GsonConverter<T>
        implements Converter<T>
{
    @Override
    public final T from(final String body, final Class<? extends T> clazz)
    {
        T model = null;
        if (body != null)
        {
            try
            {
                final Gson gson = new Gson();
                // Any exception leaves model null, so callers must handle null as well as a parsed
                // object.
                model = gson.fromJson(body, clazz);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        return model;
    }

    @SuppressWarnings("AutoBoxing")
    @Override
    public final String to(final T t)
    {
        String json = "";
        try
        {
            if (t == null)
            {
                json = "";
            }
            else
            {
                final Gson gson = new Gson();
                json = TypeUtil.avoidNull(gson.toJson(t));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return json;
    }
}
