// Stand-in for ExoPlayer's data spec, written for this app: the uri to open.
package c.a.b.a.k;

import android.net.Uri;

public class i {

    public final Uri uri;

    public i(Uri uri) {
        this.uri = uri;
    }
}
