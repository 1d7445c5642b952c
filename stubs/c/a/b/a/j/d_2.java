// Stand-in for ExoPlayer's default track selector, written for this app. It selects nothing.
package c.a.b.a.j;

public class d_2 {

    public d_2(a_2.a_3 trackSelectionFactory) {
    }
}
