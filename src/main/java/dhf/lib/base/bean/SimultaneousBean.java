/*
 * Holds one line of a simultaneous-interpretation or dialogue list: both texts, both languages,
 * the row side, the playback flags and the audio locations. All state can be changed through
 * paired getters and setters. copyData overwrites an instance in place from another one, so a row
 * can be updated without replacing its object.
 */
package dhf.lib.base.bean;

/**
 * 同传/对话的一句：原文与译文、语言、在列表中的位置（0 录音条 1 左 2 右）、播放与朗读状态、录音文件。
 */
public class SimultaneousBean {
    private String srcString;
    private String transString;
    private String srcLauge;
    private String transLauge;
    private int position;
    private boolean isPlay;
    private boolean isSpeech;
    private long sessionId;
    /** 本地录音文件 */
    private String recordAddres;
    /** 录音文件的云端地址 */
    private String upRecordaddres;

    /**
     * Copies all ten fields, both flags and both file locations included, so the target ends up
     * identical to other. other must not be null, and any field added to the class must also be
     * copied here, or it will keep a stale value.
     */
    public void copyData(SimultaneousBean other) {
        srcString = other.srcString;
        transString = other.transString;
        srcLauge = other.srcLauge;
        transLauge = other.transLauge;
        position = other.position;
        isPlay = other.isPlay;
        isSpeech = other.isSpeech;
        sessionId = other.sessionId;
        recordAddres = other.recordAddres;
        upRecordaddres = other.upRecordaddres;
    }

    public String getSrcString() {
        return srcString;
    }

    public void setSrcString(String srcString) {
        this.srcString = srcString;
    }

    public String getTransString() {
        return transString;
    }

    public void setTransString(String transString) {
        this.transString = transString;
    }

    public String getSrcLauge() {
        return srcLauge;
    }

    public void setSrcLauge(String srcLauge) {
        this.srcLauge = srcLauge;
    }

    public String getTransLauge() {
        return transLauge;
    }

    public void setTransLauge(String transLauge) {
        this.transLauge = transLauge;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * isPlay and isSpeech are independent flags for playback and read-aloud; setting one does not
     * clear the other.
     */
    public boolean getIsPlay() {
        return isPlay;
    }

    public void setIsPlay(boolean isPlay) {
        this.isPlay = isPlay;
    }

    public boolean getIsSpeech() {
        return isSpeech;
    }

    public void setIsSpeech(boolean isSpeech) {
        this.isSpeech = isSpeech;
    }

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public String getRecordAddres() {
        return recordAddres;
    }

    public void setRecordAddres(String recordAddres) {
        this.recordAddres = recordAddres;
    }

    public String getUpRecordaddres() {
        return upRecordaddres;
    }

    public void setUpRecordaddres(String upRecordaddres) {
        this.upRecordaddres = upRecordaddres;
    }
}
