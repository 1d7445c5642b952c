// Stand-in for ExoPlayer's player factory, written for this app. The player plays no audio.
package c.a.b.a;

import android.content.Context;

import c.a.b.a.j.d_2;

public class h_2 {

    /** Makes a player. */
    public static G a(Context context, d_2 trackSelector) {
        // Both arguments are ignored, where ExoPlayerFactory uses them to build a working player.
        return new G();
    }
}
