/*
 * Tests call these in order: reset the statics, open PlayerActivity, run the service command the
 * screen queued, then advance the main looper so the player's events arrive.
 */
package com.pelnotor.almuaiqly;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.pelnotor.almuaiqly.util.AppState;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Does the host's part for the tests: Robolectric only records startService, so the service's
 * commands are run here, and the main looper is run for the player's events.
 */
final class Host {

    private Host() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    // The statics keep their values between tests: back to how a fresh start has them.
    static void reset() {
        AppState.clickCount = -2;
        AppState.isPlaying = false;
        AppState.sleepTimerActive = false;
        // resumable true and a null exoPlayer make the first play press send ACTION_PLAY.
        AppState.resumable = true;
        PlayerActivity.isRepeating = false;
        PlayerActivity.isShuffling = false;
        PlayerService.exoPlayer = null;
        PlayerService.trackIndex = 0;
        PlayerService.playlist = null;
    }

    static PlayerActivity openPlayer() {
        return Robolectric.buildActivity(PlayerActivity.class).setup().get();
    }

    // The action of the next service start that the app asked for, or null.
    static String nextServiceAction() {
        // getNextStartedService takes the intent off Robolectric's queue, so each start is read
        // once. The tests use peekNextStartedService to look without taking.
        Intent intent = shadowOf(app()).getNextStartedService();
        return intent == null ? null : intent.getAction();
    }

    // Creates PlayerService and runs the command the screen sent as it opened.
    static PlayerService runService() {
        PlayerService service = Robolectric.buildService(PlayerService.class).create().get();
        // If the screen sent nothing, the null action still goes to onStartCommand.
        send(service, nextServiceAction());
        return service;
    }

    static void send(PlayerService service, String action) {
        service.onStartCommand(new Intent(app(), PlayerService.class).setAction(action), 0, 1);
        // idle(0) runs the tasks already due, so the player events caused by the command are
        // handled before the caller checks.
        idle(0);
    }

    static void idle(long millis) {
        // Moves the looper clock on by millis and runs everything due by then; this is how the
        // tests let tracks play and end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static int imageOf(android.widget.ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
