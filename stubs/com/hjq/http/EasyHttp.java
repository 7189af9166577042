// Stand-in for EasyHttp (not served): sends the api object's fields as query (GET) or form (POST) parameters through OkHttp, parses the reply with Gson into the listener's type, calls back on the main thread.
// A path without a scheme is put after the server that the system property "easyhttp.server" names (default "https://").
package com.hjq.http;

import android.os.Handler;
import android.os.Looper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import com.google.gson.Gson;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.OnHttpListener;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class EasyHttp {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final LifecycleOwner mOwner;
    private final boolean mPost;
    private IRequestApi mApi;

    private EasyHttp(LifecycleOwner owner, boolean post) {
        mOwner = owner;
        mPost = post;
    }

    public static EasyHttp get(LifecycleOwner owner) {
        return new EasyHttp(owner, false);
    }

    public static EasyHttp post(LifecycleOwner owner) {
        return new EasyHttp(owner, true);
    }

    public EasyHttp api(IRequestApi api) {
        mApi = api;
        return this;
    }

    public <T> void request(OnHttpListener<T> listener) {
        String path = mApi.getApi();
        HttpUrl.Builder url = HttpUrl.get(path.startsWith("http") ? path
                : System.getProperty("easyhttp.server", "https://") + path).newBuilder();
        FormBody.Builder form = new FormBody.Builder();
        for (Class<?> c = mApi.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers()) || f.isSynthetic()) continue;
                f.setAccessible(true);
                Object value;
                try {
                    value = f.get(mApi);
                } catch (IllegalAccessException e) {
                    continue;
                }
                if (value == null) continue;
                if (mPost) form.add(f.getName(), String.valueOf(value));
                else url.addQueryParameter(f.getName(), String.valueOf(value));
            }
        }
        Request.Builder request = new Request.Builder().url(url.build());
        if (mPost) request.post(form.build());
        CLIENT.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(listener, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) throw new IOException("HTTP " + r.code());
                    String body = r.body().string();
                    Type type = resultType(listener.getClass());
                    @SuppressWarnings("unchecked")
                    T result = (T) (type == String.class ? body : new Gson().fromJson(body, type));
                    deliver(listener, result, null);
                } catch (Exception e) {
                    deliver(listener, null, e);
                }
            }
        });
    }

    private <T> void deliver(OnHttpListener<T> listener, T result, Throwable error) {
        MAIN.post(() -> {
            // Unlike EasyHttp, which cancels the call when the owner is destroyed, this stub lets
            // the call run to the end and only drops its callbacks, onHttpEnd included.
            if (mOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) return;
            if (error == null) listener.onHttpSuccess(result);
            else listener.onHttpFail(error);
            listener.onHttpEnd(mApi);
        });
    }

    /** The T of OnHttpListener<T> as the listener's class (or a superclass) declares it; String when not declared. */
    private static Type resultType(Class<?> c) {
        for (; c != null; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == OnHttpListener.class) {
                    Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                    return arg instanceof Class || arg instanceof ParameterizedType ? arg : String.class;
                }
            }
        }
        return String.class;
    }
}
