// Stand-in for ExoPlayer's player, written for this app. There is no audio output: it decodes
// nothing, reads the track's length from the first MP3 frame header, and moves the position on
// with the clock. All times are in ms.
package c.a.b.a;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import c.a.b.a.h.h;
import c.a.b.a.k.g;
import c.a.b.a.k.i;

import java.io.IOException;
import java.util.ArrayList;

public class G {

    // Layer III bit rates in kbps by index; 0 marks a free or bad index.
    private static final int[] MPEG1_KBPS = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 0};
    private static final int[] MPEG2_KBPS = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160, 0};

    private final ArrayList<y.a_2> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private g dataSource;
    private boolean playWhenReady;
    private int state = 1;
    private long durationMs;
    // The position at startTime; while playing, the clock adds to it.
    private long positionMs;
    private long startTime;
    private boolean released;

    // Ends the track when the position reaches the duration.
    private final Runnable ender = new Runnable() {
        @Override
        public void run() {
            positionMs = durationMs;
            state = 4;
            report();
        }
    };

    G() {
    }

    /** Adds a listener. */
    public void a(y.a_2 listener) {
        listeners.add(listener);
    }

    /** Prepares the source: reads its duration, then reports buffering and ready. */
    public void a(h source) {
        handler.removeCallbacks(ender);
        closeSource();
        positionMs = 0;
        durationMs = 0;
        dataSource = source.dataSourceFactory.a();
        try {
            // Unlike ExoPlayer, whose prepare loads on its own thread, this opens and scans the
            // source on the caller's thread before returning.
            long length = dataSource.a(new i(source.uri));
            durationMs = readDurationMs(dataSource, length);
        } catch (IOException e) {
            state = 1;
            final x error = new x(e);
            handler.post(() -> {
                for (y.a_2 listener : listeners) {
                    listener.a(error);
                }
            });
            return;
        }
        state = 2;
        report();
        state = 3;
        report();
        scheduleEnd();
    }

    /** Sets play-when-ready. */
    public void b(boolean playWhenReady) {
        holdPosition();
        this.playWhenReady = playWhenReady;
        // A report is posted even when the value does not change, where ExoPlayer tells listeners
        // only on a change.
        report();
        scheduleEnd();
    }

    /** Whether it plays when ready. */
    public boolean c() {
        return playWhenReady;
    }

    /** Seeks; the state does not change. */
    public void a(long positionMs) {
        this.positionMs = Math.max(0, Math.min(positionMs, durationMs));
        scheduleEnd();
    }

    /**
     * This gives 0 until a prepare succeeds, where ExoPlayer reports C.TIME_UNSET for an unknown
     * duration.
     */
    public long getDuration() {
        return durationMs;
    }

    public long getCurrentPosition() {
        if (!isPlaying()) {
            return positionMs;
        }
        return Math.min(durationMs, positionMs + SystemClock.elapsedRealtime() - startTime);
    }

    /** Stops; the position is kept. */
    public void i() {
        holdPosition();
        state = 1;
        report();
        scheduleEnd();
    }

    /** Releases: nothing more is reported and the data source is closed. */
    public void a() {
        released = true;
        handler.removeCallbacksAndMessages(null);
        closeSource();
    }

    private boolean isPlaying() {
        return state == 3 && playWhenReady;
    }

    // Folds the time played so far into positionMs, before the state or play-when-ready changes.
    private void holdPosition() {
        positionMs = getCurrentPosition();
        startTime = SystemClock.elapsedRealtime();
    }

    // Schedules the end for the time left when playing; otherwise only cancels it.
    private void scheduleEnd() {
        handler.removeCallbacks(ender);
        if (isPlaying()) {
            startTime = SystemClock.elapsedRealtime();
            handler.postDelayed(ender, durationMs - positionMs);
        }
    }

    // Posts the current (playWhenReady, state) to the listeners on the main looper.
    private void report() {
        if (released) {
            return;
        }
        final boolean reportedPlayWhenReady = playWhenReady;
        final int reportedState = state;
        handler.post(() -> {
            for (y.a_2 listener : listeners) {
                listener.a(reportedPlayWhenReady, reportedState);
            }
        });
    }

    private void closeSource() {
        if (dataSource == null) {
            return;
        }
        try {
            dataSource.close();
        } catch (IOException e) {
            // Nothing is playing from it any more.
        }
        dataSource = null;
    }

    /**
     * Finds the first MPEG audio frame header and returns length * 8 / kbps. An ID3v2 tag at the
     * start is skipped by its size, since cover art in it can look like a frame header.
     */
    private static long readDurationMs(g source, long length) throws IOException {
        byte[] buffer = new byte[8192];
        byte[] tagHeader = new byte[10];
        long offset = 0;
        long tagEnd = 0;
        int first = 0;
        int second = 0;
        int read;
        while ((read = source.a(buffer, 0, buffer.length)) != -1) {
            for (int n = 0; n < read; n++, offset++) {
                int third = buffer[n] & 0xFF;
                if (offset < 10) {
                    tagHeader[(int) offset] = (byte) third;
                    if (offset == 9 && tagHeader[0] == 'I' && tagHeader[1] == 'D' && tagHeader[2] == '3') {
                        tagEnd = 10 + ((tagHeader[6] & 0x7F) << 21) + ((tagHeader[7] & 0x7F) << 14)
                                + ((tagHeader[8] & 0x7F) << 7) + (tagHeader[9] & 0x7F);
                        if ((tagHeader[5] & 0x10) != 0) {
                            tagEnd += 10; // footer
                        }
                    }
                }
                // first, second and third are the first three bytes of a candidate header.
                if (offset >= tagEnd + 2 && first == 0xFF && (second & 0xE0) == 0xE0) {
                    int kbps = layer3Kbps(second, third);
                    if (kbps > 0) {
                        // Only the first frame's rate is used, so a variable-bit-rate file gets an
                        // estimate, where ExoPlayer reads a Xing or VBRI header when one is
                        // present.
                        return length * 8 / kbps;
                    }
                }
                first = second;
                second = third;
            }
        }
        throw new IOException("No MPEG audio frame header found");
    }

    // The bit rate of a Layer III header, or 0 when the bytes are not a valid one.
    private static int layer3Kbps(int second, int third) {
        int version = (second >> 3) & 3; // 3: MPEG-1, 2: MPEG-2, 0: MPEG-2.5, 1: reserved
        int layer = (second >> 1) & 3; // 1: Layer III
        int sampleRateIndex = (third >> 2) & 3;
        if (version == 1 || layer != 1 || sampleRateIndex == 3) {
            return 0;
        }
        int index = third >> 4;
        return version == 3 ? MPEG1_KBPS[index] : MPEG2_KBPS[index];
    }
}
