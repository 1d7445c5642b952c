/*
 * Keeps one int under "trackIndex" in the private "playback" preferences. Every caller builds its
 * own instance and shares only the stored value.
 */
package com.pelnotor.almuaiqly;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers the index of the last played surah across starts.
 */
public class PlaybackPreferences {

    private static final String PREFERENCES_NAME = "playback";
    private static final String KEY_TRACK_INDEX = "trackIndex";

    private final SharedPreferences preferences;

    public PlaybackPreferences(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public void saveTrackIndex(int trackIndex) {
        // apply updates the in-memory map at once and writes to disk later, so a read right after
        // sees the new index.
        preferences.edit().putInt(KEY_TRACK_INDEX, trackIndex).apply();
    }

    // 0, the first surah, when nothing is stored yet.
    public int getTrackIndex() {
        return preferences.getInt(KEY_TRACK_INDEX, 0);
    }
}
