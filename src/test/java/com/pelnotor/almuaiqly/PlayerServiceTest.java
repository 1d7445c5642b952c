/*
 * Runs PlayerService commands against the player under Robolectric and checks what follows: the
 * stored index, the screen's title, icons and progress, and the foreground notification and its
 * actions. It also covers track ends under repeat and shuffle, pausing on focus loss or a call,
 * the sleep timer alarm and media keys. Each test first goes through playStored, then advances
 * looper time so playback moves.
 */
package com.pelnotor.almuaiqly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import androidx.media.session.MediaButtonReceiver;

import com.pelnotor.almuaiqly.util.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class PlayerServiceTest {

    /**
     * The screen opened by playStored, where the tests read what the service drew.
     */
    private PlayerActivity activity;

    @Before
    public void setUp() {
        Host.reset();
    }

    private PlayerService playStored(int trackIndex) {
        // Stored before the screen opens, so both its title and the queued ACTION_PLAY use this
        // index.
        new PlaybackPreferences(Host.app()).saveTrackIndex(trackIndex);
        activity = Host.openPlayer();
        return Host.runService();
    }

    private static Notification notification(PlayerService service) {
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // 101 is the id the service runs in the foreground with, as
        // playPlaysTheStoredSurahAndGoesForeground checks.
        return shadowOf(manager).getNotification(101);
    }

    private static String[] actionTitles(PlayerService service) {
        Notification notification = notification(service);
        String[] titles = new String[notification.actions.length];
        for (int i = 0; i < titles.length; i++) {
            // Titles follow the notification's action order; index 1 is the one that flips between
            // Pause and Play.
            titles[i] = notification.actions[i].title.toString();
        }
        return titles;
    }

    @Test
    public void playPlaysTheStoredSurahAndGoesForeground() {
        PlayerService service = playStored(9);
        assertEquals("سورة يونس", activity.songTitle.getText().toString());
        assertEquals(R.drawable.btn_pause, Host.imageOf(PlayerActivity.playButton));
        assertTrue(AppState.isPlaying);
        // 6192 bytes at 16 kbit/s: the asset 010.mp3 was read.
        assertEquals(3096, PlayerService.exoPlayer.getDuration());

        // After 1000 ms of looper time the progress chain has run: progress is 1 for one second,
        // and the labels read "0:01" and "0:03" from the 3096 ms length.
        Host.idle(1000);
        assertEquals(1, activity.songProgressBar.getProgress());
        assertEquals("0:01", activity.currentDurationLabel.getText().toString());
        assertEquals("0:03", activity.totalDurationLabel.getText().toString());
        assertEquals(101, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("[Prvious, Pause, Next, Close]", java.util.Arrays.toString(actionTitles(service)));
        assertEquals(9, new PlaybackPreferences(Host.app()).getTrackIndex());
    }

    @Test
    public void theNotificationOpensThePlayerOnThePlayingSurahWithoutRestartingIt() {
        PlayerService service = playStored(3);
        // The saved intent behind the notification's contentIntent, used to reopen the screen as a
        // tap would.
        Intent open = shadowOf(notification(service).contentIntent).getSavedIntent();
        PlayerActivity reopened = Robolectric.buildActivity(PlayerActivity.class, open).setup().get();
        // Reopening sends no command, so the playing surah isn't restarted; the title still
        // matches stored index 3 and the icon shows pause.
        assertNull(Host.nextServiceAction());
        assertEquals("سورة النساء", reopened.songTitle.getText().toString());
        assertEquals(R.drawable.btn_pause, Host.imageOf(PlayerActivity.playButton));
        Host.idle(1000);
        // At least 1, because the progress chain runs on the new screen too.
        assertTrue(reopened.songProgressBar.getProgress() >= 1);
    }

    @Test
    public void togglePausesAndResumes() {
        PlayerService service = playStored(0);
        Host.send(service, "action.ACTION_TOGGLE");
        assertFalse(PlayerService.exoPlayer.c());
        long position = PlayerService.exoPlayer.getCurrentPosition();
        Host.idle(1000);
        // While paused, the position doesn't move over 1000 ms, and the second action title and
        // the button icon switch to play.
        assertEquals(position, PlayerService.exoPlayer.getCurrentPosition());
        assertEquals("Play", actionTitles(service)[1]);
        assertEquals(R.drawable.btn_play, Host.imageOf(PlayerActivity.playButton));

        Host.send(service, "action.ACTION_TOGGLE");
        assertTrue(PlayerService.exoPlayer.c());
        assertEquals("Pause", actionTitles(service)[1]);
        assertEquals(R.drawable.btn_pause, Host.imageOf(PlayerActivity.playButton));
    }

    @Test
    public void nextAndPreviousWrapAround() {
        // 113 is the last index: next wraps to 0, then previous from 0 wraps back to 113, and the
        // stored index and the title follow each move.
        PlayerService service = playStored(113);
        Host.send(service, "action.ACTION_NEXT");
        assertEquals(0, new PlaybackPreferences(Host.app()).getTrackIndex());
        assertEquals("سورة الفاتحة", activity.songTitle.getText().toString());
        Host.send(service, "action.ACTION_PREVIOUS");
        assertEquals(113, new PlaybackPreferences(Host.app()).getTrackIndex());
        assertEquals("سورة الناس", activity.songTitle.getText().toString());
    }

    @Test
    public void anEndedTrackPlaysTheNextTheSameOrARandomOne() {
        playStored(5);
        // 3200 ms lets the short test track end; in plain order the service moves from 5 to 6.
        Host.idle(3200);
        assertEquals(6, PlayerService.trackIndex);

        PlayerActivity.isRepeating = true;
        Host.idle(3200);
        // With repeat on, the end replays index 6.
        assertEquals(6, PlayerService.trackIndex);

        PlayerActivity.isRepeating = false;
        PlayerActivity.isShuffling = true;
        // Five ends in random order, each index recorded. More than two distinct values must come
        // up, and the title must match the playlist entry at the last one.
        java.util.Set<Integer> played = new java.util.HashSet<Integer>();
        for (int i = 0; i < 5; i++) {
            Host.idle(3200);
            played.add(PlayerService.trackIndex);
        }
        assertTrue("random order plays other surahs than 6 and 7: " + played, played.size() > 2);
        assertEquals(activity.songTitle.getText().toString(), PlayerService.playlist.get(PlayerService.trackIndex));
    }

    @Test
    public void stopReleasesThePlayerAndLeavesTheForeground() {
        PlayerService service = playStored(0);
        Host.send(service, "action.ACTION_STOP");
        assertNull(PlayerService.exoPlayer);
        assertFalse(AppState.isPlaying);
        assertTrue(shadowOf(service).isForegroundStopped());
        assertEquals(R.drawable.btn_play, Host.imageOf(PlayerActivity.playButton));
    }

    @Test
    public void losingAudioFocusOrARingingPhonePauses() {
        playStored(0);
        AudioManager audioManager = (AudioManager) Host.app().getSystemService(Context.AUDIO_SERVICE);
        // Robolectric keeps the last focus request; calling its listener with AUDIOFOCUS_LOSS acts
        // as another app taking the focus.
        shadowOf(audioManager).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(PlayerService.exoPlayer.c());
        ring();
        assertFalse("a call while paused doesn't resume", PlayerService.exoPlayer.c());

        PlayerService.exoPlayer.b(true);
        ring();
        assertFalse(PlayerService.exoPlayer.c());
    }

    private static void ring() {
        Host.app().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        // idle(0) lets registered receivers get the broadcast before the check.
        Host.idle(0);
    }

    @Test
    public void sleepTimerStopsPlaybackOnlyWhenSet() throws Exception {
        PlayerService service = playStored(0);
        // Receiver fired with no timer set queues no service command.
        Host.app().sendBroadcast(new Intent(Host.app(), com.pelnotor.almuaiqly.receiver.Receiver.class));
        Host.idle(0);
        assertNull(Host.nextServiceAction());

        PlayerActivityTest.setTimer(activity, 0, 1);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) Host.app().getSystemService(Context.ALARM_SERVICE));
        // Sending the alarm's PendingIntent acts as the alarm going off: the play icon comes back
        // and ACTION_STOP is queued.
        alarms.peekNextScheduledAlarm().operation.send();
        Host.idle(0);
        assertEquals(R.drawable.btn_play, Host.imageOf(PlayerActivity.playButton));
        assertEquals("action.ACTION_STOP", Host.nextServiceAction());
        // Robolectric only records that start, so the STOP is run by hand. Afterwards resumable is
        // true, and the next play press starts afresh.
        Host.send(service, "action.ACTION_STOP");
        assertNull(PlayerService.exoPlayer);
        assertTrue(AppState.resumable);
    }

    @Test
    public void aMediaKeyIsHandedToTheService() {
        Intent key = new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_STOP));
        // MediaButtonReceiver from androidx.media hands the key on as a service start with
        // ACTION_MEDIA_BUTTON, which the queue shows.
        new MediaButtonReceiver().onReceive(Host.app(), key);
        assertEquals(Intent.ACTION_MEDIA_BUTTON, Host.nextServiceAction());
    }
}
