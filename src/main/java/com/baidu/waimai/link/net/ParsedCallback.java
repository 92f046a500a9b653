/*
 * Turns a raw success body into a model of the subclass's type argument, using a GsonConverter by
 * default or a supplied Converter, then passes the model to the typed onSuccess.
 */
package com.baidu.waimai.link.net;

import com.baidu.waimai.link.model.Callback;
import com.baidu.waimai.link.model.Converter;

import java.lang.reflect.ParameterizedType;

public abstract class ParsedCallback<T>
        implements Callback
{
    private final Converter<T> mConverter;

    public ParsedCallback()
    {
        this(new GsonConverter<T>());
    }

    public ParsedCallback(final Converter<T> mConverter)
    {
        this.mConverter = mConverter;
    }

    private Class<T> getGenericClass()
    {
        // Reads T from the direct superclass declaration, so it works only when the concrete class
        // extends ParsedCallback with a concrete class argument; a further subclass without type
        // arguments makes the cast throw.
        @SuppressWarnings("unchecked")
        final Class<T> clazz = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return clazz;
    }

    public abstract void onSuccess(T t);

    @Override
    public void onSuccess(final String body)
    {
        // The type is resolved again on every call; with the default converter a bad or null body
        // passes null to onSuccess.
        onSuccess(mConverter.from(body, getGenericClass()));
    }
}
