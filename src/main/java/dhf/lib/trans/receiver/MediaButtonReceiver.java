/*
 * Logs which media key (next, previous or play/pause) was released in a media-button broadcast.
 * Other actions and key codes are ignored, and no playback action is taken.
 */
package dhf.lib.trans.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import dhf.lib.base.utils.KLog;

public class MediaButtonReceiver extends BroadcastReceiver {
    private static String TAG = "MediaButtonReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            KeyEvent event = (KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            // Filtering on ACTION_UP counts each press once, since a press delivers both a down
            // and an up event.
            if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_MEDIA_NEXT:
                        //下一首
                        KLog.d(TAG, "KEYCODE_MEDIA_NEXT");
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                        //上一首
                        KLog.d(TAG, "KEYCODE_MEDIA_PREVIOUS");
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        //播放和暂停
                        KLog.d(TAG, "KEYCODE_MEDIA_PLAY_PAUSE");
                        break;
                }
            }
        }
    }
}
