/*
 * Callbacks for play, prepare and pause, plus MediaPlayer prepared and completion events.
 */
package dhf.lib.trans.listener;

import android.media.MediaPlayer;

public interface MediaPlayerlistent {

    void play();

    void prepare();

    void pause();

    void onPrepared(MediaPlayer mp);

    void onCompletion(MediaPlayer mp);
}
