package standin;

import java.util.Locale;

/**
 * Shared by the stand-ins of the speech recognisers (AIUI, the Volcengine speech engine, the
 * overseas ASR of com.artillery.ctc). Speech can't be recognised here, so what they hear is
 * told from the audio's loudness: 20 ms frames of 16-bit little-endian PCM whose RMS passes a
 * threshold are voice; voice begins at the first such frame and ends after 600 ms without one.
 * While voice goes on, a partial result comes every 500 ms; at its end the final one. The text
 * of a result says how long the voice lasted, e.g. "[voice 1.2 s]".
 */
public final class VoiceSegmenter {

    public interface Listener {
        void onBegin(long offsetMs);

        void onPartial(String text, long offsetMs, long durationMs);

        void onEnd(String text, long offsetMs, long durationMs);
    }

    private static final int FRAME_MS = 20;
    private static final double THRESHOLD = 600;
    private static final long END_SILENCE_MS = 600;
    private static final long PARTIAL_MS = 500;

    private final int frameBytes;
    private final Listener listener;
    private final byte[] carry;
    private int carried;
    private long position;
    private boolean inVoice;
    private long start;
    private long lastVoice;
    private long lastPartial;

    public VoiceSegmenter(int sampleRate, int channels, Listener listener) {
        this.frameBytes = sampleRate / (1000 / FRAME_MS) * channels * 2;
        this.listener = listener;
        this.carry = new byte[frameBytes];
    }

    public void feed(byte[] pcm, int length) {
        int i = 0;
        while (i < length) {
            int n = Math.min(frameBytes - carried, length - i);
            System.arraycopy(pcm, i, carry, carried, n);
            carried += n;
            i += n;
            if (carried == frameBytes) {
                frame(rms(carry));
                carried = 0;
            }
        }
    }

    /** Ends the voice that is going on, if any. */
    public void flush() {
        if (inVoice) {
            inVoice = false;
            listener.onEnd(text(lastVoice - start), start, lastVoice - start);
        }
    }

    private void frame(double rms) {
        boolean voiced = rms > THRESHOLD;
        if (voiced) {
            if (!inVoice) {
                inVoice = true;
                start = position;
                lastPartial = position;
                listener.onBegin(start);
            }
            lastVoice = position + FRAME_MS;
        }
        position += FRAME_MS;
        if (inVoice) {
            if (position - lastVoice >= END_SILENCE_MS) {
                flush();
            } else if (position - lastPartial >= PARTIAL_MS) {
                lastPartial = position;
                listener.onPartial(text(lastVoice - start), start, lastVoice - start);
            }
        }
    }

    private static double rms(byte[] frame) {
        double sum = 0;
        int n = frame.length / 2;
        for (int i = 0; i < n; i++) {
            int s = (short) ((frame[2 * i] & 0xFF) | (frame[2 * i + 1] << 8));
            sum += (double) s * s;
        }
        return Math.sqrt(sum / Math.max(1, n));
    }

    private static String text(long durationMs) {
        return String.format(Locale.ROOT, "[voice %.1f s]", durationMs / 1000f);
    }
}
