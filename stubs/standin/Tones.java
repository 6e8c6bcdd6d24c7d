package standin;

import java.io.ByteArrayOutputStream;

/**
 * Shared by the stand-ins of the speech synthesisers (AIUI, the Volcengine speech engine, the
 * overseas TTS of com.artillery.ctc). Voices can't be rebuilt here, so a text is "spoken" as a
 * row of short tones: 80 ms per character, its pitch taken from the character, and silence for
 * spaces and punctuation. The audio is 16-bit little-endian mono PCM.
 */
public final class Tones {
    private static final int CHAR_MS = 80;

    private Tones() {
    }

    public static byte[] speak(String text, int sampleRate) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int n = sampleRate * CHAR_MS / 1000;
        int ramp = sampleRate / 200;
        text.codePoints().forEach(cp -> {
            boolean sounding = Character.isLetterOrDigit(cp);
            double freq = 220 + (cp % 24) * 20;
            for (int i = 0; i < n; i++) {
                double gain = Math.min(1.0, Math.min(i, n - 1 - i) / (double) ramp);
                int s = sounding ? (int) (8000 * gain * Math.sin(2 * Math.PI * freq * i / sampleRate)) : 0;
                out.write(s & 0xFF);
                out.write((s >> 8) & 0xFF);
            }
        });
        return out.toByteArray();
    }

    /** The PCM wrapped as a WAV file. */
    public static byte[] wav(byte[] pcm, int sampleRate) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write('R'); out.write('I'); out.write('F'); out.write('F');
        int32(out, 36 + pcm.length);
        out.write('W'); out.write('A'); out.write('V'); out.write('E');
        out.write('f'); out.write('m'); out.write('t'); out.write(' ');
        int32(out, 16);
        int16(out, 1);
        int16(out, 1);
        int32(out, sampleRate);
        int32(out, sampleRate * 2);
        int16(out, 2);
        int16(out, 16);
        out.write('d'); out.write('a'); out.write('t'); out.write('a');
        int32(out, pcm.length);
        out.write(pcm, 0, pcm.length);
        return out.toByteArray();
    }

    private static void int32(ByteArrayOutputStream out, int v) {
        int16(out, v & 0xFFFF);
        int16(out, (v >>> 16) & 0xFFFF);
    }

    private static void int16(ByteArrayOutputStream out, int v) {
        out.write(v & 0xFF);
        out.write((v >> 8) & 0xFF);
    }
}
