/*
 * Foreground media service that holds the static player (exoPlayer), the static title list
 * (playlist) and the static trackIndex, which PlayerActivity, ProgressUpdater and
 * PlayerSeekListener also read. onCreate builds the player and registers the audio-focus,
 * media-button and phone-state listeners. Each onStartCommand rebuilds playlist from TrackList,
 * restores trackIndex from PlaybackPreferences and dispatches the action string that the
 * notification buttons send back to the service. playTrack builds an asset URI from the index, and
 * the a(playWhenReady, playbackState) callback then shows or refreshes the notification, advances
 * at track end and manages the wake lock. Every PlayerActivity update goes through
 * AppState.context cast to PlayerActivity, so that activity must be the current context.
 */
package com.pelnotor.almuaiqly;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.telephony.TelephonyManager;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.media.session.MediaButtonReceiver;

import c.a.b.a.e.h_2;
import c.a.b.a.f_2;

import com.pelnotor.almuaiqly.util.AppState;

import java.util.ArrayList;
import java.util.Random;

public class PlayerService extends IntentService implements c.a.b.a.y.a_2 {

    ArrayList<String> tracks;
    /**
     * The index is 0-based. playTrack turns it into a 1-based, three-digit asset file name.
     */
    public static int trackIndex = 0;
    /**
     * stopPlayback sets this to null. ProgressUpdater checks for null before reading it.
     */
    public static c.a.b.a.G exoPlayer;
    /**
     * Rebuilt on every onStartCommand. Its positions line up with trackIndex and with the asset
     * file numbers.
     */
    public static ArrayList<String> playlist;

    NotificationManager notificationManager;
    NotificationCompat.Builder notificationBuilder;
    RemoteViews notificationViews;

