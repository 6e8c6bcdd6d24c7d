/*
 * Describes one generated song or one generation task still in progress, mostly filled by
 * deserialization and read through getters. It is Serializable, so it can be passed around whole.
 * The single-argument constructor builds a playback-only instance that carries just an audio URL.
 */
package dhf.lib.base.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 一首 AI 音乐。生成中的任务带 taskId、status 与 requestData（生成请求的 JSON，含 prompt/title/custom）。
 */
public class AiMusicBean implements Serializable {
    private String songId;
    private String songName;
    private String imageUrl;
    private String mp3Url;
    private String lyricText;
    private int playCount;
    private String tags;
    private String prompt;
    private String title;
    private boolean custom;
    private String requestData;
    /** 0 未生成完成 */
    private int isDownloadSuccess;
    /** "failed" 为生成失败 */
    private String status;
    private String taskId;
    private String createDate;

    public AiMusicBean() {
    }

    /** 只有音频地址，用于直接播放 */
    public AiMusicBean(String mp3Url) {
        // Every other field stays at its default, so getDownName takes the URL branch.
        this.mp3Url = mp3Url;
    }

    /** 下载保存用的文件名 */
    public String getDownName() {
        // Returns the last path segment of mp3Url, e.g. ".../a/b/song123.mp3" gives "song123.mp3".
        // A URL with no slash is returned whole, because lastIndexOf yields -1 and substring then
        // starts at 0. When mp3Url is empty, the name is built from songName instead.
        if (TextUtils.isEmpty(mp3Url)) {
            return songName + ".mp3";
        }
        return mp3Url.substring(mp3Url.lastIndexOf('/') + 1);
    }

    public String getSongId() {
        return songId;
    }

    public String getSongName() {
        return songName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMp3Url() {
        return mp3Url;
    }

    public String getLyricText() {
        return lyricText;
    }

    public int getPlayCount() {
        return playCount;
    }

    public String getTags() {
        return tags;
    }

    public String getPrompt() {
        return prompt;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCustom() {
        return custom;
    }

    public String getRequestData() {
        return requestData;
    }

    public int getIsDownloadSuccess() {
        return isDownloadSuccess;
    }

    public String getStatus() {
        return status;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getCreateDate() {
        return createDate;
    }
}
