// Stand-in for ExoPlayer's utility class, written for this app; only the user-agent helper.
package c.a.b.a.l;

import android.content.Context;
import android.content.pm.PackageManager;

public class B {

    /** A user agent like "name/1.0", from the name and the app's version name. */
    public static String a(Context context, String name) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "?";
        }
        // Unlike ExoPlayer's helper, no Android release or library part is appended.
        return name + "/" + version;
    }
}
