/*
 * Plays PCM through the AudioTrackHelp singleton while collecting every WebTtsWsState value posted
 * on the bus. A short buffer followed by end must report state 5 exactly once and leave nothing
 * playing. A longer buffer must count as playing until stopNotfin stops it, and release frees the
 * helper last.
 */
package dhf.lib.trans.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import dhf.lib.base.utils.LiveDataBus;

/** Spoken sentences are chained on "WebTtsWsState": 5 once a sentence has been played; a stop ends playing at once. */
@RunWith(RobolectricTestRunner.class)
public class AudioTrackHelpTest {
    @Test
    public void reportsTheEndOfEachSentence() throws Exception {
        List<Integer> states = new ArrayList<>();
        LiveDataBus.get("WebTtsWsState", Integer.class).observeForever(states::add);
        AudioTrackHelp help = AudioTrackHelp.getInstance();

        help.write(new byte[3200]); // 0.1 s of 16 kHz mono PCM
        help.end();
        waitFor(() -> !states.isEmpty());
        // A list holding only 5 means the sentence's end was reported once, with no other state
        // posted.
        assertEquals(List.of(5), states);
        assertFalse(help.isplay());

        // 32000 bytes is one second at the same rate, long enough to still be playing when
        // checked.
        help.write(new byte[32000]);
        assertTrue(help.isplay());
        help.stopNotfin();
        assertFalse(help.isplay());
        help.release();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of 10 ms, about three seconds, idling the main looper each time so bus
        // posts reach the observer; on timeout it returns quietly and the next assertion fails.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }
}
