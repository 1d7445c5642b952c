// Stand-in for ExoPlayer's data source interface, written for this app.
package c.a.b.a.k;

import android.net.Uri;

import java.io.IOException;

public interface g {

    /** Opens the source and returns its length in bytes. */
    long a(i spec) throws IOException;

    Uri getUri();

    /** Reads into the buffer; returns the count read, or -1 at the end. */
    int a(byte[] buffer, int offset, int length) throws IOException;

    void close() throws IOException;

    /** A data-source factory. */
    public interface a_2 {

        g a();
    }
}
