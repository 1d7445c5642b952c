// Stand-in for ExoPlayer's playback parameters, written for this app. It holds nothing.
package c.a.b.a;

public class f_2 {
}
