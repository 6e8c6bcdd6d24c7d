/*
 * Checks that WaveHeader.convertAudioFiles overwrites the first 44 bytes of a PCM file with a WAV
 * header, keeps the sample bytes after it unchanged, and returns true. For a path that cannot be
 * read, it returns false and creates no file.
 */
package dhf.lib.trans.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/** A recording's PCM file (with a 44-byte placeholder header) becomes a 16 kHz mono 16-bit WAV in place. */
@RunWith(RobolectricTestRunner.class)
public class WaveHeaderTest {
    @Test
    public void rewritesTheHeaderInPlace() throws Exception {
        File file = File.createTempFile("record", ".pcm");
        byte[] samples = {1, 2, 3, 4, 5, 6};
        // The 44 header bytes are left zero and the samples follow them, so every header value
        // checked below must come from the conversion.
        byte[] pcm = new byte[44 + samples.length];
        System.arraycopy(samples, 0, pcm, 44, samples.length);
        Files.write(file.toPath(), pcm);

        assertTrue(WaveHeader.convertAudioFiles(file.getPath()));

        byte[] wav = Files.readAllBytes(file.toPath());
        assertEquals(44 + samples.length, wav.length);
        ByteBuffer header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(wav, 0, 4, StandardCharsets.US_ASCII));
        // The RIFF chunk size is the data length plus the 36 header bytes after the first 8: 6 +
        // 36 = 42.
        assertEquals(samples.length + 36, header.getInt(4));
        assertEquals("WAVEfmt ", new String(wav, 8, 8, StandardCharsets.US_ASCII));
        assertEquals(16, header.getInt(16));
        assertEquals(1, header.getShort(20));
        assertEquals(1, header.getShort(22));
        assertEquals(16000, header.getInt(24));
        // The byte rate is 16000 samples per second × 1 channel × 2 bytes = 32000, and the block
        // align checked next is 1 channel × 2 bytes = 2.
        assertEquals(32000, header.getInt(28));
        assertEquals(2, header.getShort(32));
        assertEquals(16, header.getShort(34));
        assertEquals("data", new String(wav, 36, 4, StandardCharsets.US_ASCII));
        // The data chunk size counts only the sample bytes (6), not the header, so the file length
        // stays 44 + 6.
        assertEquals(samples.length, header.getInt(40));
        assertArrayEquals(samples, Arrays.copyOfRange(wav, 44, wav.length));
        file.delete();
    }

    @Test
    public void aRecordingThatCantBeReadIsNotWritten() throws Exception {
        File missing = new File(Files.createTempDirectory("record").toFile(), "none.pcm");
        assertFalse(WaveHeader.convertAudioFiles(missing.getPath()));
        // The false result comes with nothing written, so the missing path is not created.
        assertFalse(missing.exists());
    }
}
