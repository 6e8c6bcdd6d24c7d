package dhf.lib.trans.pcm;

import android.content.Context;
import android.media.projection.MediaProjection;

/**
 * Recording contract. With a MediaProjection the recorder captures the audio other apps play;
 * without one it records the microphone.
 */
public interface PcmRecordBase {

    void init(Context context, String filePath, int bufferSizeInBytes, MediaProjection projection);

    void setRecordListener(PcmRecordListenerBase listener);

    void removeRecordListener(PcmRecordListenerBase listener);

    /**
     * Starts recording; it stops by itself after maxRecordDuration milliseconds.
     */
    <T> void record(long maxRecordDuration, T item);

    void pauseRecord();

    void resumeRecord();

    void stopRecord();

    boolean isRecording();

    void onDestory();
}
