/*
 * Singleton wrapper around one MediaPlayer at a time: play releases any old player, prepares the
 * new URL asynchronously and starts once it is prepared. A self-reposting task reports the
 * position to the single listener every 500 ms while playing. prepared guards every query and
 * seek, and stopped marks playback that was released or failed. Next and previous pick from
 * MusicUtils' list according to its play mode.
 */
package dhf.lib.base.ui;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import java.util.List;
import java.util.Random;

import dhf.lib.base.bean.AiMusicBean;
import dhf.lib.base.utils.HandlerHelper;
import dhf.lib.base.utils.KLog;
import dhf.lib.base.utils.MusicUtils;

/**
 * 全应用共用的音频播放器（AI 音乐、AI 语音答复）。
 * 播完停在结尾；上一首/下一首在 MusicUtils 的播放列表里按播放模式选。
 */
public class MusicPlayer {
    private static final String TAG = "MusicPlayer";
    private static final MusicPlayer INSTANCE = new MusicPlayer();
    private static final long PROGRESS_INTERVAL = 500;

    private MediaPlayer mediaPlayer;
    private AiMusicBean musicBean;
    private String mp3_url;
    private boolean prepared;
    /**
     * Starts true; only play clears it, and release or any error sets it again. Completion leaves
     * it false.
     */
    private boolean stopped = true;
    private OnMusicPlayerListener listener;

    /**
     * Reposts itself every PROGRESS_INTERVAL only while playing, so a pause or completion ends the
     * loop on its next run.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
                if (listener != null) {
                    listener.progress(mediaPlayer.getCurrentPosition());
                }
                HandlerHelper.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    private MusicPlayer() {
    }

    public static MusicPlayer getInstance() {
        return INSTANCE;
    }

    public void setOnMusicPlayerListener(OnMusicPlayerListener listener) {
        this.listener = listener;
    }

    /** 从头播放 bean 的音频 */
    public void play(Context context, AiMusicBean bean) {
        // Releasing first drops the previous player and its progress loop; prepared stays false
        // until the new source is ready.
        release();
        musicBean = bean;
        mp3_url = bean.getMp3Url();
        stopped = false;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            mp.start();
            if (listener != null) {
                listener.onPrepared();
            }
            // Removing before posting keeps a single progress loop running.
            HandlerHelper.removeCallbacks(progressRunnable);
            HandlerHelper.post(progressRunnable);
        });
        // prepared stays true after completion, so duration and position stay readable and
        // clickMusicPlaying can start playback again.
        mediaPlayer.setOnCompletionListener(mp -> {
            HandlerHelper.removeCallbacks(progressRunnable);
            if (listener != null) {
                listener.onCompletion();
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            KLog.e(TAG, "play error " + what + "," + extra + " url=" + mp3_url);
            stopped = true;
            if (listener != null) {
                listener.onFailed();
            }
            // Returning true marks the error as handled, so MediaPlayer does not follow it with
            // onCompletion.
            return true;
        });
        try {
            mediaPlayer.setDataSource(context, android.net.Uri.parse(mp3_url));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            KLog.e(TAG, "play " + e.getMessage());
            stopped = true;
            if (listener != null) {
                listener.onFailed();
            }
        }
    }

    /** 播放中则暂停，暂停中则继续 */
    public void clickMusicPlaying() {
        // Ignored before preparation finishes or after release.
        if (mediaPlayer == null || !prepared) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            HandlerHelper.removeCallbacks(progressRunnable);
        } else {
            mediaPlayer.start();
            HandlerHelper.post(progressRunnable);
        }
        if (listener != null) {
            // Reports the state after toggling, so true means playback just resumed.
            listener.isPlaying(mediaPlayer.isPlaying());
        }
    }

    public void playNext(Context context) {
        playOffset(context, 1);
    }

    public void playPre(Context context) {
        playOffset(context, -1);
    }

    private void playOffset(Context context, int offset) {
        List<AiMusicBean> list = MusicUtils.getAiMusicData();
        if (list.isEmpty()) {
            return;
        }
        int index;
        // Random mode may pick the current track again.
        if (MusicUtils.getMusicStatus() == MusicUtils.STATUS_RANDOM) {
            index = new Random().nextInt(list.size());
        } else {
            int current = -1;
            for (int i = 0; i < list.size(); i++) {
                if (mp3_url != null && mp3_url.equals(list.get(i).getMp3Url())) {
                    current = i;
                    break;
                }
            }
            // A track missing from the list counts as index -1. With 5 tracks, next then gives 0
            // and previous gives floorMod(-2, 5) = 3, while previous from index 0 wraps to 4.
            index = Math.floorMod(current + offset, list.size());
        }
        play(context, list.get(index));
    }

    public void seekTo(int millis) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(millis);
        }
    }

    /** 停止播放；当前曲目保留，可再 play */
    public void stopPlay() {
        // musicBean and mp3_url survive release, so the getters still report the last track.
        release();
        if (listener != null) {
            listener.stopPlay();
        }
    }

    private void release() {
        HandlerHelper.removeCallbacks(progressRunnable);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        stopped = true;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public boolean isStopped() {
        return stopped;
    }

    public String getMp3_url() {
        return mp3_url;
    }

    public AiMusicBean getMusicBean() {
        return musicBean;
    }

    public int getDuration() {
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public interface OnMusicPlayerListener {
        default void onPrepared() {
        }

        default void onCompletion() {
        }

        default void onFailed() {
        }

        default void stopPlay() {
        }

        /** @param progress 当前位置，毫秒 */
        default void progress(int progress) {
        }

        default void isPlaying(boolean isPlaying) {
        }
    }
}
