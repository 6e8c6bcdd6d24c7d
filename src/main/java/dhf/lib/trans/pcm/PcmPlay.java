/*
 * Plays a raw PCM file through a streaming AudioTrack on a dedicated thread. init must run first:
 * it releases any earlier track and builds a new one from PcmCommonUtil's current rate and output
 * settings. play stops earlier playback, sets the audio route, and starts a thread that copies the
 * file to the track in bufferSize chunks. playThread records which thread owns playback, and
 * stopPlay clears it to end the copy loop.
 */
package dhf.lib.trans.pcm;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Process;
import android.text.TextUtils;

import androidx.core.util.Consumer;

import dhf.lib.base.utils.KLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.SoftReference;

public class PcmPlay implements PcmPlayBase {

    private final String TAG = PcmPlay.class.getCanonicalName();
    private int bufferSize;
    /**
     * A soft reference keeps the Context from being held strongly; getContext may then return
     * null, which setAudioManager treats as a no-op.
     */
    private SoftReference<Context> contextRef;
    private AudioTrack audioTrack;
    public boolean isPlay = false;
    private int mWriteMinBufferSize;
    /**
     * Volatile, so a running copy loop promptly sees stopPlay's null or a newer thread.
     */
    private volatile Thread playThread;

    @Override
    public void onDestory() {
        stopPlay();
        if (audioTrack != null) {
            audioTrack.release();
            audioTrack = null;
        }
    }

    @Override
    public void setContext(Context context) {
        contextRef = new SoftReference<>(context);
    }

    public Context getContext() {
        return contextRef == null ? null : contextRef.get();
    }


    @Override
    public int getBufferSize() {
        return bufferSize;
    }

    @Override
    public void init(Context context, int audioSourceDef) {
        // Stops and releases any previous track first, so calling init again replaces the track
        // rather than leaving it unreleased.
        onDestory();
        setContext(context);
        // 获得缓冲区字节大小
        bufferSize = mWriteMinBufferSize = AudioTrack.getMinBufferSize(PcmCommonUtil.getInstance().SAMPLE_RATES[PcmCommonUtil.getInstance().SAMPLE_RATES_INDEX], PcmCommonUtil.getInstance().CHANNEL_CONFIG_OUT, PcmCommonUtil.getInstance().ENCODING);
        KLog.w(TAG, String.format(" >> init ::: PcmCommonUtil.SAMPLE_RATES[PcmCommonUtil.SAMPLE_RATES_INDEX]= %s, " +
                "SAMPLE_RATES_INDEX= %s, audioSource= %s", PcmCommonUtil.getInstance().SAMPLE_RATES[PcmCommonUtil.getInstance().SAMPLE_RATES_INDEX], PcmCommonUtil.getInstance().SAMPLE_RATES_INDEX, audioSourceDef));
        // At 4000 Hz the track is built from AudioAttributes and AudioFormat with twice the
        // minimum buffer and session id 0. Other rates use the stream-type constructor with
        // STREAM_MUSIC. audioSourceDef is only logged.
        if (PcmCommonUtil.getInstance().SAMPLE_RATES[PcmCommonUtil.getInstance().SAMPLE_RATES_INDEX] == 4000) {
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();

            AudioFormat audioFormat = new AudioFormat.Builder()
                    .setSampleRate(PcmCommonUtil.getInstance().SAMPLE_RATES[PcmCommonUtil.getInstance().SAMPLE_RATES_INDEX])
                    .setEncoding(PcmCommonUtil.getInstance().ENCODING)
                    .setChannelMask(PcmCommonUtil.getInstance().CHANNEL_CONFIG_OUT)
                    .build();

            audioTrack = new AudioTrack(attributes, audioFormat, 2 * bufferSize, PcmCommonUtil.getInstance().AUDIO_TRACK_MODE, 0);

        } else {
            audioTrack = new AudioTrack(PcmCommonUtil.getInstance().AUDIO_TRACK_STREAM_TYPE, PcmCommonUtil.getInstance().SAMPLE_RATES[PcmCommonUtil.getInstance().SAMPLE_RATES_INDEX],
                    PcmCommonUtil.getInstance().CHANNEL_CONFIG_OUT, PcmCommonUtil.getInstance().ENCODING,
                    mWriteMinBufferSize, PcmCommonUtil.getInstance().AUDIO_TRACK_MODE);
        }

        KLog.w(TAG, String.format(" >> init >> mWriteMinBufferSize: %s, bufferSize: %s", mWriteMinBufferSize, bufferSize));
    }

