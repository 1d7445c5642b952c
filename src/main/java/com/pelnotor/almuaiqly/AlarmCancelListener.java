package com.pelnotor.almuaiqly;

import android.content.DialogInterface;
import android.view.View;

import com.pelnotor.almuaiqly.util.AppState;

/**
 * Cancel previously set timer
 */
class AlarmCancelListener implements DialogInterface.OnClickListener {

    final PlayerActivity playerActivity;

    AlarmCancelListener(PlayerActivity playerActivity){
        this.playerActivity = playerActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {

        // Cleared first so a pending CountdownRunnable shows the stopped state when it runs.
        AppState.sleepTimerActive = false;
        PlayerActivity.stopTimerView.setVisibility(View.VISIBLE);
        PlayerActivity.timerView.setVisibility(View.GONE);
        // Needs the PendingIntent saved by AlarmSetListener, since that intent identifies the
        // alarm to cancel.
        AppState.alarmManager.cancel(AppState.alarmIntent);
    }
}
