// Stand-in for ExoPlayer's adaptive track selection, written for this app; it holds the factory.
package c.a.b.a.j;

import c.a.b.a.k.l;

public class a_2 {

    /** The track selection factory. */
    public static class a_3 {

        /**
         * bandwidthMeter is dropped here; ExoPlayer's factory keeps it.
         */
        public a_3(l bandwidthMeter) {
        }
    }
}
