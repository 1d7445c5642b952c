// Stand-in for ExoPlayer's default data-source factory, written for this app: it makes asset
// data sources.
package c.a.b.a.k;

import android.content.Context;

public class n implements g.a_2 {

    private final Context context;

    public n(Context context, String userAgent, l bandwidthMeter) {
        this.context = context;
    }

    @Override
    public g a() {
        // This is always an asset source; userAgent and bandwidthMeter go unused, unlike in
        // ExoPlayer's factory.
        return new c_2(context);
    }
}
