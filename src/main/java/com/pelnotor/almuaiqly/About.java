/*
 * Inflates activity_about and passes the activity, with a new AboutAdListener, to
 * com.google.android.gms.ads.l.a once created.
 */
package com.pelnotor.almuaiqly;

import android.app.Activity;
import android.os.Bundle;

/**
 * Tells what the app is: its name, the reciter and the 114 surahs.
 */
public class About extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        com.google.android.gms.ads.l.a(this, new AboutAdListener(this));
    }
}
