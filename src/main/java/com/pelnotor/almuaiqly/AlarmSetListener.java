/*
 * Handles the confirm click of the sleep-timer dialog. It reads hours and minutes from the two
 * pickers, converts them with AppState.parseTime, sets AppState.sleepTimerActive and schedules a
 * one-shot broadcast to Receiver that many milliseconds from now. The PendingIntent and
 * AlarmManager are stored in AppState, so AlarmCancelListener can cancel the same alarm later. The
 * activity's countdown then starts and the dialog closes.
 */
package com.pelnotor.almuaiqly;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.pelnotor.almuaiqly.receiver.Receiver;
import com.pelnotor.almuaiqly.util.AppState;
import com.shawnlin.numberpicker.NumberPicker;

class AlarmSetListener implements View.OnClickListener {

    final PlayerActivity playerActivity;
    final NumberPicker hourPicker;
    final NumberPicker minutePicker;
    final Dialog dialog;

    AlarmSetListener(PlayerActivity playerActivity, NumberPicker hourPicker,
                     NumberPicker minutePicker, Dialog dialog){
        this.playerActivity = playerActivity;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String timeString = String.valueOf(hourPicker.getValue()) + ":" +
                String.valueOf(minutePicker.getValue());

        // The picker values are joined without padding, so 1 and 5 give "1:5". The long result of
        // parseTime is narrowed to int.
        int millis = (int) AppState.parseTime(timeString);
        AppState.sleepTimerActive = true;
        Intent alarmIntent = new Intent(playerActivity, Receiver.class);

        // Request code 0 with FLAG_ONE_SHOT, so the stored PendingIntent can fire only once.
        AppState.alarmIntent = PendingIntent.getBroadcast(
                playerActivity.getApplicationContext(), 0, alarmIntent, PendingIntent.FLAG_ONE_SHOT);

        AppState.alarmManager = (AlarmManager) playerActivity.getSystemService(Context.ALARM_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // For setExact() there is a min SDK requirement of API 19
            AppState.alarmManager.setExact(AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + millis, AppState.alarmIntent);
        } else {
            AppState.alarmManager.set(AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + millis, AppState.alarmIntent);
        }
        // The countdown reads the clock again, so its start can differ from the alarm's base time
        // by a few milliseconds.
        playerActivity.startCountdown(System.currentTimeMillis(), millis);
        dialog.dismiss();
    }
}
