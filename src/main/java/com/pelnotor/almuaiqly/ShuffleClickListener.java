package com.pelnotor.almuaiqly;

import android.view.View;
import android.widget.Toast;

import com.pelnotor.almuaiqly.util.AppState;

class ShuffleClickListener implements View.OnClickListener {
    final PlayerActivity activity;

    ShuffleClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppState.clickCount++;
        // This button toggles isShuffling, and turning it on clears isRepeating and resets the
        // repeat icon, so at most one of the two modes is active.
        if (PlayerActivity.isShuffling) {
            PlayerActivity.isShuffling = false;
            Toast.makeText(activity.getApplicationContext(), "إيقاف قراءة السور بترتيب عشوائي", Toast.LENGTH_SHORT).show();
            activity.shuffleButton.setImageResource(R.drawable.btn_shuffle);
        } else {
            PlayerActivity.isShuffling = true;
            Toast.makeText(activity.getApplicationContext(), "قراءة السور بترتيب عشوائي مفعل", Toast.LENGTH_SHORT).show();
            PlayerActivity.isRepeating = false;
            activity.shuffleButton.setImageResource(R.drawable.btn_shuffle_focused);
            activity.repeatButton.setImageResource(R.drawable.btn_repeat);
        }
        // every fifth click shows an interstitial
        if (AppState.clickCount % 5 == 0) {
            if (activity.interstitialAd == null || !activity.interstitialAd.b()) {
                // Stepping back one keeps the count just below a multiple of 5, so the next click
                // retries.
                AppState.clickCount--;
                activity.loadInterstitialAd();
            } else {
                activity.interstitialAd.d();
            }
            activity.interstitialAd.a(new ShuffleAdCallback(this));
        }
    }
}