    @Override
    public void play(boolean isSetting, File file, Consumer<Boolean> replayRecordingEndConsumer) {
        if (file == null){
            return;
        }
        play(isSetting, file.getAbsolutePath(), replayRecordingEndConsumer);
    }

    @Override
    public void play(boolean isSetting, String pcmPath, Consumer<Boolean> replayRecordingEndConsumer) {
        // Before init or after onDestory, audioTrack is null and the call returns silently, as it
        // does for a missing file; the consumer is never called then.
        if (audioTrack == null || TextUtils.isEmpty(pcmPath)) {
            KLog.w(TAG, String.format(" >> play :: audioTrack.isNull= %s", audioTrack == null ? true : false));
            return;
        }
        File file = new File(pcmPath);
        if (!file.exists()){
            KLog.w(TAG, String.format(" >> play :: file not find :: %s", pcmPath));
            return;
        }
        KLog.w(TAG, String.format(" >> play :: pcmPath= %s", pcmPath));
        // 初始化 audio manager 用于播放声音
        stopPlay();
        PcmCommonUtil.getInstance().setAudioManager(getContext(), TAG, isSetting);
        Thread thread = new Thread() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
                audioTrack.play();
                isPlay = true;
                FileInputStream fileInputStream = null;
                try {
                    fileInputStream = new FileInputStream(pcmPath);
                    byte[] buffer = new byte[bufferSize];
                    int readBytes = 0;
                    // The loop ends at end of file, or once playThread no longer points to this
                    // thread, which stopPlay (null) or a newer play call causes.
                    while (playThread == this && (readBytes = fileInputStream.read(buffer)) > 0) {
                        int ret = audioTrack.write(buffer, 0, readBytes);
                        KLog.i(TAG, String.format(" >> replayRecording >> read: %s, ret: %s, bufferSize: %s", readBytes, ret, bufferSize));
                        // A write error ends playback at once; the return still runs the finally
                        // block below.
                        switch (ret) {
                            case AudioTrack.ERROR_INVALID_OPERATION:
                            case AudioTrack.ERROR_BAD_VALUE:
                                isPlay = false;
                                return;
                        }
                    }

                } catch (FileNotFoundException e) {
                    e.printStackTrace();

                } catch (IOException e) {
                    e.printStackTrace();

                } catch (Exception e){
                    e.printStackTrace();
                } finally {
                    // A newer thread owns isPlay and the audio route, so an older one must not
                    // reset them. After a plain stopPlay, playThread is null and this thread still
                    // resets them.
                    boolean superseded = playThread != this && playThread != null;
                    if (!superseded) {
                        isPlay = false;
                    }
                    KLog.w(TAG, " >> play :: over");
                    try {
                        if (fileInputStream != null) {
                            fileInputStream.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!superseded) {
                        PcmCommonUtil.getInstance().setAudioManager(getContext(), TAG, false);
                    }
                    // Runs on the play thread with true after every run, whether the file
                    // finished, playback was stopped or an error occurred.
                    if (replayRecordingEndConsumer != null) {
                        replayRecordingEndConsumer.accept(true);
                    }
                }
            }
        };
        // Assigned before start, so the thread's first loop check already sees itself as owner.
        playThread = thread;
        thread.start();
    }

    @Override
    public void stopPlay() {
        try {
            // Cleared first so a running loop exits on its next check, even when the track is not
            // stopped below.
            playThread = null;
            KLog.i(TAG, String.format(" >> stopPlay >> audioTrack.isNull: %s, isPlay: %s", audioTrack == null, isPlay));
            // The track is stopped only if a play thread has marked playback active.
            if (audioTrack == null || !isPlay){
                return;
            }
            if (audioTrack != null) {
                audioTrack.stop();
                // flush discards data already written but not yet played.
                audioTrack.flush();
            }
            isPlay = false;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
