/*
 * Chooses what the timer button does from two AppState flags: during playback it opens the set or
 * cancel dialog, otherwise it shows the not_start_fm toast.
 */
package com.pelnotor.almuaiqly;

import android.view.View;
import android.widget.Toast;

import com.pelnotor.almuaiqly.util.AppState;

class SleepTimerClickListener implements View.OnClickListener {
    final PlayerActivity activity;

    SleepTimerClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The timer dialogs open only during playback; if a timer is already set, the dialog
        // offers to cancel it.
        if (AppState.isPlaying) {
            if (!AppState.sleepTimerActive) {
                activity.showTimerDialog();
                return;
            } else {
                activity.showCancelTimerDialog();
                return;
            }
        }
        // Reached only when nothing is playing.
        Toast.makeText(AppState.context, activity.getString(R.string.not_start_fm), Toast.LENGTH_SHORT).show();
    }
}
