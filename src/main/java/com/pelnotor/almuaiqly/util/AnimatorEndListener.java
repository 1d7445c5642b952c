/*
 * Animation listener used by ViewFader that invokes the optional FadeCallback when the animation
 * ends, skipping it when none was given.
 */
package com.pelnotor.almuaiqly.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class AnimatorEndListener extends AnimatorListenerAdapter {
    final ViewFader.FadeCallback callback;

    AnimatorEndListener(ViewFader.FadeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (this.callback != null) {
            this.callback.onFinished();
        }

        super.onAnimationEnd(animator);
    }
}
