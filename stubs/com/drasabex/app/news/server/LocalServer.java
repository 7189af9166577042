// Stand-in for the app's own servers (not served): the config server (channels, config), the weather server, the
// activation callbacks, the 3.0.8 news list with register/report, Baidu's search suggestions (JSONP) and the
// Baidu content feed that the ad-SDK stand-in reads (baidu.cpu.feed = <base>cpu/feed). Built on okhttp3
// mockwebserver; answers come from the JSON files in stubs/server-data (or the folder the system property
// mrkw.server.data names), chosen by path, channel, page and key. Routes match the last path segment, so the
// app's relative and absolute URLs alike land here once the system property mrkw.server names this server.
// Every request is kept in requests() (the server's takeRequest() sees them too).
package com.drasabex.app.news.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class LocalServer {
    private final MockWebServer server = new MockWebServer();
    private final Path data;
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    private final Map<String, Integer> newsPages = new ConcurrentHashMap<>();

    public LocalServer() {
        this(Paths.get(System.getProperty("mrkw.server.data", "stubs/server-data")));
    }

    public LocalServer(Path data) {
        this.data = data;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                try {
                    return answer(request);
                } catch (Exception e) {
                    return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
                }
            }
        });
    }

    /** Starts on a free port; returns the base URL, e.g. http://127.0.0.1:PORT/ (the value for mrkw.server). */
    public String start() throws IOException {
        return start(0);
    }

    public String start(int port) throws IOException {
        server.start(port);
        return server.url("/").toString();
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    public MockWebServer server() {
        return server;
    }

    /** Every request answered so far, oldest first. */
    public List<RecordedRequest> requests() {
        return requests;
    }

    private MockResponse answer(RecordedRequest r) throws IOException {
        HttpUrl url = r.getRequestUrl();
        String body = r.getBody().clone().readUtf8();
        List<String> path = url.pathSegments();
        switch (path.get(path.size() - 1)) {
            case "getChannels":
            case "TestgetChannelsOrConfig_new":
            case "getChannelsOrConfigByRedis":
                return json(file("channels.json"));
            case "getConfig":
                return json(config());
            case "getEasyWeather":
                return json(file("weather.json"));
            case "data_retrieval":
            case "huawei_data_retrieval":
            case "vivo_data_retrieval":
            case "xiaomi_data_retrieval":
                return json(active(url, body));
            case "getNewsList":
                return json(news(url, body));
            case "news":
                return json(auditNews(body));
            case "register":
                return json(result(0, register(url.query() + body)));
            case "report":
            case "reportView":
            case "reportProgress":
                return json(result(0, null));
            case "sugrec":
                return sugrec(param(url, body, "wd"), param(url, body, "cb"));
            case "feed":
                if (path.size() >= 2 && path.get(path.size() - 2).equals("cpu")) {
                    return json(page(match(list("feed.json", param(url, body, "channel")), param(url, body, "keywords")),
                            intParam(url, body, "page", 1), intParam(url, body, "count", 10)));
                }
            default:
                return new MockResponse().setResponseCode(404).setBody("no route: " + url.encodedPath());
        }
    }

    /** The app config (config.json) with the server's clock in data.timestamp. */
    private JsonObject config() throws IOException {
        JsonObject o = file("config.json").getAsJsonObject();
        o.getAsJsonObject("data").addProperty("timestamp", System.currentTimeMillis());
        return o;
    }

    /** Activation callback: ret 0 when the body (JSON or form) carries the app's pkg and dataType, else 1. */
    private static JsonObject active(HttpUrl url, String body) {
        JsonObject o = new JsonObject();
        boolean ok;
        try {
            JsonObject b = JsonParser.parseString(body).getAsJsonObject();
            ok = b.has("pkg") && b.has("dataType");
        } catch (RuntimeException e) {
            ok = param(url, body, "pkg") != null && param(url, body, "dataType") != null;
        }
        o.addProperty("ret", ok ? 0 : 1);
        return o;
    }

    /** 3.0.8 news list: count items of channelId; page as asked, else the next page of that channel per call. */
    private JsonObject news(HttpUrl url, String body) throws IOException {
        String channel = param(url, body, "channelId");
        String asked = param(url, body, "page");
        int page = asked != null ? Integer.parseInt(asked) : newsPages.merge(String.valueOf(channel), 1, Integer::sum);
        JsonObject res = new JsonObject();
        res.addProperty("RequestId", channel + "-" + page);
        res.add("list", page(list("news.json", channel), page, intParam(url, body, "count", 6)));
        String expire = param(url, body, "expireTime");
        if (expire == null || !expire.matches("\\d+") || Long.parseLong(expire) < System.currentTimeMillis()) {
            res.add("registerResult", register(url.query() + body));
        }
        return result(0, res);
    }

    /** The audit list: {"action", "body": {channel, limit, skip}} answered with page skip (from 0) of the channel's feed items. */
    private JsonObject auditNews(String body) throws IOException {
        JsonObject q = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("body");
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.add("data", page(list("feed.json", q.get("channel").getAsString()), q.get("skip").getAsInt() + 1, q.get("limit").getAsInt()));
        return o;
    }

    /** A token derived from the request's parameters, valid for seven days. */
    private static JsonObject register(String key) {
        JsonObject o = new JsonObject();
        o.addProperty("accessToken", "tk" + Integer.toHexString(key.hashCode()));
        o.addProperty("expireTime", System.currentTimeMillis() + 7L * 24 * 3600 * 1000);
        return o;
    }

    private static JsonObject result(int code, JsonObject result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", "ok");
        if (result != null) o.add("result", result);
        return o;
    }

    /** Suggestions containing wd, as Baidu's sugrec shape, wrapped in the callback cb when given. */
    private MockResponse sugrec(String wd, String cb) throws IOException {
        JsonArray g = new JsonArray();
        String q = wd == null ? "" : wd.toLowerCase();
        for (JsonElement e : file("sugrec.json").getAsJsonArray()) {
            // An empty or missing wd gives no suggestions, and at most ten matches are kept, in
            // file order; Baidu's service draws its suggestions from its own search data, not a
            // fixed list.
            if (g.size() < 10 && !q.isEmpty() && e.getAsString().toLowerCase().contains(q)) {
                JsonObject item = new JsonObject();
                item.addProperty("type", "sug");
                item.addProperty("sa", "s_" + (g.size() + 1));
                item.addProperty("q", e.getAsString());
                g.add(item);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("q", wd);
        o.addProperty("p", false);
        o.add("g", g);
        o.addProperty("slid", "");
        o.addProperty("queryid", "");
        if (cb == null || cb.isEmpty()) return json(o);
        return new MockResponse().setHeader("Content-Type", "text/javascript; charset=utf-8").setBody(cb + "(" + o + ")");
    }

    private JsonArray list(String file, String channel) throws IOException {
        JsonElement items = channel == null ? null : file(file).getAsJsonObject().get(channel);
        return items == null ? new JsonArray() : items.getAsJsonArray();
    }

    /** The items whose title holds the search word (all of them when no word is asked). */
    private static JsonArray match(JsonArray items, String word) {
        if (word == null || word.isEmpty()) return items;
        JsonArray out = new JsonArray();
        for (JsonElement e : items) if (e.getAsJsonObject().has("title") && e.getAsJsonObject().get("title").getAsString().contains(word)) out.add(e);
        return out;
    }

    /** Page 1 is the first count items. */
    private static JsonArray page(JsonArray items, int page, int count) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(page - 1, 0) * count; i < Math.min(page * count, items.size()); i++) out.add(items.get(i));
        return out;
    }

    private JsonElement file(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(data.resolve(name)), StandardCharsets.UTF_8));
    }

    /** A query parameter, else the same name in a form body. */
    private static String param(HttpUrl url, String body, String name) {
        String v = url.queryParameter(name);
        if (v != null || body.isEmpty()) return v;
        HttpUrl form = HttpUrl.parse("http://form/?" + body);
        return form == null ? null : form.queryParameter(name);
    }

    private static int intParam(HttpUrl url, String body, String name, int fallback) {
        String v = param(url, body, name);
        return v == null || !v.matches("\\d+") ? fallback : Integer.parseInt(v);
    }

    private static MockResponse json(JsonElement body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }

    /** Runs the server by hand: java ... LocalServer [port] (default 8080). */
    public static void main(String[] args) throws Exception {
        LocalServer s = new LocalServer();
        System.out.println("LocalServer at " + s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
        Thread.currentThread().join();
    }
}
