// Stand-in for the ad SDK's interstitial ad, written for this app. There is no ad network
// here, so an ad request never fills.
package com.google.android.gms.ads;

import android.content.Context;

public class j {

    private String adUnitId;
    private b_2 listener;
    private boolean loaded;
    private boolean loading;

    public j(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Asks for an ad; it never fills here, so it stays loading. */
    public void a(d_2 request) {
        // No ad unit id is checked, whereas the SDK's loadAd throws when none was set.
        loading = true;
    }

    /** Sets the listener told when a shown ad closes. */
    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** Whether an ad is loaded. */
    public boolean b() {
        return loaded;
    }

    /** Whether an ad is loading. */
    public boolean c() {
        return loading;
    }

    /** Shows a loaded ad, which closes at once; does nothing when none is loaded. */
    public void d() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.a();
        }
    }

    /** Only a test's own call marks an ad loaded; nothing in the app calls this. */
    public void setLoadedForTest(boolean loaded) {
        this.loaded = loaded;
        loading = false;
    }
}
