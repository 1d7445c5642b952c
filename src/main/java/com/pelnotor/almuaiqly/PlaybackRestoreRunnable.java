package com.pelnotor.almuaiqly;

import android.view.View;

import com.pelnotor.almuaiqly.util.AppState;

/**
 * Continues the sleep timer countdown, or shows the stopped state once the timer is off.
 */
class PlaybackRestoreRunnable implements Runnable {

    final PlayerActivity playerActivity;
    final long startTime;
    /**
     * Passed to startCountdown as its second argument, like milis in AlarmSetListener.
     */
    final int position;

    PlaybackRestoreRunnable(PlayerActivity playerActivity, long startTime, int position){
        this.playerActivity = playerActivity;
        this.startTime = startTime;
        this.position = position;
    }


    @Override
    public void run() {
        // AlarmCancelListener clears this flag. When it is false, the timer view hides and the
        // stop view shows.
        if ( AppState.sleepTimerActive ) {
            playerActivity.startCountdown(startTime, position);
        }else {
            PlayerActivity.stopTimerView.setVisibility(View.VISIBLE);
            PlayerActivity.timerView.setVisibility(View.GONE);
        }
    }
}
