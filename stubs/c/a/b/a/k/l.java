// Stand-in for ExoPlayer's bandwidth meter, written for this app. It measures nothing.
package c.a.b.a.k;

public class l {
}
