/*
 * Subclass of b_2 whose a() override makes the owning RepeatClickListener's activity load another
 * interstitial.
 */
package com.pelnotor.almuaiqly;

import com.google.android.gms.ads.b_2;

class RepeatAdCallback extends b_2 {
    final RepeatClickListener owner;

    RepeatAdCallback(RepeatClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        owner.activity.loadInterstitialAd();
    }
}
