// Stand-in for ExoPlayer's extractors-factory interface, written for this app.
package c.a.b.a.e;

public interface h_2 {
}
