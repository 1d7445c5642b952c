/*
 * Fades a view from fully opaque to transparent over 500 ms, optionally calling a FadeCallback
 * through AnimatorEndListener when it finishes.
 */
package com.pelnotor.almuaiqly.util;

import android.view.View;

public class ViewFader {
    public static void fadeOut(View view) {
        fadeOut(view, null);
    }

    public static void fadeOut(View view, FadeCallback callback) {
        view.setAlpha(1.0F);
        view.animate().setDuration(500L).setListener(new AnimatorEndListener(callback)).alpha(0.0F);
    }

    public interface FadeCallback {
        void onFinished();
    }
}
