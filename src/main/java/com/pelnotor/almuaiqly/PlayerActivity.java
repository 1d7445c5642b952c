/*
 * Runs the player screen and leaves playback to PlayerService: each button sends the service an
 * action, and the service reaches the screen held in AppState.context. Progress updates and the
 * sleep timer countdown run as tasks on one main-thread Handler. Several views and flags are
 * static, so each onCreate replaces them and they outlive the instance.
 */
package com.pelnotor.almuaiqly;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelnotor.almuaiqly.util.AppState;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.Locale;

/**
 * The main screen: the surah's title and progress, the playback buttons, the sleep timer and the
 * volume. Playback itself runs in PlayerService, which reaches this screen through AppState.context.
 */
public class PlayerActivity extends Activity {

    /**
     * Static so code without this instance can reach it; the newest screen's button replaces it in
     * onCreate.
     */
    public static ImageButton playButton;
    // Repeat the current surah (RepeatClickListener).
    public static boolean isRepeating;
    // Play the surahs in random order (ShuffleClickListener).
    public static boolean isShuffling;
    // The sleep timer's countdown, and the view shown while no timer runs.
    public static TextView timerView;
    public static TextView stopTimerView;

    SeekBar songProgressBar;
    TextView currentDurationLabel;
    TextView totalDurationLabel;
    TextView songTitle;
    Handler handler;
    com.google.android.gms.ads.j interstitialAd;
    ImageButton shuffleButton;
    ImageButton repeatButton;
    AudioManager audioManager;
    private ProgressUpdater progressUpdater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        // Set before any command goes out, including the autoRun click below, since the service
        // reaches the screen through it.
        AppState.context = this;
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Created on the main thread, so progress updates and countdown ticks run there and can
        // touch the views.
        handler = new Handler();
        progressUpdater = new ProgressUpdater(this);

        playButton = findViewById(R.id.btnPlay);
        shuffleButton = findViewById(R.id.btnShuffle);
        repeatButton = findViewById(R.id.btnRepeat);
        songProgressBar = findViewById(R.id.songProgressBar);
        currentDurationLabel = findViewById(R.id.currentDurationLabel);
        totalDurationLabel = findViewById(R.id.totalDurationLabel);
        songTitle = findViewById(R.id.songTitle);
        timerView = findViewById(R.id.timerView);
        stopTimerView = findViewById(R.id.stopTimerView);

        interstitialAd = new com.google.android.gms.ads.j(this);
        interstitialAd.a(getString(R.string.id_interstitial));
        loadInterstitialAd();

        playButton.setOnClickListener(new PlayButtonListener(this));
        findViewById(R.id.btnNext).setOnClickListener(new ServiceActionListener(this, "action.ACTION_NEXT"));
        findViewById(R.id.btnPrevious).setOnClickListener(new ServiceActionListener(this, "action.ACTION_PREVIOUS"));
        shuffleButton.setOnClickListener(new ShuffleClickListener(this));
        repeatButton.setOnClickListener(new RepeatClickListener(this));
        findViewById(R.id.btnPlaylist).setOnClickListener(new PlaylistClickListener(this));
        findViewById(R.id.btnAbout).setOnClickListener(new AboutClickListener(this));
        findViewById(R.id.btnTimer).setOnClickListener(new SleepTimerClickListener(this));

        SeekBar volumeBar = findViewById(R.id.volumeBar);
        // Progress uses the music stream's own steps, from 0 to its maximum, so
        // VolumeChangeListener can hand a bar value straight to the stream; a value of 3 gives
        // volume 3.
        volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeBar.setOnSeekBarChangeListener(new VolumeChangeListener(this));

        // The stored index picks the title from TrackList before anything plays, so the screen
        // opens on the last surah.
        setSongTitle(new TrackList().getTracks().get(new PlaybackPreferences(this).getTrackIndex()));

        if (getIntent().getBooleanExtra("isnoti", false)) {
            // Opened from the notification: playback already runs, and the stored surah is the
            // one playing.
            updatePlayButton(PlayerService.exoPlayer != null && PlayerService.exoPlayer.c());
            // The progress chain starts here, since no play command is sent in this branch.
            updateProgressUi();
        } else if (AppState.autoRun) {
            // On a fresh start resumable is true, so this click goes through PlayButtonListener
            // and sends ACTION_PLAY, as a user's first press would.
            playButton.performClick();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The surah picked in PlayList
        if (requestCode == 100 && resultCode == 100) {
            // PlayerService reads the index back from the preferences on its next command.
            new PlaybackPreferences(this).saveTrackIndex(data.getIntExtra("songIndex", 0));
            // ACTION_PLAY, so the service starts the new index rather than toggling the current
            // surah.
            startService(new Intent(this, PlayerService.class).setAction("action.ACTION_PLAY"));
        }
    }

