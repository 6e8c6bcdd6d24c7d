package dhf.lib.trans.help;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import dhf.lib.base.utils.KLog;
import dhf.lib.base.utils.LiveDataBus;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Plays the synthesized speech (16 kHz, 16 bit, mono PCM) as it streams in. Chunks are written
 * on one worker thread in arrival order; after the last chunk of a sentence has sounded,
 * "WebTtsWsState" gets 5 and "WebTtsWs" gets "播放完成", which lets the pages start the next
 * queued sentence.
 */
public class AudioTrackHelp {
    private static final String TAG = "AudioTrackHelp";
    private static final int SAMPLE_RATE = 16000;
    private static volatile AudioTrackHelp instance;

    private AudioTrack audioTrack;
    private final LinkedBlockingQueue<Chunk> queue = new LinkedBlockingQueue<>();
    private Thread worker;
    /**
     * True from the first chunk of a sentence until it has been played out or stopped.
     */
    private volatile boolean isPlay;
    /**
     * Frames written since the sentence started, to tell when the track has played them all.
     */
    private long writtenFrames;
    /**
     * Raised by stopNotfin so a sentence cut off midway reports nothing.
     */
    private volatile int generation;

    private AudioTrackHelp() {
    }

    public static AudioTrackHelp getInstance() {
        if (instance == null) {
            synchronized (AudioTrackHelp.class) {
                if (instance == null) {
                    instance = new AudioTrackHelp();
                }
            }
        }
        return instance;
    }

    /**
     * Creates the track and the worker once; later calls keep them.
     */
    public synchronized void init() {
        if (audioTrack == null) {
            int minSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, 3200), AudioTrack.MODE_STREAM);
        }
        if (worker == null) {
            worker = new Thread(this::loop, TAG);
            worker.start();
        }
    }

    public boolean isplay() {
        return isPlay;
    }

    /**
     * Queues one chunk of speech; playback starts with the first one.
     */
    public void write(byte[] pcm) {
        if (pcm == null || pcm.length == 0) {
            return;
        }
        init();
        isPlay = true;
        queue.offer(new Chunk(generation, pcm));
    }

    /**
     * Marks the end of the sentence; the finish is reported once it has been played.
     */
    public void end() {
        init();
        queue.offer(new Chunk(generation, null));
    }

    /**
     * Stops the sentence at once and drops what is queued, without the finish report.
     */
    public synchronized void stopNotfin() {
        generation++;
        queue.clear();
        isPlay = false;
        if (audioTrack != null) {
            try {
                audioTrack.stop();
                audioTrack.flush();
            } catch (IllegalStateException e) {
                KLog.e(TAG, "stop " + e);
            }
        }
    }

    /**
     * Stops and frees the track; the next write creates a new one.
     */
    public synchronized void release() {
        stopNotfin();
        if (worker != null) {
            worker.interrupt();
            worker = null;
        }
        if (audioTrack != null) {
            audioTrack.release();
            audioTrack = null;
        }
    }

    private void loop() {
        int lastGen = generation;
        while (!Thread.currentThread().isInterrupted()) {
            Chunk chunk;
            try {
                chunk = queue.take();
            } catch (InterruptedException e) {
                return;
            }
            if (chunk.gen != generation) {
                // Queued before a stop: it belongs to a sentence that was cut off.
                continue;
            }
            if (chunk.gen != lastGen) {
                // The frames of the cut-off sentence no longer count.
                writtenFrames = 0;
                lastGen = chunk.gen;
            }
            AudioTrack track = audioTrack;
            if (track == null) {
                continue;
            }
            if (chunk.pcm == null) {
                waitPlayedOut(track, chunk.gen);
                continue;
            }
            try {
                if (track.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                    track.play();
                }
                track.write(chunk.pcm, 0, chunk.pcm.length);
                writtenFrames += chunk.pcm.length / 2;
            } catch (IllegalStateException e) {
                KLog.e(TAG, "write " + e);
            }
        }
    }

    /**
     * Waits until the track's play head passes the frames written, at most as long as they last
     * plus one second, then reports the finish unless the sentence was stopped meanwhile.
     */
    private void waitPlayedOut(AudioTrack track, int gen) {
        long deadline = System.currentTimeMillis() + writtenFrames * 1000 / SAMPLE_RATE + 1000;
        try {
            while (gen == generation && System.currentTimeMillis() < deadline
                    && (track.getPlaybackHeadPosition() & 0xFFFFFFFFL) < writtenFrames) {
                Thread.sleep(20);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (IllegalStateException e) {
            KLog.e(TAG, "wait " + e);
        }
        writtenFrames = 0;
        if (gen != generation) {
            return;
        }
        synchronized (this) {
            if (audioTrack != null) {
                audioTrack.stop();
                audioTrack.flush();
            }
        }
        isPlay = false;
        LiveDataBus.get("WebTtsWsState").post(5);
        LiveDataBus.get("WebTtsWs").post("播放完成");
    }

    /**
     * A piece of speech, or the end of the sentence (pcm null), tagged with the stop count at the
     * time it was queued.
     */
    private static final class Chunk {
        final int gen;
        final byte[] pcm;

        Chunk(int gen, byte[] pcm) {
            this.gen = gen;
            this.pcm = pcm;
        }
    }
}
