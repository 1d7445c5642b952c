// Stand-in for the ad SDK's initialisation-complete listener, written for this app.
package com.google.android.gms.ads.e;

public interface c_2 {

    void a(b_2 status);
}
