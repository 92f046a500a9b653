// Stand-in for the in-house HTTP client library com.baidu.lbs.comwmlib (not served by any
// registry), written from its callers in this project: a callback that parses the JSON envelope
// {errno, errmsg, data} and hands data on as the subclass's type argument.
package com.baidu.lbs.comwmlib.net.callback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Reads the body off the main thread, parses it there, and calls onRequestComplete on the main
 * looper. An HTTP code other than 200 goes to onCallFailure. When the body is no JSON object or
 * lacks errno, errno is -1; data is null when absent, JSON null, not parseable into T, or when T
 * is Void or not given (a raw subclass).
 */
public abstract class JsonCallback<T> extends NetCallback {

    private static final Gson GSON = new Gson();

    @Override
    public void onResponse(final Call call, final Response response) throws IOException {
        final int code = response.code();
        String body;
        try {
            body = response.body() == null ? "" : response.body().string();
        } catch (IOException e) {
            onFailure(call, e);
            return;
        } finally {
            response.close();
        }
        if (code != 200) {
            final IOException e = new IOException("Unexpected code " + code + " from " + call.request().url());
            postToMain(new Runnable() {
                @Override
                public void run() {
                    onCallFailure(call, e);
                }
            });
            return;
        }
        int errno = -1;
        String errmsg = "";
        T data = null;
        try {
            JsonObject json = new JsonParser().parse(body).getAsJsonObject();
            JsonElement errnoElement = json.get(getErrnoKey());
            if (errnoElement != null && !errnoElement.isJsonNull()) {
                errno = errnoElement.getAsInt();
            }
            JsonElement errmsgElement = json.get(getErrmsgKey());
            if (errmsgElement != null && !errmsgElement.isJsonNull()) {
                errmsg = errmsgElement.getAsString();
            }
            data = parseData(json.get(getDataKey()));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        final int resultErrno = errno;
        final String resultErrmsg = errmsg;
        final T resultData = data;
        postToMain(new Runnable() {
            @Override
            public void run() {
                onRequestComplete(resultErrno, resultErrmsg, resultData);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private T parseData(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        Type type = getDataType();
        if (type == null || type == Void.class) {
            return null;
        }
        try {
            return (T) GSON.fromJson(element, type);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The type that the subclass chain gives for T, or null when no class names it.
     */
    private Type getDataType() {
        Map<TypeVariable<?>, Type> resolved = new HashMap<TypeVariable<?>, Type>();
        Class<?> clazz = getClass();
        while (clazz != null && clazz != JsonCallback.class) {
            Type superType = clazz.getGenericSuperclass();
            Class<?> superClass = clazz.getSuperclass();
            if (superType instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                TypeVariable<?>[] vars = superClass.getTypeParameters();
                for (int i = 0; i < args.length && i < vars.length; i++) {
                    Type arg = args[i];
                    if (arg instanceof TypeVariable && resolved.containsKey(arg)) {
                        arg = resolved.get(arg);
                    }
                    resolved.put(vars[i], arg);
                }
            }
            clazz = superClass;
        }
        Type type = resolved.get(JsonCallback.class.getTypeParameters()[0]);
        return type instanceof TypeVariable ? null : type;
    }

    public String getErrnoKey() {
        return "errno";
    }

    public String getErrmsgKey() {
        return "errmsg";
    }

    public String getDataKey() {
        return "data";
    }

    /**
     * Runs on the main looper with the parsed envelope.
     */
    public abstract void onRequestComplete(int errno, String errmsg, T data);
}
