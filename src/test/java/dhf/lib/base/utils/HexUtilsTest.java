/*
 * Pins the output format of HexUtils' byte formatting and the frame trimming.
 */
package dhf.lib.base.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hex helpers that the custom-command log lines and frame trimming rest on. */
@RunWith(RobolectricTestRunner.class)
public class HexUtilsTest {
    @Test
    public void formatsAndTrimsFrames() {
        // Each byte becomes two upper-case digits plus a space, the last byte included; null gives
        // an empty string.
        assertEquals("0A FF ", HexUtils.bytesToHex(new byte[]{0x0A, (byte) 0xFF}));
        assertEquals("", HexUtils.bytesToHex(null));
        assertEquals("05", HexUtils.byteToHEx((byte) 5));
        assertArrayEquals(new byte[]{4, 5, 6}, HexUtils.trimByteArray(new byte[]{1, 2, 3, 4, 5, 6, 7, 8}));
        // Eight bytes trim to the three after the first three, dropping the last two; four bytes
        // give null.
        assertNull(HexUtils.trimByteArray(new byte[]{1, 2, 3, 4}));
    }
}
