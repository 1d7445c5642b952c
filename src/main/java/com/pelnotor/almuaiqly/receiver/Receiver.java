/*
 * Broadcast handler that acts only while AppState.sleepTimerActive is set. It clears that flag and
 * marks playback resumable. If audio is playing, it also resets the play icon, calls a(0L) on
 * PlayerService.exoPlayer and sends action.ACTION_STOP to PlayerService. In every case where the
 * flag was set, it ends with a toast.
 */
package com.pelnotor.almuaiqly.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.pelnotor.almuaiqly.PlayerActivity;
import com.pelnotor.almuaiqly.PlayerService;
import com.pelnotor.almuaiqly.R;
import com.pelnotor.almuaiqly.util.AppState;

public class Receiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("aaa", "onreceive");
        if (AppState.sleepTimerActive) {
            Log.e("aaa", "timer");
            Log.e("aaa", "Audio stop");
            // The flag is cleared first, so a repeated broadcast does nothing until the timer is
            // armed again.
            AppState.sleepTimerActive = false;
            AppState.resumable = true;
            if (AppState.isPlaying) {
                PlayerActivity.playButton.setImageResource(R.drawable.btn_play);
                PlayerService.exoPlayer.a(0L);
                Intent stopIntent = new Intent(context, PlayerService.class);
                stopIntent.setAction("action.ACTION_STOP");
                context.startService(stopIntent);
            }
            Toast.makeText(context, "لقد تم إيقاف التطبيق", Toast.LENGTH_SHORT).show();
        }
    }
}
