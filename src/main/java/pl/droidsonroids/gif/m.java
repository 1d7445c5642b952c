/*
 * Pairs two int arrays with index constants into them; GifView_loopCount 1, for example, selects
 * the second entry of GifView.
 */
package pl.droidsonroids.gif;

final public class m {
    public static final int GifTextureView_gifSource = 0;
    public static final int GifTextureView_isOpaque = 1;
    public static final int GifView_freezesAnimation = 0;
    public static final int GifView_loopCount = 1;
    final public static int[] GifTextureView = new int[] {2130837664, 2130837680};
    final public static int[] GifView = new int[] {2130837662, 2130837710};
}
