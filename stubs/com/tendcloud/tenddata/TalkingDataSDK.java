// Stand-in for the TalkingData SDK (not served): records init arguments, events and page visits in memory so tests can read them.
package com.tendcloud.tenddata;

import android.content.Context;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TalkingDataSDK {
    public static final class Event {
        public final String id;
        public final Map<String, Object> map;
        Event(String id, Map<String, Object> map) { this.id = id; this.map = map; }
    }

    public static String appId, channel, custom;
    public static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<>());
    /** "begin:<page>" / "end:<page>" in call order. */
    public static final List<String> PAGES = Collections.synchronizedList(new ArrayList<>());

    public static void init(Context context, String id, String ch, String cu) { appId = id; channel = ch; custom = cu; }
    public static void onEvent(Context context, String id, Map<String, Object> map) {
        EVENTS.add(new Event(id, map == null ? null : new HashMap<>(map)));
    }
    public static void onPageBegin(Context context, String page) { PAGES.add("begin:" + page); }
    public static void onPageEnd(Context context, String page) { PAGES.add("end:" + page); }
}
