// Stand-in for ExoPlayer's track selection array, written for this app. It holds nothing.
package c.a.b.a.j;

public class j {
}
