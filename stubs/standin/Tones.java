package standin;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

import java.io.ByteArrayOutputStream;

/**
 * Shared by the stand-ins of the speech synthesisers (AIUI, the Volcengine speech engine, the
 * overseas TTS of com.artillery.ctc) and the backend's AI music. Voices can't be rebuilt here,
 * so a text is "spoken" as a row of short tones: 80 ms per character, its pitch taken from the
 * character, and silence for spaces and punctuation. The audio is 16-bit little-endian mono
 * PCM; play plays it.
 */
public final class Tones {
    private static final int CHAR_MS = 80;

    private Tones() {
    }

    public static byte[] speak(String text, int sampleRate) {
        return speak(text, sampleRate, 220);
    }

    /** The same with the lowest pitch at base Hz (a male voice sings lower). */
    public static byte[] speak(String text, int sampleRate, double base) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int n = sampleRate * CHAR_MS / 1000;
        int ramp = sampleRate / 200;
        text.codePoints().forEach(cp -> {
            boolean sounding = Character.isLetterOrDigit(cp);
            double freq = base + (cp % 24) * base / 11;
            for (int i = 0; i < n; i++) {
                double gain = Math.min(1.0, Math.min(i, n - 1 - i) / (double) ramp);
                int s = sounding ? (int) (8000 * gain * Math.sin(2 * Math.PI * freq * i / sampleRate)) : 0;
                out.write(s & 0xFF);
                out.write((s >> 8) & 0xFF);
            }
        });
        return out.toByteArray();
    }

    /** Told the share played so far, in percent; false stops the playing. */
    public interface Progress {
        boolean played(int percent);
    }

    /**
     * Plays the PCM in steps of 200 ms on an AudioTrack, telling each step's progress. Returns
     * true when all of it was played, false when progress stopped it.
     */
    public static boolean play(byte[] pcm, int sampleRate, Progress progress) {
        AudioTrack track = new AudioTrack.Builder()
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build())
                .setAudioFormat(new AudioFormat.Builder().setSampleRate(sampleRate)
                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build())
                .setBufferSizeInBytes(Math.max(pcm.length, 2))
                .setTransferMode(AudioTrack.MODE_STREAM)
                .build();
        try {
            track.play();
            int step = Math.max(2, sampleRate / 5 * 2);
            for (int off = 0; off < pcm.length; off += step) {
                track.write(pcm, off, Math.min(step, pcm.length - off));
                if (!progress.played((int) Math.min(100, (off + step) * 100L / pcm.length))) {
                    return false;
                }
            }
            return true;
        } finally {
            track.release();
        }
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
