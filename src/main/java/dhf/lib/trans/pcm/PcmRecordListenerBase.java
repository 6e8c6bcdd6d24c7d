package dhf.lib.trans.pcm;

/**
 * Callbacks of a PcmRecordBase recorder. T is the item handed to record(), passed back unchanged.
 */
public interface PcmRecordListenerBase {

    <T> void onRecordStarted(T t);

    /**
     * One buffer of PCM: byteArray holds bufferCounter bytes, audioLevel is its loudness (0-100).
     */
    <T> void onRecordData(T t, boolean isRecording, byte[] byteArray, int bufferCounter, int audioLevel, String file);

    <T> void onRecordCompleted(T t, String pcmPath);

    /**
     * The recording ran past its maximum duration and was stopped.
     */
    <T> void recordTimeout(T t, String msg);
}
