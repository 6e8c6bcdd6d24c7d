/*
 * Generates noise on a background thread and streams it to an AudioTrack. play first calls stop,
 * then builds a new track and starts a writer thread. The thread fills 0.1-second chunks from next
 * until the volatile playing flag clears. stop clears the flag, interrupts and waits for the
 * thread, then stops and releases the track. play and stop are synchronized, so track and thread
 * change under one lock.
 */
package dhf.lib.common.utils;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.SystemClock;

import java.util.Random;

/**
 * 在手机上生成并播放噪音，直到 stop：白噪音（均匀随机样本）、粉噪音（白噪音滤成每倍频程 -3dB）、
 * 布朗噪音（白噪音积分）。16 位单声道 PCM 由后台线程一段段写进流式 AudioTrack。
 */
public class NoisePlayer {
    public static final int WHITE = 0;
    public static final int PINK = 1;
    public static final int BROWN = 2;
    /**
     * At 22050 Hz each chunk is 2205 samples, or 4410 bytes of 16-bit PCM.
     */
    private static final int SAMPLE_RATE = 22050;
    /** 每段 0.1 秒 */
    private static final int CHUNK_SAMPLES = SAMPLE_RATE / 10;

    private AudioTrack track;
    private Thread thread;
    private volatile boolean playing;

    public synchronized void play(int kind) {
        // Stopping first ensures only one track and writer thread exist at a time.
        stop();
        // At least 2205 * 4 = 8820 bytes, room for two chunks, even if the platform minimum is
        // smaller.
        int bufferBytes = Math.max(AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT), CHUNK_SAMPLES * 4);
        AudioTrack out = new AudioTrack.Builder()
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
                .setAudioFormat(new AudioFormat.Builder().setSampleRate(SAMPLE_RATE)
                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build())
                .setBufferSizeInBytes(bufferBytes)
                .setTransferMode(AudioTrack.MODE_STREAM)
                .build();
        track = out;
        // Set before the thread starts so its loop does not end at once.
        playing = true;
        out.play();
        // The thread gets the local track, so it keeps writing to the track it was started with.
        thread = new Thread(() -> write(out, kind), "noise-player");
        thread.start();
    }

    public synchronized void stop() {
        // Clearing the flag ends the loop at its next check; the interrupt below wakes a sleeping
        // writer.
        playing = false;
        if (thread != null) {
            thread.interrupt();
            try {
                // Waits at most 1 second for the writer to finish.
                thread.join(1000);
            } catch (InterruptedException e) {
                // Restores the caller's interrupt status instead of discarding it.
                Thread.currentThread().interrupt();
            }
            thread = null;
        }
        if (track != null) {
            track.stop();
            track.release();
            track = null;
        }
    }

    private void write(AudioTrack out, int kind) {
        Random random = new Random();
        // Filter state for one play: pink uses all seven slots and brown uses slot 0, so each play
        // starts from silence.
        float[] state = new float[7];
        byte[] chunk = new byte[CHUNK_SAMPLES * 2];
        long start = SystemClock.elapsedRealtime();
        long written = 0;
        while (playing) {
            for (int i = 0; i < CHUNK_SAMPLES; i++) {
                // Scales to half of full range; for example, 1.0 becomes 16383.
                short sample = (short) (next(kind, random, state) * 0.5f * Short.MAX_VALUE);
                // Little-endian, low byte first; for example, 300 (0x012C) is stored as 0x2C then
                // 0x01.
                chunk[2 * i] = (byte) sample;
                chunk[2 * i + 1] = (byte) (sample >> 8);
            }
            // A negative return is an error code, which ends the loop.
            if (out.write(chunk, 0, chunk.length) < 0) {
                break;
            }
            written += CHUNK_SAMPLES;
            // write 在设备上缓冲满时会等；不等的输出（如测试）按实际时长放慢，最多领先一段
            long ahead = written * 1000 / SAMPLE_RATE - (SystemClock.elapsedRealtime() - start) - 100;
            if (ahead > 0) {
                try {
                    Thread.sleep(ahead);
                } catch (InterruptedException e) {
                    // An interrupt from stop ends the loop.
                    break;
                }
            }
        }
    }

    /** 下一个样本，-1 到 1 */
    static float next(int kind, Random random, float[] state) {
        // Uniform in [-1, 1).
        float white = random.nextFloat() * 2 - 1;
        switch (kind) {
            case PINK:
                // Paul Kellet 的粉噪音滤波
                state[0] = 0.99886f * state[0] + white * 0.0555179f;
                state[1] = 0.99332f * state[1] + white * 0.0750759f;
                state[2] = 0.96900f * state[2] + white * 0.1538520f;
                state[3] = 0.86650f * state[3] + white * 0.3104856f;
                state[4] = 0.55000f * state[4] + white * 0.5329522f;
                state[5] = -0.7616f * state[5] - white * 0.0168980f;
                // Sums the six filter slots plus the previous sample's state[6] and a direct share
                // of white.
                float pink = state[0] + state[1] + state[2] + state[3] + state[4] + state[5] + state[6] + white * 0.5362f;
                // Saved after the sum, so it is only used in the next sample.
                state[6] = white * 0.115926f;
                // Scaled by 0.11 and clamped to [-1, 1].
                return Math.max(-1f, Math.min(1f, pink * 0.11f));
            case BROWN:
                // Integrates white with a leak: dividing by 1.02 pulls it back toward zero so it
                // does not drift. For example, from 0 with white 1 this gives 0.0196, shown as
                // 0.0686 after the 3.5 gain.
                state[0] = (state[0] + 0.02f * white) / 1.02f;
                return Math.max(-1f, Math.min(1f, state[0] * 3.5f));
            default:
                // Covers WHITE and any kind value not handled above.
                return white;
        }
    }
}
