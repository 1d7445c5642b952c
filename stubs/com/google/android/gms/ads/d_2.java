// Stand-in for the ad SDK's ad request, written for this app. There is no ad network here.
package com.google.android.gms.ads;

public class d_2 {

    /** Builds an ad request. */
    public static class a_2 {

        public d_2 a() {
            return new d_2();
        }
    }
}
