// Stand-in for AndroidX Media's notification compat classes, written for this app. The media
// style's values are read by the notification builder (androidx.core.app.k.c_2).
package androidx.media;

import android.app.PendingIntent;
import android.media.session.MediaSession;

public class a {

    /** The media style. */
    public static class a_2 {

        public MediaSession.Token token;
        public int[] compactActions;
        // The cancel button and its intent have no platform equivalent on new Android; they are
        // only kept.
        public boolean showCancelButton;
        public PendingIntent cancelButtonIntent;

        public a_2() {
        }

        /** The session's token. */
        public a_2 a(MediaSession.Token token) {
            this.token = token;
            return this;
        }

        /** Whether the cancel button is shown. */
        public a_2 a(boolean showCancelButton) {
            this.showCancelButton = showCancelButton;
            return this;
        }

        /** The indexes of the actions shown in the compact view. */
        public a_2 a(int[] compactActions) {
            this.compactActions = compactActions;
            return this;
        }

        /** The cancel intent. */
        public a_2 a(PendingIntent cancelButtonIntent) {
            this.cancelButtonIntent = cancelButtonIntent;
            return this;
        }
    }
}
