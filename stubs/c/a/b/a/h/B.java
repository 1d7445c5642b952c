// Stand-in for ExoPlayer's track group array, written for this app. It holds nothing.
package c.a.b.a.h;

public class B {
}
