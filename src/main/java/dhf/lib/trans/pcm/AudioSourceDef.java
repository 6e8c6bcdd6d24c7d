/*
 * Source-only annotation whose int constants equal MediaRecorder.AudioSource DEFAULT and
 * REMOTE_SUBMIX.
 */
package dhf.lib.trans.pcm;

import android.media.MediaRecorder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AudioSourceDef {
    // 默认
    int defaults = MediaRecorder.AudioSource.DEFAULT;
    // 内部音频录制需要的
    int remoteSubmix = MediaRecorder.AudioSource.REMOTE_SUBMIX;
}
