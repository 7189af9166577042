/*
 * Sends an asynchronous HTTP GET with OkHttp and reports the outcome to a Listener. sendGetRequest
 * builds a new client and request on each call and enqueues them. The callback then runs on an
 * OkHttp background thread, not the caller's. It maps a transport failure or a status outside
 * 200–299 to onError, a readable body to onResponse, and closes the response afterwards.
 */
package com.drasabex.app.news.mrkw.util;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class OkHttpGetRequest {

    /**
     * 定义一个接口来处理请求结果
     */
    public interface Listener {
        void onResponse(@NotNull String response);

        void onError(@NotNull String error);
    }

    @NotNull
    private final Listener listener;

    public OkHttpGetRequest(@NotNull Listener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    public final void sendGetRequest(@NotNull String url) {
        Intrinsics.checkNotNullParameter(url, "url");

        // 创建OkHttpClient实例
        OkHttpClient client = new OkHttpClient();

        // 直接构造Request对象
        Request request = new Request.Builder()
                .url(url)
                .build();

        // 发送请求并处理响应
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(e, "e");
                // 通过接口返回错误信息
                listener.onError(e.getMessage() != null ? e.getMessage() : "Unknown error");
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // Follows Kotlin's use pattern: the response is closed after handling. If handling
                // throws, closeFinally closes it, attaching any close error as suppressed, and the
                // original throwable is rethrown.
                Response closeable = response;
                try {
                    if (closeable.isSuccessful()) {
                        ResponseBody body = response.body();
                        String string = body != null ? body.string() : null;
                        // A successful response with no body calls neither listener method.
                        if (string != null) {
                            listener.onResponse(string);
                        }
                    } else {
                        Listener listener = OkHttpGetRequest.this.listener;
                        StringBuilder sb = new StringBuilder();
                        sb.append("HTTP request failed: ");
                        // For example, a 404 status is reported as "HTTP request failed: 404".
                        sb.append(response.code());
                        listener.onError(sb.toString());
                    }
                    Unit unit = Unit.INSTANCE;
                } catch (Throwable th) {
                    try {
                        throw th;
                    } catch (Throwable th2) {
                        CloseableKt.closeFinally(closeable, th);
                        throw th2;
                    }
                }
                CloseableKt.closeFinally(closeable, null);
            }
        });
    }
}
