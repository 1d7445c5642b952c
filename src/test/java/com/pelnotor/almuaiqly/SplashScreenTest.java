/*
 * Checks that the splash screen is the app's launcher, that it shows its progress layout, and that
 * it hands over to the player on its own, without waiting for the interstitial.
 */
package com.pelnotor.almuaiqly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void theLauncherShowsProgressThenOpensThePlayerWhileTheAdIsStillLoading() {
        // The intent is read from the package manager, so the manifest's launcher entry is what
        // gets checked.
        Intent launch = Host.app().getPackageManager().getLaunchIntentForPackage(Host.app().getPackageName());
        assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.lyt_progress).getVisibility());

        assertFalse(splash.isFinishing());
        // This is asserted before Host.idle, so the player must start while c() is still true.
        assertTrue(splash.interstitialAd.c());

        Host.idle(3200);
        assertEquals(PlayerActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
