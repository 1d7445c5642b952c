package com.pelnotor.almuaiqly;

import android.widget.SeekBar;

/**
 * Connect seekbar with Player and update it
 * */
class PlayerSeekListener implements SeekBar.OnSeekBarChangeListener {

    final PlayerActivity playerActivity;

    PlayerSeekListener(PlayerActivity playerActivity){
        this.playerActivity = playerActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Ignores progress set by ProgressUpdater, so only user drags seek.
        if ( !fromUser ) return;
        // Change track position according to the progress position
        int position = progress * 1000;
        PlayerService.exoPlayer.a(position);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
