package com.pelnotor.almuaiqly;

import android.media.AudioManager;
import android.widget.SeekBar;

/**
 * Applies every seek bar change straight to the media stream (AudioManager.STREAM_MUSIC), using the
 * progress as the volume index.
 */
class VolumeChangeListener implements SeekBar.OnSeekBarChangeListener
{
    final PlayerActivity activity;

    VolumeChangeListener(PlayerActivity activity) { this.activity = activity; }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Flags are 0, so no system volume panel or sound appears while dragging.
        activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, seekBar.getProgress(), 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
