/*
 * Names the recording actions: setup, teardown, and starting or stopping recording to either of
 * two targets.
 */
package dhf.lib.base.constant;

/**
 * 录音操作类型
 */
public enum OptionsRecordType {
    init, release, startRecordEar, startRecordStore, stopRecordEar, stopRecordStore
}