    AudioManager audioManager;
    // Pause when another app takes the audio focus
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Only full and transient loss reach the toggle, so CAN_DUCK losses and gains are
            // ignored. togglePlaybackSafely toggles only while exoPlayer.c() is true, so this path
            // can only take the b(false) branch and a repeated loss never calls b(true).
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS
                    || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                togglePlaybackSafely();
            }
        }
    };
    /**
     * Partial wake lock, not reference counted, so one release undoes any number of acquires.
     */
    PowerManager.WakeLock wakeLock;
    /**
     * Set by playTrack and cleared by the first callback with state 3 and playWhenReady, so the
     * start-of-track UI and notification work runs once per track.
     */
    Boolean startPending = false;

    c.a.b.a.k.l bandwidthMeter;
    c.a.b.a.k.g.a_2 dataSourceFactory;
    h_2 analyticsListener;
    ComponentName mediaButtonReceiver;

    public PlayerService() {
        // The worker name is null. Because onStartCommand is overridden without calling super,
        // intents never reach onHandleIntent and are handled on the main thread instead.
        super(null);
    }


    //When Phone Ringing or Incoming Call
    BroadcastReceiver phoneStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if( intent.getAction().equals( TelephonyManager.ACTION_PHONE_STATE_CHANGED ) )
            {
                String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);

                if( state.equals(TelephonyManager.EXTRA_STATE_RINGING) )
                {
                    // Pauses only when the app is marked as playing, a player exists and it plays,
                    // because togglePlayback would otherwise resume a paused player.
                    if(AppState.isPlaying){
                        if (exoPlayer != null){
                            togglePlaybackSafely();
                        }
                    }
                }
            }
        }
    };

    /**
     * Reads PlayerService.trackIndex rather than its parameter. Every caller passes that same
     * field, so the two values agree.
     */
    private void playTrack(int trackIndex) {
        startPending = true;
        c.a.b.a.k.i uri;
        // Maps the 0-based index to a zero-padded 1-based name: index 0 gives files/001.mp3, index
        // 8 gives 009, index 9 gives 010, and index 99 gives 100.
        if (PlayerService.trackIndex < 9) { // Single-digit track number
            uri = new c.a.b.a.k.i(Uri.parse("asset:///files/00" + (PlayerService.trackIndex + 1) + ".mp3")); // Add two leading zeros for single-digit values
        } else if (PlayerService.trackIndex >= 9 && PlayerService.trackIndex < 99) {
            uri = new c.a.b.a.k.i(Uri.parse("asset:///files/0" + (PlayerService.trackIndex + 1) + ".mp3")); // Add leading zero for double-digit values
        } else {
            uri = new c.a.b.a.k.i(Uri.parse("asset:///files/" + (PlayerService.trackIndex + 1) + ".mp3"));
        }

        // a(uri) is called here, before the factory below returns this same instance. An exception
        // from a(uri) is only printed, and setup continues.
        c.a.b.a.k.c_2 dataSource = new c.a.b.a.k.c_2(this);
        try {
            dataSource.a(uri);
        } catch (c.a.b.a.k.c_2.a_2 e) {
            e.printStackTrace();
        }


        // Hands out the opened asset data source
        c.a.b.a.k.g.a_2 factory = new c.a.b.a.k.g.a_2() {
            @Override
            public c.a.b.a.k.g a() {
                return dataSource;
            }
        };


        c.a.b.a.h.h mediaSource = new c.a.b.a.h.h(dataSource.getUri(), factory, new c.a.b.a.e.c_2(), null, null);


        // The start is finished later, when the callback reports state 3 while startPending is
        // still true.
        exoPlayer.a(mediaSource);
        exoPlayer.b(true);

        ((PlayerActivity) AppState.context).setupSeekBar();
        ((PlayerActivity) AppState.context).setSongTitle(playlist.get(PlayerService.trackIndex));
        // Update stored Index
        new PlaybackPreferences(getApplicationContext()).saveTrackIndex(PlayerService.trackIndex);

    }


    /**
     * Handles the stop action. If exoPlayer is already null, b(false) throws after isPlaying has
     * been cleared, the outer catch prints it, and none of the later steps run.
     */
    private void stopPlayback(Intent intent){

        // The activity button is flipped only when AppState says playback was running.
        if(AppState.isPlaying) {
            ((PlayerActivity) AppState.context).updatePlayButton(false);
        }
        try{

            AppState.isPlaying = false;
            exoPlayer.b(false);
            exoPlayer.i();
            exoPlayer.a();
            // Nulled so that ProgressUpdater stops rescheduling itself.
            exoPlayer = null;


            // Has its own try, so an IllegalArgumentException, for example from unregistering a
            // receiver that is no longer registered, is printed and the service is still stopped.
            try {
                audioManager.abandonAudioFocus(audioFocusListener);
                audioManager.unregisterMediaButtonEventReceiver(mediaButtonReceiver);
                unregisterReceiver(phoneStateReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

            // The incoming stop intent names this service. stopForeground(true) also removes
            // notification 101.
            stopService(intent);
            stopForeground(true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @SuppressLint("RestrictedApi")
    private void updatePlayPauseState(Boolean isPlaying){
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){

                // Relies on showNotification having added the previous action first, so index 1 is
                // play/pause. Removing and re-adding at 1 keeps all four actions in order.
                notificationBuilder.mActions.remove(1);

                Intent pauseIntent = new Intent(this, PlayerService.class);
                pauseIntent.setAction("action.ACTION_TOGGLE");
                // Same component, action and request code 0 as the toggle intent in
                // showNotification, so FLAG_UPDATE_CURRENT reuses that PendingIntent.
                PendingIntent pausePendingIntent = PendingIntent.getService(this, 0, pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                if (isPlaying) {
                    notificationBuilder.mActions.add(1, new NotificationCompat.Action(R.drawable.ic_pause_white_24dp, "Pause", pausePendingIntent));
                    ((PlayerActivity) AppState.context).updatePlayButton(true);
                } else {
                    notificationBuilder.mActions.add(1, new NotificationCompat.Action(R.drawable.ic_play_arrow_white_24dp, "Play", pausePendingIntent));
                    ((PlayerActivity) AppState.context).updatePlayButton(false);
                }
            } else {
                if (isPlaying) {
                    notificationViews.setImageViewResource(R.id.imageView_noti_play, R.drawable.ic_pause_white_24dp);
                    ((PlayerActivity) AppState.context).updatePlayButton(true);
                } else {
                    notificationViews.setImageViewResource(R.id.imageView_noti_play, R.drawable.ic_play_arrow_white_24dp);
                    ((PlayerActivity) AppState.context).updatePlayButton(false);
                }
            }
            // Posting again with id 101 replaces the notification started by startForeground.
            notificationManager.notify(101, notificationBuilder.build());
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Builds notification 101 and makes the service foreground. API 26+ needs a channel and gets
     * four actions in a MediaStyle. Older versions use the layout_noti_small RemoteViews, with
     * click intents on the play and close views.
     */
    private void showNotification() {


        notificationViews = new RemoteViews(getPackageName(), R.layout.layout_noti_small);

        // Notification click listener
        Intent notificationIntent = new Intent(this, PlayerActivity.class);
        notificationIntent.setAction(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        notificationIntent.putExtra("isnoti", true);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

        //Toggle Play Pause Intent
        Intent togglePlayPause = new Intent(this, PlayerService.class);
        togglePlayPause.setAction("action.ACTION_TOGGLE");
        PendingIntent togglePlayPausePending = PendingIntent.getService(this, 0, togglePlayPause, PendingIntent.FLAG_UPDATE_CURRENT);

        //Next Intent
        Intent nextIntent = new Intent(this, PlayerService.class);
        nextIntent.setAction("action.ACTION_NEXT");
        // All four service intents use request code 0 but have distinct actions, so their
        // PendingIntents stay separate.
        PendingIntent pendingNextIntent = PendingIntent.getService(this, 0, nextIntent, 0);

        //Previous Intent
        Intent previousIntent = new Intent(this, PlayerService.class);
        previousIntent.setAction("action.ACTION_PREVIOUS");
        PendingIntent pendingPreviousIntent = PendingIntent.getService(this, 0, previousIntent, 0);

        //Stop Intent
        Intent stopIntent = new Intent(this, PlayerService.class);
        stopIntent.setAction("action.ACTION_STOP");
        // FLAG_CANCEL_CURRENT replaces any earlier stop PendingIntent each time the notification
        // is built.
        PendingIntent pendingStopIntent = PendingIntent.getService(this, 0, stopIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        // The app name serves as both the channel id passed to setChannelId and the id of the
        // channel created below.
        String id = getString(R.string.app_name);


        notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.khalid));
        notificationBuilder.setContentTitle(AppState.appTitle);
        notificationBuilder.setColor(Color.WHITE);
        notificationBuilder.setContentIntent(contentIntent);
        notificationBuilder.setSmallIcon(R.drawable.ic_notification);
        notificationBuilder.setTicker(playlist.get(trackIndex));
        notificationBuilder.setChannelId(id);
        notificationBuilder.setOngoing(true);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String name = getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel(id, name, importance);
            notificationManager.createNotificationChannel(channel);


            // A new session is made on each call. Its token links the MediaStyle, and its flags
            // declare media-button and transport handling.
            MediaSessionCompat mediaSessionCompat = new MediaSessionCompat(getApplicationContext(), getString(R.string.app_name));
            mediaSessionCompat.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);


            // The order matters: updatePlayPauseState replaces index 1, and the compact view shows
            // indices 1 and 3 (play/pause and close).
            notificationBuilder.addAction(new NotificationCompat.Action(R.drawable.ic_skip_previous_black_24dp, "Prvious", pendingPreviousIntent));
            notificationBuilder.addAction(new NotificationCompat.Action(R.drawable.ic_pause_white_24dp, "Pause", togglePlayPausePending));
            notificationBuilder.addAction(new NotificationCompat.Action(R.drawable.ic_skip_next_black_24dp, "Next", pendingNextIntent));
            notificationBuilder.addAction(new NotificationCompat.Action(R.drawable.ic_close_white_24dp, "Close", pendingStopIntent));

            notificationBuilder.setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                .setMediaSession(mediaSessionCompat.getSessionToken())
                    .setShowCancelButton(true)
                .setShowActionsInCompactView(new int[]{1, 3})
                .setCancelButtonIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(getApplicationContext(), PlaybackStateCompat.ACTION_STOP)));

            notificationBuilder.setContentTitle(AppState.appTitle);
            notificationBuilder.setContentText(playlist.get(trackIndex));

        }
        else {
            notificationViews.setOnClickPendingIntent(R.id.imageView_noti_play, togglePlayPausePending);

            // Close button stops playback
            notificationViews.setOnClickPendingIntent(R.id.status_bar_collapse, pendingStopIntent);

            notificationViews.setImageViewResource(R.id.imageView_noti_play, R.drawable.ic_pause_white_24dp);
            notificationViews.setTextViewText(R.id.status_bar_track_name, playlist.get(trackIndex));
            notificationViews.setTextViewText(R.id.status_bar_artist_name, AppState.appTitle);


            notificationBuilder.setCustomBigContentView(notificationViews);
            notificationBuilder.setContent(notificationViews);
        }
        // refreshNotification then fills in the text and sets play/pause from exoPlayer.c().
        startForeground(101, notificationBuilder.build());
        refreshNotification();

    }


    /**
     * Appends the titles of all bundled tracks to the playlist
     *
     * @return {@link ArrayList<String>} the playlist
     */
    private ArrayList<String> loadTrackList() {
        // Appends into the existing static playlist, so onStartCommand assigns a new empty list
        // first; otherwise each call would add the titles again.
        TrackList trackList = new TrackList();
        tracks = trackList.getTracks();

        for (int i = 0; i < tracks.size(); i++) {
            String songTitle = tracks.get(i);
            playlist.add(songTitle);
        }
        return playlist;
    }

    /**
     * Runs at track end. Repeat replays the same index. Shuffle picks a uniform random index in
     * [0, size), which may be the current one. Otherwise playNext advances with wraparound.
     */
    private void playAfterTrackEnd(){
        if (!PlayerActivity.isRepeating) {
            if (PlayerActivity.isShuffling) {
                trackIndex = new Random().nextInt(playlist.size());
                playTrack(trackIndex);
            } else {
                playNext();
            }
        } else {
            playTrack(trackIndex);
        }
    }

    /**
     * Toggles only when exoPlayer.c() is true, so the audio-focus and ringing callers reach only
     * the b(false) branch. Exceptions, such as a null exoPlayer, are printed.
     */
    final void togglePlaybackSafely(){
        try{
            if(exoPlayer.c()){
                togglePlayback();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Pauses or resumes the Player
    final void togglePlayback() {
        // The branch uses c() before the change, and b gets the opposite value.
        // AppState.initialized records the direction, and the notification is redrawn from c()
        // read after the change.
        Boolean resumed;
        if (exoPlayer.c()) {
            resumed = false;
            exoPlayer.b(false);
        } else {
            resumed = true;
            exoPlayer.b(true);
        }

        AppState.initialized = resumed;
        updatePlayPauseState(exoPlayer.c());
    }

    /**
     * Sets the current title and AppState.appTitle, then redraws play/pause from exoPlayer.c().
     * showNotification must have run first, so that notificationBuilder (API 26+) or
     * notificationViews (older) exists.
     */
    private void refreshNotification() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setContentTitle(AppState.appTitle);
            notificationBuilder.setContentText(playlist.get(trackIndex));
        } else {
            notificationViews.setTextViewText(R.id.status_bar_track_name, playlist.get(trackIndex));
            notificationViews.setTextViewText(R.id.status_bar_artist_name, AppState.appTitle);
        }

        updatePlayPauseState(exoPlayer.c());
    }

    /** {@inheritDoc} */
    @Override
    protected void onHandleIntent(Intent intent) {

    }

    /**
     * Runs once per service instance, before the first onStartCommand. stopPlayback later undoes
     * the focus request, both receiver registrations and the player.
     */
    @Override
    public void onCreate() {
        // Setup audioManager and register audio focus listener and receiver for media buttons

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        mediaButtonReceiver = new ComponentName(getPackageName(), MediaButtonReceiver.class.getName());
        audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);
        registerReceiver(phoneStateReceiver, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));

        // Create a default TrackSelector
        bandwidthMeter = new c.a.b.a.k.l();
        c.a.b.a.j.a_2.a_3 videoTrackSelectionFactory = new c.a.b.a.j.a_2.a_3(bandwidthMeter);


        c.a.b.a.j.d_2 trackSelector = new c.a.b.a.j.d_2(videoTrackSelectionFactory);

        dataSourceFactory =
                new c.a.b.a.k.n(
                        getApplicationContext(),
                        c.a.b.a.l.B.a(getApplicationContext(), "exampleplayer"),
                        bandwidthMeter);
        analyticsListener = new c.a.b.a.e.c_2();

        // Create the player
        exoPlayer = c.a.b.a.h_2.a(getApplicationContext(), trackSelector);

        // Registers this service for the y.a_2 callbacks below, including a(boolean, int), which
        // drives notifications and track advance.
        exoPlayer.a(this);

        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                PlayerService.class.getName());
        wakeLock.setReferenceCounted(false);

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);


        super.onCreate();
    }

    /**
     * playlist and trackIndex are reset on every command, so a changed index survives only because
     * playTrack saves it to PlaybackPreferences.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        playlist = new ArrayList<String>();
        playlist = loadTrackList();
        // Restore the stored playlist index
        trackIndex = new PlaybackPreferences(getApplicationContext()).getTrackIndex();

        // Handle buttons on notification
        try {
            // A null intent (START_STICKY can deliver one after a restart) or a null action throws
            // inside this try and is printed, so no action runs.
            String action = intent.getAction();
            switch (action) {
                case "action.ACTION_PLAY":
                    playTrack(trackIndex);
                    break;

                case "action.ACTION_TOGGLE":
                    togglePlayback();
                    break;

                case "action.ACTION_STOP":
                    stopPlayback(intent);
                    break;

                case "action.ACTION_NEXT":
                    playNext();
                    break;

                case "action.ACTION_PREVIOUS":
                    playPrevious();
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // if the android system kills the service, it is restarted
        return START_STICKY;
    }

    /**
     * Steps back with wraparound: from index 0 it goes to size - 1, so a playlist of 10 goes from
     * 0 to 9.
     */
    public void playPrevious() {
        if (trackIndex == 0) {
            trackIndex = playlist.size() - 1;
            playTrack(trackIndex);
        } else {
            trackIndex -= 1;
            playTrack(trackIndex);
        }
        refreshNotification();
    }

    /**
     * Steps forward with wraparound: index size - 1 goes to 0.
     */
    public void playNext() {
        if (trackIndex == (playlist.size() - 1)) {
            trackIndex = 0;
            playTrack(trackIndex);
        } else {
            trackIndex += 1;
            playTrack(trackIndex);
        }
        refreshNotification();
    }

    @Override
    public void a() {

    }

    @Override
    public void a(boolean isLoading) {

    }

    /**
     * State 4 rewinds with a(0L) and moves on through playAfterTrackEnd. State 3 with
     * playWhenReady does the one-time start work when startPending is set; otherwise it only syncs
     * the play/pause display. Last, the wake lock follows playWhenReady.
     */
    @Override
    public void a(boolean playWhenReady, int playbackState) {

        // 4: playback ended
        if(playbackState == 4) {
            exoPlayer.a(0L);
            playAfterTrackEnd();
        }
        // 3: ready to play
        if(playbackState == 3 && playWhenReady){
            if(startPending){

                startPending = false;

                ((PlayerActivity) AppState.context).updatePlayButton(true);
                ((PlayerActivity) AppState.context).updateProgressUi();
                AppState.isPlaying = true;

                // The first track start creates the notification and the foreground state; later
                // starts only refresh it.
                if( notificationBuilder == null){
                    showNotification();
                } else {
                    refreshNotification();
                }
            } else {
                updatePlayPauseState(exoPlayer.c());
            }
        }

        if ( playWhenReady ) {
            // Acquired only when not held, with a 60000 ms timeout, so it lapses a minute after
            // acquisition unless a later callback acquires it again.
            if ( !wakeLock.isHeld() ) wakeLock.acquire( 60000 );
        } else if ( wakeLock .isHeld() ) {
            wakeLock.release();
        }
    }

    @Override
    public void a(c.a.b.a.I timeline, Object manifest, int reason) {

    }

    @Override
    public void a(f_2 trackGroups) {

    }

    @Override
    public void b(int repeatMode) {

    }

    @Override
    public void a(c.a.b.a.h.B trackGroups, c.a.b.a.j.j trackSelections) {

    }

    @Override
    public void a(c.a.b.a.x error) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