    @Override
    public void onBackPressed() {
        // When interstitialAd.b() holds, the ad path runs first; either way the user ends at the
        // rate dialog.
        if (interstitialAd.b()) {
            // The rate dialog opens when the ad closes.
            interstitialAd.a(new AdClosedCallback(this));
            interstitialAd.d();
        } else {
            showRateDialog();
        }
    }

    void loadInterstitialAd() {
        if (!interstitialAd.c() && !interstitialAd.b()) {
            com.google.android.gms.ads.d_2 adRequest = new com.google.android.gms.ads.d_2.a_2().a();
            interstitialAd.a(adRequest);
        }
    }

    // "m:ss", or "h:mm:ss" from an hour on
    String formatTime(int ms) {
        // 3_725_000 ms is 3725 s: 1 hour, 3725 / 60 % 60 = 2 minutes and 5 seconds, so "1:02:05".
        // Leftover milliseconds are dropped.
        int seconds = ms / 1000;
        int hours = seconds / 3600;
        int minutes = seconds / 60 % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds % 60);
    }

    void setupSeekBar() {
        songProgressBar.setProgress(0);
        // Set again for each track. Progress counts seconds, and only a user's drag seeks: a drag
        // to 2 goes to 2000 ms.
        songProgressBar.setOnSeekBarChangeListener(new PlayerSeekListener(this));
    }

    void setSongTitle(String title) {
        songTitle.setText(title);
    }

    void updatePlayButton(boolean playing) {
        playButton.setImageResource(playing ? R.drawable.btn_pause : R.drawable.btn_play);
    }

    void updateProgressUi() {
        // One ProgressUpdater, so a new track doesn't start a second chain of updates.
        handler.removeCallbacks(progressUpdater);
        handler.post(progressUpdater);
    }

    // Shows the time left until startTime + millis, once a second while the timer runs.
    void startCountdown(long startTime, int millis) {
        // Recomputed from the clock at each tick and clamped at 0, so an overdue end shows "0:00".
        // The int cast holds, since the dialog allows at most 23 h 59 min, which is 86_340_000 ms.
        long left = Math.max(0, startTime + millis - System.currentTimeMillis());
        timerView.setText(formatTime((int) left));
        timerView.setVisibility(View.VISIBLE);
        stopTimerView.setVisibility(View.GONE);
        // Each call schedules exactly one further tick; the chain ends when CountdownRunnable
        // finds AppState.sleepTimerActive false.
        handler.postDelayed(new CountdownRunnable(this, startTime, millis), 1000);
    }

    void showTimerDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_timer);
        NumberPicker hourPicker = dialog.findViewById(R.id.hourPicker);
        hourPicker.setMinValue(0);
        // Hours run from 0 to 23 and minutes from 0 to 59, so a timer spans at most 23:59.
        hourPicker.setMaxValue(23);
        NumberPicker minutePicker = dialog.findViewById(R.id.minutePicker);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        // AlarmSetListener reads both pickers when pressed. The tests show it sets an RTC_WAKEUP
        // alarm, closes the dialog and starts the countdown.
        dialog.findViewById(R.id.btnSetTimer).setOnClickListener(new AlarmSetListener(this, hourPicker, minutePicker, dialog));
        dialog.findViewById(R.id.btnCancelTimer).setOnClickListener(new DismissListener(this, dialog));
        dialog.show();
    }

    void showCancelTimerDialog() {
        // Yes runs AlarmCancelListener, which the tests show removing the alarm and bringing back
        // stopTimerView.
        new AlertDialog.Builder(this)
                .setMessage(R.string.cancel_timer)
                .setPositiveButton(R.string.yes, new AlarmCancelListener(this))
                .setNegativeButton(R.string.no, new NoOpDialogListener(this))
                .show();
    }

    // Shown on leaving: invites the user to rate the app, then exits or stays.
    void showRateDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_rate);
        // Exit closes the dialog and finishes this activity; Stay only closes it.
        dialog.findViewById(R.id.btnExit).setOnClickListener(new DismissAndFinishListener(this, dialog));
        dialog.findViewById(R.id.btnStay).setOnClickListener(new DismissListener(this, dialog));
        dialog.show();
    }
}
