// Stand-in for AndroidX Media's media-button receiver, written for this app. It is registered
// in the manifest and makes the notification's media-button intents.
package androidx.media.session;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.session.PlaybackState;
import android.view.KeyEvent;

public class MediaButtonReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Nothing in the app acts on a media-button key.
    }

    /** A broadcast of the media key for the action; only stop is known, else null. */
    public static PendingIntent a(Context context, long action) {
        int keyCode;
        if (action == PlaybackState.ACTION_STOP) {
            keyCode = KeyEvent.KEYCODE_MEDIA_STOP;
        } else {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        intent.setComponent(new ComponentName(context, MediaButtonReceiver.class));
        intent.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        return PendingIntent.getBroadcast(context, keyCode, intent, 0);
    }
}
