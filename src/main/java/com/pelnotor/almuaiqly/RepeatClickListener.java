/*
 * Toggles the static PlayerActivity.isRepeating flag on each click, confirms the new state with a
 * toast and swaps the button icons to match. It then counts the click toward the interstitial
 * schedule shared with the other player buttons.
 */
package com.pelnotor.almuaiqly;

import android.view.View;
import android.widget.Toast;

import com.pelnotor.almuaiqly.util.AppState;

class RepeatClickListener implements View.OnClickListener {
    final PlayerActivity activity;

    RepeatClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The count is shared by all these listeners and starts at -2, so the second click overall
        // reaches 0 and already passes the modulo test; the next ad check comes at 5.
        AppState.clickCount++;
        // This button toggles isRepeating, and turning it on clears isShuffling, so at most one of
        // the two modes is active.
        if (PlayerActivity.isRepeating) {
            PlayerActivity.isRepeating =  false;
            Toast.makeText(activity.getApplicationContext(), "إيقاف تكرار السورة الحالية ", Toast.LENGTH_SHORT).show();
            activity.repeatButton.setImageResource(R.drawable.btn_repeat);
        } else {
            PlayerActivity.isRepeating =  true;
            Toast.makeText(activity.getApplicationContext(), "تكرار السورة الحالية مفعل", Toast.LENGTH_SHORT).show();
            PlayerActivity.isShuffling = false;
            activity.repeatButton.setImageResource(R.drawable.btn_repeat_focused);
            // The shuffle icon is reset here because isShuffling was just cleared, keeping both
            // icons in step with the flags.
            activity.shuffleButton.setImageResource(R.drawable.btn_shuffle);
        }
        // every fifth click shows an interstitial
        if (AppState.clickCount % 5 == 0) {
            if (activity.interstitialAd == null || !activity.interstitialAd.b()) {
                // Stepping the count back keeps it on a multiple of five, so the next click
                // retries: 10 becomes 9, then the next click makes it 10 again.
                AppState.clickCount--;
                activity.loadInterstitialAd();
            } else {
                activity.interstitialAd.d();
            }
            activity.interstitialAd.a(new RepeatAdCallback(this));
        }
    }
}
