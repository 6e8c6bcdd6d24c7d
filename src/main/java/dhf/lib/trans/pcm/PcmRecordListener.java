package dhf.lib.trans.pcm;

/**
 * Listener that callers implement to receive the recorder's callbacks.
 */
public interface PcmRecordListener extends PcmRecordListenerBase {
}
