/*
 * One tick of the sleep timer display, posted a second ahead by PlayerActivity.startCountdown. A
 * run either redraws, which posts the next tick, or ends the chain by swapping the two static
 * timer views.
 */
package com.pelnotor.almuaiqly;

import android.view.View;

import com.pelnotor.almuaiqly.util.AppState;

/**
 * Continues the sleep timer countdown, or shows the stopped state once the timer is off.
 */
class CountdownRunnable implements Runnable {

    final PlayerActivity playerActivity;
    /**
     * Reference time from System.currentTimeMillis. The end is startTime + millis, recomputed at
     * each tick, so late ticks don't add up.
     */
    final long startTime;
    /**
     * The timer's length, passed back to startCountdown like millis in AlarmSetListener.
     */
    final int millis;

    CountdownRunnable(PlayerActivity playerActivity, long startTime, int millis){
        this.playerActivity = playerActivity;
        this.startTime = startTime;
        this.millis = millis;
    }


    @Override
    public void run() {
        // AlarmCancelListener clears this flag. When it is false, the timer view hides and the
        // stop view shows.
        if ( AppState.sleepTimerActive ) {
            playerActivity.startCountdown(startTime, millis);
        }else {
            PlayerActivity.stopTimerView.setVisibility(View.VISIBLE);
            PlayerActivity.timerView.setVisibility(View.GONE);
        }
    }
}
