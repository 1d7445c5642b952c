/*
 * Clicks the player's playlist and about buttons, builds each activity from the intent the click
 * recorded on the player's shadow, and checks what that activity shows; the playlist test also
 * checks the result a picked row sends back.
 */
package com.pelnotor.almuaiqly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private PlayerActivity player;

    @Before
    public void setUp() {
        Host.reset();
        player = Host.openPlayer();
        Host.runService();
    }

    @Test
    public void playListShowsTheSurahsAndReturnsThePickedOne() {
        player.findViewById(R.id.btnPlaylist).performClick();
        // The button must start the playlist for a result; with a plain start this returns null
        // and reading .intent throws.
        Intent request = shadowOf(player).getNextStartedActivityForResult().intent;
        PlayList playList = Robolectric.buildActivity(PlayList.class, request).setup().get();
        ListView list = playList.findViewById(R.id.playlist);
        assertEquals(114, list.getAdapter().getCount());
        assertEquals("سورة الفاتحة", list.getAdapter().getItem(0));
        assertEquals("سورة الناس", list.getAdapter().getItem(113));

        list.performItemClick(null, 17, 17);
        // The result code is 100, not RESULT_OK, and the row's position 17 comes back as
        // songIndex; the -1 default makes a missing extra fail the check.
        assertEquals(100, shadowOf(playList).getResultCode());
        assertEquals(17, shadowOf(playList).getResultIntent().getIntExtra("songIndex", -1));
        assertTrue(playList.isFinishing());
    }

    @Test
    public void aboutOpensAndShowsItsText() {
        player.findViewById(R.id.btnAbout).performClick();
        // About is started without a result, so it is read with getNextStartedActivity instead.
        About about = Robolectric.buildActivity(About.class, shadowOf(player).getNextStartedActivity()).setup().get();
        TextView text = about.findViewById(R.id.aboutText);
        assertEquals(about.getString(R.string.about_text), text.getText().toString());
        // isShown also fails if any parent of the text is hidden, not only the view itself.
        assertTrue(text.isShown());
    }
}
