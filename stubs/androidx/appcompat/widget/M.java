// Stand-in for AppCompat's text view, written for this app: a plain platform TextView.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class M extends TextView {

    public M(Context context) {
        super(context);
    }

    public M(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public M(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
