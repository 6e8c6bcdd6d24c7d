/*
 * Feeds HealthUtil a raw frame as the earbuds send it and checks the cut-out offline heart-rate
 * record, the year read from two bytes, the local timestamp built from the date fields, and empty
 * results for inputs without a complete frame.
 */
package dhf.lib.base.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** Reading an offline heart-rate record out of the earbuds' raw frame. */
@RunWith(RobolectricTestRunner.class)
public class HealthUtilTest {

    @Test
    public void offlineRecordIsCutFromTheRawFrame() {
        // RCSP header, then the custom frame AA F1 C6 <year hi lo> <M D h m s> <value> 55
        byte[] raw = {(byte) 0xFE, (byte) 0xDC, 0x01, (byte) 0xAA, (byte) 0xF1, (byte) 0xC6, 0x07, (byte) 0xE8,
                3, 18, 15, 30, 5, 72, 0x55, (byte) 0xEF};
        // The returned frame runs from 0xAA through 0x55; the three header bytes before it and the
        // trailing 0xEF are dropped.
        byte[] frame = HealthUtil.extractData(raw);
        assertArrayEquals(new byte[]{(byte) 0xAA, (byte) 0xF1, (byte) 0xC6, 0x07, (byte) 0xE8, 3, 18, 15, 30, 5, 72, 0x55}, frame);
        // High byte first: 0x07 × 256 + 0xE8 = 1792 + 232 = 2024.
        assertEquals(2024, HealthUtil.twoBytesToInt(frame[3], frame[4]));

        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(HealthUtil.getTimestampMillis(2024, frame[5], frame[6], frame[7], frame[8], frame[9]));
        assertEquals(2024, at.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, at.get(Calendar.MONTH));
        assertEquals(18, at.get(Calendar.DAY_OF_MONTH));
        assertEquals(15, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        assertEquals(5, at.get(Calendar.SECOND));

        // Neither input holds a full frame: the first has no 0xAA, the second no closing 0x55;
        // both give an empty array, not null.
        assertEquals(0, HealthUtil.extractData(new byte[]{1, 2, 3}).length);
        assertEquals(0, HealthUtil.extractData(new byte[]{(byte) 0xAA, 1, 2}).length);
    }
}
