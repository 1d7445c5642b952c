/*
 * Drives PlayerActivity through its views under Robolectric: clicks, seek bar callbacks, activity
 * results and dialog buttons. The tests then read the commands the screen queued for
 * PlayerService, the static flags and icons, the stored index and the scheduled alarms. Host.reset
 * runs first because those statics carry over between tests, and tests that need playback call
 * Host.runService so the queued ACTION_PLAY actually runs.
 */
package com.pelnotor.almuaiqly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.SeekBar;

import com.pelnotor.almuaiqly.util.AppState;
import com.shawnlin.numberpicker.NumberPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    @Test
    public void playStartsAfreshOnceThenTogglesAndNextPreviousSendTheirActions() {
        PlayerActivity activity = Host.openPlayer();
        // peek leaves the start queued, so runService below still runs it.
        assertEquals("action.ACTION_PLAY", shadowOf(Host.app()).peekNextStartedService().getAction());
        Host.runService();

        // After that PLAY, resumable is false and exoPlayer exists, so the play button now sends
        // ACTION_TOGGLE.
        activity.findViewById(R.id.btnPlay).performClick();
        assertEquals("action.ACTION_TOGGLE", Host.nextServiceAction());
        activity.findViewById(R.id.btnNext).performClick();
        assertEquals("action.ACTION_NEXT", Host.nextServiceAction());
        activity.findViewById(R.id.btnPrevious).performClick();
        assertEquals("action.ACTION_PREVIOUS", Host.nextServiceAction());
    }

    @Test
    public void shuffleAndRepeatToggleAndExcludeEachOther() {
        PlayerActivity activity = Host.openPlayer();
        // Shuffle starts off after reset, so one press turns it on with the focused icon.
        activity.shuffleButton.performClick();
        assertTrue(PlayerActivity.isShuffling);
        assertEquals(R.drawable.btn_shuffle_focused, Host.imageOf(activity.shuffleButton));

        activity.repeatButton.performClick();
        assertTrue(PlayerActivity.isRepeating);
        assertFalse(PlayerActivity.isShuffling);
        assertEquals(R.drawable.btn_repeat_focused, Host.imageOf(activity.repeatButton));
        assertEquals(R.drawable.btn_shuffle, Host.imageOf(activity.shuffleButton));

        activity.repeatButton.performClick();
        assertFalse(PlayerActivity.isRepeating);
        assertEquals(R.drawable.btn_repeat, Host.imageOf(activity.repeatButton));
    }

    @Test
    public void everyFifthClickShowsALoadedAdOrStepsTheCountBack() {
        PlayerActivity activity = Host.openPlayer();
        // This click is the fifth; with nothing loaded, the count falls back to 4 instead of
        // staying at 5.
        AppState.clickCount = 4;
        activity.repeatButton.performClick();
        assertEquals(4, AppState.clickCount);

        // Marked loaded, the same fifth click keeps the count at 5, and interstitialAd.b() is
        // false afterwards.
        activity.interstitialAd.setLoadedForTest(true);
        activity.repeatButton.performClick();
        assertEquals(5, AppState.clickCount);
        assertFalse("the ad was shown", activity.interstitialAd.b());
    }

    @Test
    public void onlyAUsersDragSeeksThePlayer() {
        PlayerActivity activity = Host.openPlayer();
        Host.runService();
        // The listener the bar holds, taken through Robolectric so it can be called with fromUser
        // set.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(activity.songProgressBar).getOnSeekBarChangeListener();

        // A user's move to 2 seeks to 2000 ms. setProgress from code reports fromUser false, so
        // the position stays at 2000.
        listener.onProgressChanged(activity.songProgressBar, 2, true);
        assertEquals(2000, PlayerService.exoPlayer.getCurrentPosition());
        activity.songProgressBar.setProgress(1);
        assertEquals(2000, PlayerService.exoPlayer.getCurrentPosition());
    }

    @Test
    public void volumeBarSetsTheMusicVolume() {
        PlayerActivity activity = Host.openPlayer();
        AudioManager audioManager = (AudioManager) Host.app().getSystemService(Context.AUDIO_SERVICE);
        SeekBar volumeBar = activity.findViewById(R.id.volumeBar);
        volumeBar.setProgress(3);
        assertEquals(3, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void aSurahPickedInThePlaylistIsStoredAndPlayed() {
        PlayerActivity activity = Host.openPlayer();
        // Takes off the ACTION_PLAY sent on opening, so the later check sees only the pick's
        // command.
        Host.nextServiceAction();
        activity.findViewById(R.id.btnPlaylist).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;

        // Answers the recorded request as PlayList would, with result code 100 and index 41, which
        // reaches onActivityResult.
        shadowOf(activity).receiveResult(request, 100, new Intent().putExtra("songIndex", 41));
        assertEquals(41, new PlaybackPreferences(Host.app()).getTrackIndex());
        assertEquals("action.ACTION_PLAY", Host.nextServiceAction());
    }

    @Test
    public void timerNeedsPlaybackThenSetsAnAlarmAndCancelsIt() {
        PlayerActivity activity = Host.openPlayer();
        // Nothing plays before runService, so the button gives only a toast.
        activity.findViewById(R.id.btnTimer).performClick();
        assertEquals(activity.getString(R.string.not_start_fm), ShadowToast.getTextOfLatestToast());

        Host.runService();
        long before = System.currentTimeMillis();
        // 1 h 30 min is 5_400_000 ms; the alarm time is checked against before to within 1000 ms.
        setTimer(activity, 1, 30);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) Host.app().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(before + 5_400_000, alarm.getTriggerAtMs(), 1000);
        assertEquals(View.VISIBLE, PlayerActivity.timerView.getVisibility());
        assertEquals("1:30:00", PlayerActivity.timerView.getText().toString());
        assertEquals(View.GONE, PlayerActivity.stopTimerView.getVisibility());

        activity.findViewById(R.id.btnTimer).performClick();
        AlertDialog cancelDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        cancelDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle(0) runs what the cancel posted for now, before the alarm list and the views are
        // read.
        Host.idle(0);
        assertEquals(0, alarms.getScheduledAlarms().size());
        assertEquals(View.VISIBLE, PlayerActivity.stopTimerView.getVisibility());
    }

    // Sets the sleep timer through its dialog, as the user does.
    static void setTimer(PlayerActivity activity, int hours, int minutes) {
        // Playback must already run, or this click only shows a toast and no new dialog opens.
        activity.findViewById(R.id.btnTimer).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.hourPicker)).setValue(hours);
        ((NumberPicker) dialog.findViewById(R.id.minutePicker)).setValue(minutes);
        dialog.findViewById(R.id.btnSetTimer).performClick();
        // The set button has to close the dialog itself.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backAsksForARatingThenExitsOrStays() {
        PlayerActivity activity = Host.openPlayer();
        // Nothing is loaded yet, so back goes straight to the rate dialog.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnStay).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.interstitialAd.setLoadedForTest(true);
        // Marked loaded, back takes the ad path, which must still end at a new rate dialog; Exit
        // on that dialog finishes the activity.
        activity.onBackPressed();
        assertFalse("the ad was shown", activity.interstitialAd.b());
        Dialog afterAd = ShadowDialog.getLatestDialog();
        assertNotEquals(dialog, afterAd);
        assertNotNull(afterAd.findViewById(R.id.btnExit));
        afterAd.findViewById(R.id.btnExit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void formatTimeShowsHoursOnlyFromAnHour() {
        PlayerActivity activity = Host.openPlayer();
        // 3_545_000 ms is 59 min 5 s, under an hour, so there is no hour field; 3_725_000 ms is 1
        // h 2 min 5 s.
        assertEquals("59:05", activity.formatTime(3_545_000));
        assertEquals("1:02:05", activity.formatTime(3_725_000));
    }
}
