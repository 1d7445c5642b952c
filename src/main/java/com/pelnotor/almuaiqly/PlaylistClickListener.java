/*
 * Starts the PlayList screen for a result on each click and counts the click in
 * AppState.clickCount. On multiples of five it runs the same interstitial check as the other
 * player buttons, then attaches a PlaylistAdCallback.
 */
package com.pelnotor.almuaiqly;

import android.content.Intent;
import android.view.View;

import com.pelnotor.almuaiqly.util.AppState;

class PlaylistClickListener implements View.OnClickListener {
    final PlayerActivity activity;

    PlaylistClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppState.clickCount++;
        Intent i = new Intent(activity.getApplicationContext(), PlayList.class);
        // The current PlayerService.playlist travels under the key "conString", and request code
        // 100 identifies this launch when the result comes back.
        i.putStringArrayListExtra("conString", PlayerService.playlist);
        activity.startActivityForResult(i, 100);
        // every fifth click shows an interstitial
        if (AppState.clickCount % 5 == 0) {
            if (activity.interstitialAd == null || !activity.interstitialAd.b()) {
                // Undoing the increment makes the following click hit the same multiple of five
                // and retry the ad.
                AppState.clickCount--;
                activity.loadInterstitialAd();
            } else {
                activity.interstitialAd.d();
            }
            activity.interstitialAd.a(new PlaylistAdCallback(this));
        }
    }
}
