// Stand-in for ExoPlayer's playback error, written for this app.
package c.a.b.a;

public class x extends Exception {

    public x(Throwable cause) {
        super(cause);
    }
}
