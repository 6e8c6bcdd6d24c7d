/*
 * Playback contract implemented by PcmPlay: call init before either play overload. The consumer
 * signals completion, stopPlay halts output and onDestory releases it.
 */
package dhf.lib.trans.pcm;

import android.content.Context;

import androidx.core.util.Consumer;

import java.io.File;

public interface PcmPlayBase {

    void onDestory();

    void setContext(Context context);

    int getBufferSize();

    void init(Context context, int audioSourceDef);

    void play(boolean isSetting, File file, Consumer<Boolean> replayRecordingEndConsumer);

    void play(boolean isSetting, String pcmPath, Consumer<Boolean> replayRecordingEndConsumer);

    void stopPlay();
}
