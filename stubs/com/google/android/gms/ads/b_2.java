// Stand-in for the ad SDK's ad listener, written for this app. Callers subclass it.
package com.google.android.gms.ads;

public class b_2 {

    /** Called when a shown ad closes. */
    public void a() {
    }
}
