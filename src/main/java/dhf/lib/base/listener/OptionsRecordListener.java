/*
 * Receives recording state plus separate earbud and store audio byte streams.
 */
package dhf.lib.base.listener;

import dhf.lib.base.bean.RecordState;

/**
 * 录音操作回调：状态、耳机音频流、手机(仓)音频流
 */
public interface OptionsRecordListener {
    void onRecordState(RecordState recordState);

    void onStoreStream(byte[] data);

    void onEarStream(byte[] data);
}
