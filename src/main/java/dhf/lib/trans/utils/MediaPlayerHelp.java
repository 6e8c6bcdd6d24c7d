/*
 * Plays one track at a time through a single static MediaPlayer shared by every caller; the
 * singleton instance itself holds no state. initMediaPlayer must run first to create the player
 * and register prepared and completion callbacks that forward to the static listener. start then
 * resets the player, sets the source and prepares asynchronously; onPrepared sets
 * isRecordInitialized, which play, pause, seekTo, stop and the other guarded methods require.
 * onDestroy tears the player down and drops the listener, whereas release drops only the player.
 */
package dhf.lib.trans.utils;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

import dhf.lib.trans.listener.MediaPlayerlistent;

import java.io.FileInputStream;

public class MediaPlayerHelp {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object.
     */
    private volatile static MediaPlayerHelp instance;
    /**
     * Set true only by the onPrepared callback; it becomes false through setRecordInitialized or
     * when start hits an IllegalStateException.
     */
    private static boolean isRecordInitialized;
    private static MediaPlayer mediaPlayer;
    static MediaPlayerlistent mediaPlayerlistent;

    public static MediaPlayerHelp getInstance() {
        if (instance == null) {
            synchronized (MediaPlayerHelp.class) {
                if (instance == null) {
                    instance = new MediaPlayerHelp();
                }
            }
        }
        return instance;
    }

    public static boolean isLooping() {
        return mediaPlayer != null ? mediaPlayer.isLooping() : false;
    }

    public static void setLooping(boolean looping) {
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    /**
     * A repeat call keeps the existing player but replaces the listener, registers the callbacks
     * again and turns looping off.
     */
    public static void initMediaPlayer(MediaPlayerlistent mediaPlayerlistent) {
        MediaPlayerHelp.mediaPlayerlistent = mediaPlayerlistent;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.setLooping(false);
        // The listeners read the current static listener, which onDestroy may clear
        mediaPlayer.setOnPreparedListener(mp -> {
            isRecordInitialized = true;
            MediaPlayerlistent currentListener = MediaPlayerHelp.mediaPlayerlistent;
            if (currentListener != null) {
                currentListener.onPrepared(mp);
            }});
        mediaPlayer.setOnCompletionListener(mp -> {
            MediaPlayerlistent currentListener = MediaPlayerHelp.mediaPlayerlistent;
            if (currentListener != null) {
                currentListener.onCompletion(mp);
            }
        });
    }

    /**
     * initMediaPlayer must have created the player first; without it the call ends in the catch
     * block and nothing is prepared.
     */
    public void start(String records) {
        try {
            // reset returns the player to the idle state, the only state in which setDataSource is
            // accepted for a new track.
            mediaPlayer.reset();
            // Strings starting with http go in as a URL; anything else is opened as a local file,
            // and its descriptor may be closed once setDataSource returns, which
            // try-with-resources does.
            if (records.startsWith("http") || records.startsWith("https")) {
                mediaPlayer.setDataSource(records);
            } else {
                try (FileInputStream fileIS = new FileInputStream(records)) {
                    mediaPlayer.setDataSource(fileIS.getFD());
                }
            }
            // prepareAsync returns at once; the onPrepared callback later marks the player ready
            // and notifies the listener.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof IllegalStateException) {
                isRecordInitialized = false;
            }
        }
    }

    public void onDestroy() {
        if (mediaPlayer != null) {
            // After stop, reset and release, the field is set to null so that later calls see no
            // player and initMediaPlayer builds a new one.
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            mediaPlayerlistent = null;
        }
    }

    public boolean isPlaying() {
        if (mediaPlayer == null || !isRecordInitialized) {
            return false;
        }
        return mediaPlayer.isPlaying();
    }

    public void seekTo(int positionIndex) {
        if (mediaPlayer == null || !isRecordInitialized) {
            return;
        }
        mediaPlayer.seekTo(positionIndex);
    }

    public boolean isRecordInitialized() {
        return isRecordInitialized;
    }

    public void setRecordInitialized(boolean recordInitialized) {
        isRecordInitialized = recordInitialized;
    }

    public int getCurrentPosition() {
        if (mediaPlayer == null || !isRecordInitialized) {
            // With no prepared player this returns 1, not 0.
            return 1;
        }
        return mediaPlayer.getCurrentPosition();
    }

    public void setPlaybackParams(PlaybackParams playbackParams) {
        if (mediaPlayer == null || !isRecordInitialized) {
            return;
        }
        mediaPlayer.setPlaybackParams(playbackParams);
    }

    public PlaybackParams getPlaybackParams() {
        // Only a null player is checked here, not isRecordInitialized.
        if (mediaPlayer == null) {
            return null;
        }
        return mediaPlayer.getPlaybackParams();
    }

    public void pause() {
        if (mediaPlayer == null || !isRecordInitialized) {
            return;
        }
        mediaPlayer.pause();
        // The listener is told about the pause only after the player itself has paused.
        if (mediaPlayerlistent != null) {
            mediaPlayerlistent.pause();
        }
    }

    public void stop() {
        if (mediaPlayer == null || !isRecordInitialized) {
            return;
        }
        mediaPlayer.stop();
    }

    /**
     * Unlike onDestroy, this keeps the listener. The field is cleared, so initMediaPlayer creates
     * a new player.
     */
    public void release() {
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.release();
        mediaPlayer = null;
    }

    public void play() {
        if (mediaPlayer == null || !isRecordInitialized) {
            return;
        }
        // start resumes from the current position after a pause, or begins playback once the
        // player is prepared.
        mediaPlayer.start();
        if (mediaPlayerlistent != null) {
            mediaPlayerlistent.play();
        }
    }
}
