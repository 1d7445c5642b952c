// Stand-in for ExoPlayer's asset data source, written for this app: it reads an asset:///path
// uri from the app's assets.
package c.a.b.a.k;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class c_2 implements g {

    private final Context context;
    private Uri uri;
    private InputStream stream;

    public c_2(Context context) {
        this.context = context;
    }

    /** Opens the asset and returns its length; it may be opened again. */
    @Override
    public long a(i spec) throws a_2 {
        try {
            close();
            // Only the leading slash is cut, whereas ExoPlayer's asset source also strips an
            // /android_asset/ prefix, so such a uri fails to open here.
            stream = context.getAssets().open(spec.uri.getPath().substring(1));
            uri = spec.uri;
            // An asset's stream tells the whole length left, compressed or not.
            return stream.available();
        } catch (IOException e) {
            throw new a_2(e);
        }
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public int a(byte[] buffer, int offset, int length) throws IOException {
        return stream.read(buffer, offset, length);
    }

    @Override
    public void close() throws IOException {
        if (stream != null) {
            InputStream open = stream;
            stream = null;
            open.close();
        }
    }

    /** Thrown when the asset cannot be opened. */
    public static class a_2 extends IOException {

        public a_2(IOException cause) {
            super(cause);
        }
    }
}
