// Stand-in for AndroidX's local broadcast manager, written for this app. Receivers are
// registered on the Context itself, so that the system's phone-state broadcast reaches them.
package b.k.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public class b_2 {

    private final Context context;

    private b_2(Context context) {
        this.context = context;
    }

    /** An instance bound to the Context. */
    public static b_2 a(Context context) {
        return new b_2(context);
    }

    /** Registers the receiver. */
    public void a(BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter);
    }

    /** Unregisters the receiver; throws IllegalArgumentException when it is not registered. */
    public void a(BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }
}
