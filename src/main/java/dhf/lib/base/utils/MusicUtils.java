/*
 * Keeps the AI music play list and play mode in a private SharedPreferences file. The list is
 * stored as one JSON string, and every add or remove reads it, edits it in memory and writes it
 * back whole. Entries are matched by their mp3 URL.
 */
package dhf.lib.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.bean.AiMusicBean;

/**
 * AI 音乐的播放列表与播放模式，存在本地
 */
public final class MusicUtils {
    /** 顺序播放 */
    public static final int STATUS_ORDER = 0;
    /** 随机播放 */
    public static final int STATUS_RANDOM = 1;
    /** 单曲循环 */
    public static final int STATUS_SINGLE = 2;

    private static final String SP_NAME = "ai_music";
    private static final String KEY_LIST = "play_list";
    private static final String KEY_STATUS = "play_status";

    private MusicUtils() {
    }

    private static SharedPreferences sp() {
        // Looked up through the application instance on every call; nothing is cached here.
        return BaseApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /** 播放列表，最近加入的在前 */
    public static List<AiMusicBean> getAiMusicData() {
        // Null means nothing has been saved yet.
        String json = sp().getString(KEY_LIST, null);
        if (json == null) {
            return new ArrayList<>();
        }
        List<AiMusicBean> list = new Gson().fromJson(json, new TypeToken<List<AiMusicBean>>() {
        }.getType());
        // Gson returns null for a JSON "null", so callers always get a mutable list.
        return list == null ? new ArrayList<>() : list;
    }

    /** 加到列表最前；同一音频地址只留一条 */
    public static void addAiMusicData(AiMusicBean bean) {
        List<AiMusicBean> list = getAiMusicData();
        // Removing first and then inserting at 0 moves a repeat to the front. Example: [A,B,C]
        // plus B gives [B,A,C].
        removeByUrl(list, bean.getMp3Url());
        list.add(0, bean);
        save(list);
    }

    public static void removeAiMusicData(AiMusicBean bean) {
        List<AiMusicBean> list = getAiMusicData();
        removeByUrl(list, bean.getMp3Url());
        save(list);
    }

    private static void removeByUrl(List<AiMusicBean> list, String mp3Url) {
        Iterator<AiMusicBean> it = list.iterator();
        while (it.hasNext()) {
            String url = it.next().getMp3Url();
            // Entries with a null URL never match and are kept; a null mp3Url removes nothing.
            if (url != null && url.equals(mp3Url)) {
                it.remove();
            }
        }
    }

    private static void save(List<AiMusicBean> list) {
        // apply() writes asynchronously. A read right after sees the new value because
        // SharedPreferences updates memory first.
        sp().edit().putString(KEY_LIST, new Gson().toJson(list)).apply();
    }

    /** 播放模式：0 顺序，1 随机，2 单曲循环 */
    public static int getMusicStatus() {
        return sp().getInt(KEY_STATUS, STATUS_ORDER);
    }

    public static void setMusicStatus(int status) {
        // The value is not range-checked against the three STATUS_ constants.
        sp().edit().putInt(KEY_STATUS, status).apply();
    }
}
