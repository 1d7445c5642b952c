// Stand-in for the support library's media session, written for this app. It hands on to
// android.media.session.MediaSession.
package android.support.v4.media.session;

import android.content.Context;
import android.media.session.MediaSession;

public class MediaSessionCompat {

    private final MediaSession session;

    public MediaSessionCompat(Context context, String tag) {
        session = new MediaSession(context, tag);
    }

    /** Sets the session's flags. */
    @SuppressWarnings("deprecation")
    public void a(int flags) {
        session.setFlags(flags);
    }

    /** The session's token. */
    public MediaSession.Token a() {
        return session.getSessionToken();
    }
}
