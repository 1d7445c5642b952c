/*
 * Holds static flags and counters shared across the app, read and written by the click listeners
 * and Receiver and seeded in the static block. Also converts timer text to milliseconds.
 */
package com.pelnotor.almuaiqly.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppState implements Serializable {
    public static AlarmManager alarmManager;
    public static PendingIntent alarmIntent;
    public static Context context;
    public static String appTitle;
    public static int clickCount;
    public static Boolean autoRun;
    public static Boolean initialized;
    public static Boolean resumable;
    public static Boolean isPlaying;
    public static Boolean sleepTimerActive;

    static {
        autoRun = true;
        appTitle = "Holy Quran - القرآن الكريم";
        // Starting at -2 means the first clickCount that is divisible by five (0) is reached on
        // the second click.
        clickCount = -2;
        isPlaying = false;
        sleepTimerActive = false;
        resumable = true;
        initialized = true;
    }

    // converts "hours:minutes" into milliseconds
    public static long parseTime(String data) {
        // Unless the text contains a backslash-colon, the second pattern is used, and its
        // unescaped dot matches any one separator. So "1:30" and "1.30" both give 3,600,000 +
        // 1,800,000 = 5,400,000 ms.
        Matcher matcher = Pattern.compile(data.contains("\\:") ? "(\\d+):(\\d+)" : "(\\d+).(\\d+)").matcher(data);
        if (matcher.matches()) {
            return Integer.parseInt(matcher.group(1)) * 60L * 60L * 1000L + (Integer.parseInt(matcher.group(2)) * 60 * 1000);
        }
        // Text that does not fully match the chosen pattern yields 0.
        return 0;
    }
}
