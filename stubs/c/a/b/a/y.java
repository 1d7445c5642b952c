// Stand-in for ExoPlayer's player interface, written for this app; it holds the event listener.
package c.a.b.a;

public class y {

    /** The player's event listener. */
    public interface a_2 {

        void a();

        void a(boolean isLoading);

        void a(boolean playWhenReady, int playbackState);

        void a(I timeline, Object manifest, int reason);

        void a(f_2 trackGroups);

        void b(int repeatMode);

        void a(c.a.b.a.h.B trackGroups, c.a.b.a.j.j trackSelections);

        void a(x error);
    }
}
