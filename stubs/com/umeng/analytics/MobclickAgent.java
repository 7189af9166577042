// Stand-in for the Umeng analytics SDK (not served): records events in memory so tests can read them.
package com.umeng.analytics;

import android.content.Context;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    public static final class Event {
        public final String id, label;
        public final Map<String, String> map;
        Event(String id, String label, Map<String, String> map) { this.id = id; this.label = label; this.map = map; }
    }

    public static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<>());
    public static int killCount;

    public static void onEvent(Context context, String id) { EVENTS.add(new Event(id, null, null)); }
    public static void onEvent(Context context, String id, String label) { EVENTS.add(new Event(id, label, null)); }
    public static void onEvent(Context context, String id, Map<String, String> map) {
        EVENTS.add(new Event(id, null, map == null ? null : new HashMap<>(map)));
    }
    /**
     * This only counts calls, while Umeng's onKillProcess saves pending statistics before the
     * process ends.
     */
    public static void onKillProcess(Context context) { killCount++; }
}
