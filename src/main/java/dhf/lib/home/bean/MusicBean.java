/*
 * Holds the playback-state byte of a music frame exactly as given, with no range check.
 */
package dhf.lib.home.bean;

/**
 * 音乐状态（0x10）：[3] 为当前播放状态。
 */
public class MusicBean extends CommonBean {
    private byte musicCurrState;

    public void setMusicCurrState(byte musicCurrState) {
        this.musicCurrState = musicCurrState;
    }
}
