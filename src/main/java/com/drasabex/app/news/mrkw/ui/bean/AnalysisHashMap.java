/*
 * Presents a raw HashMap as a String-to-String map. append stores each value as its toString text.
 * Each Object-typed lookup, containment and removal method first checks that its arguments are
 * null or String, then forwards to a String overload that calls the HashMap implementation. Any
 * other argument type gives a miss (false, null or the given default) instead of a cast error.
 * Instances come from the static get factory or Companion.get.
 */
package com.drasabex.app.news.mrkw.ui.bean;

import cn.vlion.ad.gromore.adapter.DefaultConstructorMarker;
import cn.vlion.ad.gromore.adapter.JvmStatic;
import cn.vlion.ad.gromore.adapter.NotNull;
import cn.vlion.ad.gromore.adapter.Nullable;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class AnalysisHashMap extends HashMap {
    @NotNull
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @JvmStatic
        @NotNull
        public final AnalysisHashMap get() {
            return new AnalysisHashMap();
        }
    }

    @Override
    public final Set<String> keySet() {
        return getKeys();
    }

    @NotNull
    public final AnalysisHashMap append(@Nullable String key, @Nullable Object value) {
        String text;
        if (value == null || (text = value.toString()) == null) {
            text = "null";
        }
        put(key, text);
        return this;
    }

    @Override
    public final boolean containsKey(Object key) {
        // A null key passes the check and reaches HashMap, which accepts a null key.
        if (key == null ? true : key instanceof String) {
            return containsKey((String) key);
        }
        return false;
    }

    public boolean containsKey(String key) {
        return super.containsKey((Object) key);
    }

    @Override
    public final boolean containsValue(Object value) {
        if (value == null ? true : value instanceof String) {
            return containsValue((String) value);
        }
        return false;
    }

    public boolean containsValue(String value) {
        return super.containsValue((Object) value);
    }

    @Override
    public final Set<Map.Entry<String, String>> entrySet() {
        return getEntries();
    }

    public Set<Map.Entry<String, String>> getEntries() {
        return super.entrySet();
    }

    public Set<String> getKeys() {
        return super.keySet();
    }

    /**
     * Once the key passes the check, defaultValue is cast to String. A default of any other type
     * therefore throws ClassCastException instead of being returned.
     */
    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        if (key == null ? true : key instanceof String) {
            return getOrDefault((String) key, (String) defaultValue);
        }
        return defaultValue;
    }

    public final String getOrDefault(Object key, String defaultValue) {
        if (key == null ? true : key instanceof String) {
            return getOrDefault((String) key, defaultValue);
        }
        return defaultValue;
    }

    public String getOrDefault(String key, String defaultValue) {
        return (String) super.getOrDefault((Object) key, (Object) defaultValue);
    }

    /**
     * The getSize, getValues, getKeys and getEntries helpers call super directly. If they called
     * the final overrides instead, those overrides would call back into the helpers and recurse
     * without end.
     */
    public int getSize() {
        return super.size();
    }

    public Collection<String> getValues() {
        return super.values();
    }

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public final Collection<String> values() {
        return getValues();
    }

    public final String get(Object key) {
        if (key == null ? true : key instanceof String) {
            return get((String) key);
        }
        return null;
    }

    public String get(String key) {
        return (String) super.get((Object) key);
    }

    public final String remove(Object key) {
        if (key == null ? true : key instanceof String) {
            return remove((String) key);
        }
        return null;
    }

    public String remove(String key) {
        return (String) super.remove((Object) key);
    }

    /**
     * Returns false, leaving the map unchanged, unless both key and value are null or String.
     */
    @Override
    public final boolean remove(Object key, Object value) {
        if (key == null ? true : key instanceof String) {
            if (value == null ? true : value instanceof String) {
                return remove((String) key, (String) value);
            }
            return false;
        }
        return false;
    }

    public boolean remove(String key, String value) {
        return super.remove((Object) key, (Object) value);
    }

    @JvmStatic
    @NotNull
    public static final AnalysisHashMap get() {
        return Companion.get();
    }
}
