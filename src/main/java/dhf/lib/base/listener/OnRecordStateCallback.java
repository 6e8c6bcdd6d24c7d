/*
 * Single-method listener that receives each new RecordState.
 */
package dhf.lib.base.listener;

import dhf.lib.base.bean.RecordState;

/**
 * 录音状态变化回调
 */
public interface OnRecordStateCallback {
    void onStateChange(RecordState state);
}
