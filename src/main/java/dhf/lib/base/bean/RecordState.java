/*
 * Tracks one recording session as device states arrive. An instance is cleared with resetData and
 * filled by chained setters, which return this; each device report is then merged in with
 * copyData. The same object derives file names, paths and titles from timestamp and type. The
 * audio (.wav) and text (.txt) files share one base name, so they stay paired as long as timestamp
 * and type do not change during the session.
 */
package dhf.lib.base.bean;

import android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.utils.FileUtil;

/**
 * 录音状态：state 1 开始 3 进行中 0 结束（reason 为结束原因，1 不保存）。
 * 同一次录音的文件名由开始时间 timestamp 决定，录音文件与正文文件都放在 record 目录下。
 */
public class RecordState {
    private int state;
    private int reason;
    private int type;
    private long timestamp;
    private byte[] voiceData;
    private byte[] voiceDataBlock;
    private String fileName;
    private int groupId;
    private String address;
    private String contentText;
    private String contentAbbreviations;
    /** 录音时长，毫秒 */
    private long recordTime;

    /**
     * 合入设备上报的新状态：state 与 reason 总是取新值，其他字段只在新状态带了值时覆盖，
     * 这样页面已经设好的文件名、地址等在后续状态里保留。
     */
    public void copyData(RecordState other) {
        state = other.state;
        reason = other.reason;
        // Zero and null mean "not reported", so copyData cannot clear a field back to 0 or null;
        // use resetData or the setters for that. Example: with fileName "Meeting" and an incoming
        // report of state 3 whose fileName is null, the result keeps "Meeting" but takes state 3
        // and the incoming reason.
        if (other.type != 0) type = other.type;
        if (other.timestamp != 0) timestamp = other.timestamp;
        if (other.voiceData != null) voiceData = other.voiceData;
        if (other.voiceDataBlock != null) voiceDataBlock = other.voiceDataBlock;
        if (other.fileName != null) fileName = other.fileName;
        if (other.groupId != 0) groupId = other.groupId;
        if (other.address != null) address = other.address;
        if (other.contentText != null) contentText = other.contentText;
        if (other.contentAbbreviations != null) contentAbbreviations = other.contentAbbreviations;
        if (other.recordTime != 0) recordTime = other.recordTime;
    }

    /** 新录音开始前清空 */
    public void resetData() {
        // Clears every field, state included, so a leftover reason, type or fileName from the last
        // session cannot leak into the next session's names.
        state = 0;
        reason = 0;
        type = 0;
        timestamp = 0;
        voiceData = null;
        voiceDataBlock = null;
        fileName = null;
        groupId = 0;
        address = null;
        contentText = null;
        contentAbbreviations = null;
        recordTime = 0;
    }

    private String baseName() {
        // Produces fourteen digits from year down to second in the device time zone, then an
        // underscore and the type; e.g. type 2 gives a name ending in "_2". Locale.US keeps the
        // digits ASCII whatever the app language.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(timestamp)) + "_" + type;
    }

    /** 录音与正文文件所在目录 */
    public String getFilePath() {
        // Delegates to FileUtil with the subdirectory name "record", and recomputes the result on
        // each call.
        return FileUtil.createFilePath(BaseApplication.getInstance(), "record");
    }

    public String getAudioFileName() {
        return baseName() + ".wav";
    }

    public String getContentFileName() {
        return baseName() + ".txt";
    }

    public String getAudioFilePath() {
        // Only the audio file has a full-path helper; the text file's path has to be joined from
        // getFilePath and getContentFileName.
        return getFilePath() + File.separator + getAudioFileName();
    }

    /** 开始时间，作记录的 createdAt */
    public String getCreatedAt() {
        // Returns the raw millisecond value as text, not a formatted date.
        return String.valueOf(timestamp);
    }

    /** 页面给的文件名，没有时为开始时间 HH:mm */
    public String getFileName() {
        if (!TextUtils.isEmpty(fileName)) {
            return fileName;
        }
        // Uses the default locale here, unlike baseName's Locale.US, so this display text follows
        // the user's settings.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(timestamp));
    }

    public RecordState setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    /** 记录标题，如 03-18 15:30 */
    public String getTitle() {
        // Example: with fileName "Meeting", the title is the month-day from timestamp, a space,
        // then "Meeting".
        return new SimpleDateFormat("MM-dd", Locale.getDefault()).format(new Date(timestamp)) + " " + getFileName();
    }

    public int getState() {
        return state;
    }

    public RecordState setState(int state) {
        this.state = state;
        return this;
    }

    public int getReason() {
        return reason;
    }

    public RecordState setReason(int reason) {
        this.reason = reason;
        return this;
    }

    public int getType() {
        return type;
    }

    public RecordState setType(int type) {
        this.type = type;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public RecordState setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public RecordState setVoiceData(byte[] voiceData) {
        this.voiceData = voiceData;
        return this;
    }

    public RecordState setVoiceDataBlock(byte[] voiceDataBlock) {
        this.voiceDataBlock = voiceDataBlock;
        return this;
    }

    public int getGroupId() {
        return groupId;
    }

    public RecordState setGroupId(int groupId) {
        this.groupId = groupId;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public RecordState setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getContentText() {
        return contentText;
    }

    public RecordState setContentText(String contentText) {
        this.contentText = contentText;
        return this;
    }

    public RecordState setContentAbbreviations(String contentAbbreviations) {
        this.contentAbbreviations = contentAbbreviations;
        return this;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public RecordState setRecordTime(long recordTime) {
        this.recordTime = recordTime;
        return this;
    }

    @Override
    public String toString() {
        // Leaves out the audio arrays, groupId, address and the text fields.
        return "RecordState{state=" + state + ", reason=" + reason + ", type=" + type + ", timestamp=" + timestamp
                + ", fileName=" + fileName + ", recordTime=" + recordTime + "}";
    }
}
