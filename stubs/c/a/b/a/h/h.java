// Stand-in for ExoPlayer's extractor media source, written for this app. It only keeps the uri
// and the data-source factory, which the player reads.
package c.a.b.a.h;

import android.net.Uri;
import android.os.Handler;

import c.a.b.a.e.h_2;
import c.a.b.a.k.g;

public class h {

    public final Uri uri;
    public final g.a_2 dataSourceFactory;

    /**
     * The other three arguments are dropped, so load errors never reach eventListener as they do
     * in ExoPlayer.
     */
    public h(Uri uri, g.a_2 dataSourceFactory, h_2 extractorsFactory, Handler eventHandler, a_2 eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    /** The event-listener type. */
    public interface a_2 {
    }
}
