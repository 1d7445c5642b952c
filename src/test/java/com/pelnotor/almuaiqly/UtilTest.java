/*
 * Tests the time parser, the asset font of RobotoTextView, and the timing and callback of
 * ViewFader.fadeOut.
 */
package com.pelnotor.almuaiqly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelnotor.almuaiqly.util.AppState;
import com.pelnotor.almuaiqly.util.ViewFader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void parseTimeTakesHoursAndMinutesOrGivesZero() {
        // 1:30 is 1 h 30 min: (1 × 60 + 30) × 60 000 = 5 400 000 ms; each malformed form below
        // gives 0 rather than an exception.
        assertEquals(5_400_000, AppState.parseTime("1:30"));
        assertEquals(0, AppState.parseTime("1:"));
        assertEquals(0, AppState.parseTime("a:30"));
        assertEquals(0, AppState.parseTime("1::30"));
    }

    @Test
    public void robotoTextViewFromALayoutUsesTheAssetFont() {
        TextView view = (TextView) LayoutInflater.from(Host.app()).inflate(R.layout.playlist_item, null);
        assertTrue(view instanceof RobotoTextView);
        assertNotEquals(Typeface.DEFAULT, view.getTypeface());
        // assertSame means loadTypeface must return the very same Typeface object on each call,
        // not an equal copy.
        assertSame(RobotoTextView.loadTypeface(Host.app(), 0), view.getTypeface());
    }

    @Test
    public void fadeOutEndsAtAlphaZeroAfterHalfASecondAndRunsTheCallback() {
        View view = Robolectric.buildActivity(About.class).setup().get().findViewById(R.id.aboutText);
        AtomicBoolean finished = new AtomicBoolean();
        ViewFader.fadeOut(view, () -> finished.set(true));
        // These are checked before idling, so fadeOut must neither finish nor change alpha
        // synchronously.
        assertFalse(finished.get());
        assertEquals(1f, view.getAlpha(), 0f);
        Host.idle(500);
        // Alpha is exactly 0 after 500 ms with zero tolerance, so the fade, callback included,
        // must be done by then.
        assertEquals(0f, view.getAlpha(), 0f);
        assertTrue(finished.get());
    }
}
