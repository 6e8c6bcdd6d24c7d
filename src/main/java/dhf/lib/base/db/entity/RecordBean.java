/*
 * Describes one recording, used both as a local database row and as an item from the server's
 * list, and maps its server addresses to local files. The local audio, content and summary files
 * sit in one record directory, each named after the last segment of its server address, though a
 * set filePath overrides the audio location. Helpers turn createdAt and duration into display
 * text, and type into a list icon. Being Serializable, it can go through Java serialization as
 * well as the Gson JSON that the database helper stores.
 */
package dhf.lib.base.db.entity;

import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.R;
import dhf.lib.base.utils.FileUtil;

/**
 * 录音记录（本地库与服务器的录音列表共用）。
 * audioFile/contentFile 为文件在服务器上的地址，本地文件放在 record 目录下，用地址最后一段作文件名。
 * createdAt 为开始录音的毫秒时间戳，也是本地库里一条记录的主键。
 */
public class RecordBean implements Serializable {
    /** 服务器上的记录 id，未上传为 0 */
    private int id;
    private String title;
    private String content;
    private String contentAll;
    private String audioFile;
    private String contentFile;
    /**
     * Must parse as a long for the time helpers. It is also the database key, so two records with
     * the same value replace each other.
     */
    private String createdAt;
    /**
     * The database stores it as its decimal text in the groupId column.
     */
    private int groupId;
    /** 1 通话 2 音视频 3 现场 4 对话翻译 5 语音笔记 6 同声传译 7 AI对话 */
    private int type;
    private String form;
    private String address;
    private String recordTime;
    private String sourceContent;
    /** 纪要文件在服务器上的地址 */
    private String summary;
    private String summaryText;
    /** 录音时长，秒 */
    private int duration;
    /** 0 未上传 1 已上传 */
    private int downType;
    /** 本地录音文件的完整路径 */
    private String filePath;

    /** 复制另一条记录的全部字段 */
    public void copy(RecordBean other) {
        // Every field is assigned here one by one, so a field added to the class must be added
        // here too or copies will keep its old value.
        id = other.id;
        title = other.title;
        content = other.content;
        contentAll = other.contentAll;
        audioFile = other.audioFile;
        contentFile = other.contentFile;
        createdAt = other.createdAt;
        groupId = other.groupId;
        type = other.type;
        form = other.form;
        address = other.address;
        recordTime = other.recordTime;
        sourceContent = other.sourceContent;
        summary = other.summary;
        summaryText = other.summaryText;
        duration = other.duration;
        downType = other.downType;
        filePath = other.filePath;
    }

    /**
     * Asks FileUtil for the record directory on every call rather than caching it.
     */
    private static String recordDir() {
        return FileUtil.createFilePath(BaseApplication.getInstance(), "record");
    }

    /** 地址或路径的最后一段，空时为 "" */
    private static String lastName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // lastIndexOf gives -1 when there is no slash, so the whole string is kept: "a/b/x.mp3"
        // gives "x.mp3", "x.mp3" stays as it is, and "a/b/" gives "".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** 本地录音文件：有本地路径用本地路径，否则为 record 目录下与服务器同名的文件 */
    public String getAudioFilePath() {
        if (!TextUtils.isEmpty(filePath)) {
            return filePath;
        }
        // With filePath and audioFile both empty, the result is the record directory plus a
        // trailing separator, not a file.
        return recordDir() + File.separator + lastName(audioFile);
    }

    public String getConnetFileName() {
        return lastName(contentFile);
    }

    /** 本地正文文件 */
    public String getConnetFilePath() {
        // An empty contentFile likewise yields the directory plus a separator.
        return recordDir() + File.separator + getConnetFileName();
    }

    /** 正文文件在服务器上的对象路径（去掉域名），没有正文地址时为 "" */
    public String getConnetFileServerDir() {
        if (TextUtils.isEmpty(contentFile)) {
            return "";
        }
        // Keeps everything from the first "translat/" onward: "srv/translat/u1/x.txt" gives
        // "translat/u1/x.txt", and an address without that segment gives "".
        int i = contentFile.indexOf("translat/");
        return i >= 0 ? contentFile.substring(i) : "";
    }

    public String getSummaryName() {
        return lastName(summary);
    }

    /** 本地纪要文件 */
    public String getSummaryFilePath() {
        return recordDir() + File.separator + getSummaryName();
    }

    /** 开始时间（毫秒），未设置或不是数字时为 0 */
    public long getCreatedAtTime() {
        try {
            // trim lets surrounding spaces through, so " 1700000000000 " gives 1700000000000;
            // "abc", or a number beyond the long range, lands in the catch and gives 0.
            return TextUtils.isEmpty(createdAt) ? 0 : Long.parseLong(createdAt.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 如 2024-03-18 15:30 */
    public String getCreatedAtData() {
        long time = getCreatedAtTime();
        // A new formatter on each call avoids sharing a SimpleDateFormat, which is not
        // thread-safe. It uses the device locale and time zone, and a time of 0 or below gives "".
        return time <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }

    /** 时长，如 05:09 或 1:02:03 */
    public String getDurationRecordTime() {
        // Integer division splits the seconds: 3723 gives h 1, m 2, s 3 and "1:02:03", while 309
        // gives "05:09". Locale.US keeps the digits ASCII whatever the device language.
        int h = duration / 3600, m = duration % 3600 / 60, s = duration % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /** 列表里的类型图标 */
    public int getIconRid() {
        // Any type outside 1 to 7, including an unset 0, falls to the default icon.
        switch (type) {
            case 1:
                return R.drawable.translate_icon_phone_4;
            case 2:
                return R.drawable.translate_icon_audio_video_4;
            case 3:
                return R.drawable.translate_icon_scene_4;
            case 4:
                return R.drawable.translate_icon_dialogue_4;
            case 5:
                return R.drawable.translate_icon_voice_note_4;
            case 6:
                return R.drawable.translate_icon_simultaneous_interpreting_4;
            case 7:
                return R.drawable.translate_icon_aichat_4;
            default:
                return R.drawable.translate_icon_default;
        }
    }

    /** 详情页标题栏的类型图标 */
    public int getBlackIconRid() {
        return getIconRid();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentAll() {
        return contentAll;
    }

    public void setContentAll(String contentAll) {
        this.contentAll = contentAll;
    }

    public String getAudioFile() {
        return audioFile;
    }

    public void setAudioFile(String audioFile) {
        this.audioFile = audioFile;
    }

    public String getContentFile() {
        return contentFile;
    }

    public void setContentFile(String contentFile) {
        this.contentFile = contentFile;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getForm() {
        return form;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public String getSourceContent() {
        return sourceContent;
    }

    public void setSourceContent(String sourceContent) {
        this.sourceContent = sourceContent;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSummaryText() {
        return summaryText;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDownType() {
        return downType;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
