/*
 * Maps a web-type string to a new strategy object on each call, using the four string constants as
 * keys.
 */
package com.drasabex.app.news.mrkw.util.webtype;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class WebTypeFactory {
    public static final Companion Companion = new Companion(null);

    @NotNull
    public static final String AGREEMENT = "agreement";
    @NotNull
    public static final String PRIVACY = "privacy";
    @NotNull
    public static final String DETAIL = "detail";
    @NotNull
    public static final String NORMAL = "normal";

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }

    @NotNull
    public final IWebType create(@NotNull String wetType) {
        // Fails fast with an exception when wetType is null.
        Intrinsics.checkNotNullParameter(wetType, "wetType");
        switch (wetType) {
            // Both keys share one strategy; the intent's "index" extra, not this key, later picks
            // which page is shown.
            case AGREEMENT:
            case PRIVACY:
                return new PrivacyAgreementStrategy();
            case DETAIL:
                return new DetailStrategy();
            case NORMAL:
            // Any unrecognised key, such as "foo", falls through to NormalStrategy.
            default:
                return new NormalStrategy();
        }
    }
}
