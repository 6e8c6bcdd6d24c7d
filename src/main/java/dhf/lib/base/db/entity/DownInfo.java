/*
 * A mutable transfer record that is stored whole as JSON under its musicID. The caller fills all
 * three fields and saves the record through the down-info DAO, which replaces any earlier record
 * for the same address.
 */
package dhf.lib.base.db.entity;

/**
 * 一个录音文件的传输记录：musicID 为文件的服务器地址（主键），countLength 为完整文件应有的字节数，
 * state 见 DownState。
 */
public class DownInfo {
    private String musicID;
    private long countLength;
    private int state;

    public String getMusicID() {
        return musicID;
    }

    public void setMusicID(String musicID) {
        this.musicID = musicID;
    }

    public long getCountLength() {
        return countLength;
    }

    public void setCountLength(long countLength) {
        this.countLength = countLength;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
