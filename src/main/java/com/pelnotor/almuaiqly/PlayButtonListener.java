/*
 * Turns a press of the play button into one PlayerService command: ACTION_PLAY to start afresh, or
 * ACTION_TOGGLE otherwise, chosen from AppState and the static player.
 */
package com.pelnotor.almuaiqly;

import android.content.Intent;
import android.view.View;

import com.pelnotor.almuaiqly.util.AppState;

class PlayButtonListener implements View.OnClickListener {
    final PlayerActivity activity;

    PlayButtonListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String action = "action.ACTION_TOGGLE";
        // Playback starts afresh the first time, after the sleep timer stopped it, or with no
        // player; otherwise the press pauses or resumes.
        if (AppState.resumable || PlayerService.exoPlayer == null) {
            // Cleared so the next press toggles; Host.reset sets it back for each test.
            AppState.resumable = false;
            action = "action.ACTION_PLAY";
        }
        activity.startService(new Intent(activity, PlayerService.class).setAction(action));
    }
}
