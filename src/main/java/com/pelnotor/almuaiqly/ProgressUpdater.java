/*
 * Runnable that refreshes the seek bar and both time labels from PlayerService.exoPlayer,
 * reposting itself on the activity's handler every second. It reschedules only while a player
 * exists and AppState.isPlaying is true. Once either check fails it stops, and it must be posted
 * again to resume.
 */
package com.pelnotor.almuaiqly;

import com.pelnotor.almuaiqly.util.AppState;

/**
 * Update timer on seekbar
 * */
class ProgressUpdater implements Runnable {

    final PlayerActivity playerActivity;

    ProgressUpdater(PlayerActivity playerActivity){
        this.playerActivity = playerActivity;
    }

    @Override
    public void run() {
        if( PlayerService.exoPlayer != null && AppState.isPlaying){
            long totalDuration = PlayerService.exoPlayer.getDuration();
            // The bar counts whole seconds, matching PlayerSeekListener, which multiplies progress
            // by 1000. For example, 185400 ms gives a max of 185.
            playerActivity.songProgressBar.setMax((int) totalDuration / 1000 );
            long currentDuration = PlayerService.exoPlayer.getCurrentPosition();
            int progress = (int)currentDuration/1000;
            // Updating progress bar
            playerActivity.songProgressBar.setProgress(progress);

            // Displaying current position
            playerActivity.currentDurationLabel.setText(playerActivity.formatTime((int) PlayerService.exoPlayer.getCurrentPosition()));

            // Displaying total duration
            playerActivity.totalDurationLabel.setText(playerActivity.formatTime((int) PlayerService.exoPlayer.getDuration()));

            // Running this thread after 1 seconds
            playerActivity.handler.postDelayed(this, 1000);
        }
    }
}
