// Stand-in for ExoPlayer's default extractors factory, written for this app. It holds nothing.
package c.a.b.a.e;

public class c_2 implements h_2 {
}
