// Stand-in for the Baidu mobads SDK (not served): reads content items from the feed source named by the
// system property baidu.cpu.feed (or env BAIDU_CPU_FEED): an http(s) URL asked <url>?channel=&page=&count=
// (&keywords= for a search) for a JSON array, or a JSON file {"<channelId>": [items]} paged here. Listeners are called on the main thread.
package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

final class CpuFeed {
    interface Result { void loaded(List<IBasicCPUData> items); void failed(String message, int code); }

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    static String source() {
        String s = System.getProperty("baidu.cpu.feed");
        return s == null || s.isEmpty() ? System.getenv("BAIDU_CPU_FEED") : s;
    }

    static void load(int channel, String words, int page, int count, int timeoutMillis, Result result) {
        String src = source();
        if (src == null || src.isEmpty()) { MAIN.post(() -> result.failed("no feed source", 1)); return; }
        new Thread(() -> {
            try {
                List<IBasicCPUData> items = read(src, channel, words, Math.max(page, 1), count, timeoutMillis);
                MAIN.post(() -> result.loaded(items));
            } catch (Exception e) {
                MAIN.post(() -> result.failed(String.valueOf(e.getMessage()), 2));
            }
        }, "cpu-feed").start();
    }

    static List<IBasicCPUData> read(String src, int channel, String words, int page, int count, int timeoutMillis) throws IOException {
        JsonArray page0;
        if (src.startsWith("http://") || src.startsWith("https://")) {
            HttpUrl url = HttpUrl.get(src).newBuilder().addQueryParameter("channel", String.valueOf(channel))
                    .addQueryParameter("page", String.valueOf(page)).addQueryParameter("keywords", words).addQueryParameter("count", String.valueOf(count)).build();
            OkHttpClient client = new OkHttpClient.Builder().callTimeout(timeoutMillis, TimeUnit.MILLISECONDS).build();
            try (Response resp = client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!resp.isSuccessful()) throw new IOException("HTTP " + resp.code());
                page0 = JsonParser.parseString(resp.body().string()).getAsJsonArray();
            }
        } else {
            JsonElement all = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(src)), StandardCharsets.UTF_8));
            JsonArray items = all.getAsJsonObject().getAsJsonArray(String.valueOf(channel));
            if (items != null && words != null && !words.isEmpty()) {
                JsonArray hits = new JsonArray();
                for (JsonElement e : items) if (e.getAsJsonObject().has("title") && e.getAsJsonObject().get("title").getAsString().contains(words)) hits.add(e);
                items = hits;
            }
            page0 = new JsonArray();
            for (int i = (page - 1) * count; items != null && i < Math.min(page * count, items.size()); i++) page0.add(items.get(i));
        }
        List<IBasicCPUData> out = new ArrayList<>();
        Gson gson = new Gson();
        for (JsonElement e : page0) {
            CPUData d = gson.fromJson(e, CPUData.class);
            if (d.channelId == null) d.channelId = String.valueOf(channel);
            out.add(d);
        }
        return out;
    }
}
