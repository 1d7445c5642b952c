// Stand-in for the ad SDK's entry point (mobile ads initialisation), written for this app.
// There is no ad network here.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.e.c_2;

public class l {

    /** Initialises the ads: the listener gets a status at once. */
    public static void a(Context context, c_2 listener) {
        listener.a(new com.google.android.gms.ads.e.b_2());
    }
}
