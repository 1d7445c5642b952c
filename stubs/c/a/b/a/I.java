// Stand-in for ExoPlayer's timeline, written for this app. It holds nothing.
package c.a.b.a;

public class I {
}
