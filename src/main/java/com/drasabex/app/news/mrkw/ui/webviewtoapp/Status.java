package com.drasabex.app.news.mrkw.ui.webviewtoapp;

import cn.vlion.ad.gromore.adapter.h41;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Status {
    Available,
    Unavailable;
    @h41
    public static EnumEntries<Status> getEntries() {
        return ENTRIES;
    }
    /**
     * Built once from values(), so getEntries() returns the same instance on every call.
     */
    private static final EnumEntries<Status> ENTRIES = EnumEntriesKt.enumEntries(values());
}
