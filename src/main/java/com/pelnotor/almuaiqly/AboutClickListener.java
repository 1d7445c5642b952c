/*
 * Opens the About screen on each click and bumps the shared AppState.clickCount. When the count is
 * divisible by five, it either calls d() on the activity's interstitial or, if that is null or b()
 * is false, requests a new load. Either way it then attaches an AboutAdCallback.
 */
package com.pelnotor.almuaiqly;

import android.content.Intent;
import android.view.View;

import com.pelnotor.almuaiqly.util.AppState;

class AboutClickListener implements View.OnClickListener {
    final PlayerActivity activity;

    AboutClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppState.clickCount++;
        activity.startActivity(new Intent(activity.getApplicationContext(), About.class));
        // every fifth click shows an interstitial
        if (AppState.clickCount % 5 == 0) {
            if (activity.interstitialAd == null || !activity.interstitialAd.b()) {
                // Stepping back one puts the next click on the same multiple of five again, e.g. 5
                // → 4 → 5, so the ad is retried.
                AppState.clickCount--;
                activity.loadInterstitialAd();
            } else {
                activity.interstitialAd.d();
            }
            activity.interstitialAd.a(new AboutAdCallback(this));
        }
    }
}
