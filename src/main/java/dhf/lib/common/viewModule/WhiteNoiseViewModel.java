/*
 * Plays one locally generated noise at a time and mirrors the current kind in playingMLD. toggle
 * stops the player when the kind already playing is chosen again, and otherwise switches the
 * player to the new kind. onDestroy stops playback.
 */
package dhf.lib.common.viewModule;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import dhf.lib.base.base.MyBaseViewModel;
import dhf.lib.base.base.MyRepository;
import dhf.lib.common.utils.NoisePlayer;

/**
 * 白噪音页的 ViewModel：播放在手机上生成的噪音，页面关掉时停止
 */
public class WhiteNoiseViewModel extends MyBaseViewModel<MyRepository> {
    /** 正在播放的噪音（NoisePlayer.WHITE / PINK / BROWN），-1 为没有播放 */
    public MutableLiveData<Integer> playingMLD = new MutableLiveData<>(-1);
    private final NoisePlayer player = new NoisePlayer();

    public WhiteNoiseViewModel(@NonNull Application application, MyRepository model) {
        super(application, model);
    }

    /** 点正在播放的那种就停下，否则换成它 */
    public void toggle(int kind) {
        Integer playing = playingMLD.getValue();
        // For example, while 1 is playing, toggle(1) stops and sets -1, and toggle(2) switches to
        // 2. A null value counts as nothing playing.
        if (playing != null && playing == kind) {
            stop();
            return;
        }
        player.play(kind);
        playingMLD.setValue(kind);
    }

    public void stop() {
        player.stop();
        playingMLD.setValue(-1);
    }

    @Override
    public void onDestroy() {
        player.stop();
    }
}
