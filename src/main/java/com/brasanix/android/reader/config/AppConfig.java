package com.brasanix.android.reader.config;

import android.content.Context;

import com.brasanix.android.reader.db.UserDataStore;

/**
 * The app's settings. The notice settings are kept in UserDataStore's preferences
 * (IS_FORCE_BOUNCE_PANEL, VOICE_ENABLED), the store the bounce panel and the message sound read
 * them from.
 */
public final class AppConfig {
    /** The HTTP proxy requests go through on a mobile or Wi-Fi network. */
    public static String proxyHost = "127.0.0.1";
    /**
     * Static and not final, so a change applies to the whole process.
     */
    public static int proxyPort = 8089;

    private final UserDataStore store;

    private AppConfig(Context context) {
        this.store = UserDataStore.getInstance(context);
    }

    public static AppConfig getInstance(Context context) {
        // A new object on every call. Each getter reads the store again, so it sees the current
        // setting.
        return new AppConfig(context);
    }

    /**
     * Whether the message panel pops up when new messages arrive.
     */
    public final boolean isBouncePanelEnabled() {
        return store.isForceBouncePanel();
    }

    /**
     * Whether a sound plays when new messages arrive.
     */
    public final boolean isVoiceEnabled() {
        return store.isVoiceEnabled();
    }
}
