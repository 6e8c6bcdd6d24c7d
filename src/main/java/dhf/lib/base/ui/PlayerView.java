/*
 * A horizontal mini-player bar that mirrors the process-wide MusicPlayer singleton. It inflates
 * its own layout, wires three click handlers, and calls onResume to redraw from the player's
 * current song and playing flag. It keeps no song state of its own, so each handler changes the
 * player first and then calls onResume to catch up. The list button does nothing until setManager
 * has been called, and the song name does nothing until setSelectType(1). Calling onResume is the
 * only way the bar refreshes.
 */
package dhf.lib.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import dhf.lib.base.DhfApp;
import dhf.lib.base.R;
import dhf.lib.base.bean.AiMusicBean;
import dhf.lib.base.dialog.AiMusicListDialog;

/**
 * AI 音乐页底部的迷你播放条：显示正在放的歌，可暂停/继续、打开播放列表；
 * 选择类型为 1 时点歌名打开播放页。没有歌时不显示。
 */
public class PlayerView extends LinearLayout {
    private final TextView nameView;
    private final ImageView playView;
    private FragmentManager manager;
    private int selectType;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.layout_player_view_base, this, true);
        nameView = findViewById(R.id.tv_player_name_base);
        playView = findViewById(R.id.iv_player_play_base);
        playView.setOnClickListener(v -> {
            MusicPlayer player = MusicPlayer.getInstance();
            // A stopped player restarts the stored bean through play. Otherwise clickMusicPlaying
            // toggles playback. The application context is passed because it outlives this view's
            // Activity.
            if (player.isStopped()) {
                player.play(getContext().getApplicationContext(), player.getMusicBean());
            } else {
                player.clickMusicPlaying();
            }
            // Redraws at once so the icon matches the new playing state.
            onResume();
        });
        findViewById(R.id.iv_player_list_base).setOnClickListener(v -> {
            // Without a FragmentManager the list button silently does nothing.
            if (manager != null) {
                AiMusicListDialog dialog = new AiMusicListDialog();
                dialog.show(manager, AiMusicListDialog.class.getSimpleName());
                // The listener is set after show. Status changes are ignored; only a picked song
                // is played, and then the bar is redrawn.
                dialog.setOnMusicListDialogListener(new AiMusicListDialog.OnMusicListDialogListener() {
                    @Override
                    public void onStatusChange(int status) {
                    }

                    @Override
                    public void onListSelect(AiMusicBean bean) {
                        MusicPlayer.getInstance().play(getContext().getApplicationContext(), bean);
                        onResume();
                    }
                });
            }
        });
        nameView.setOnClickListener(v -> {
            AiMusicBean bean = MusicPlayer.getInstance().getMusicBean();
            // Navigation needs all three conditions: select type 1, a current song, and the
            // app-level translate function being set.
            if (selectType == 1 && bean != null && DhfApp.mAiTranslateFunction != null) {
                DhfApp.mAiTranslateFunction.skipToMusicPlay(getContext(), bean);
            }
        });
        // The first sync hides the bar when no song is loaded yet.
        onResume();
    }

    /** 播放列表弹窗用的 FragmentManager */
    public void setManager(FragmentManager manager) {
        this.manager = manager;
    }

    /**
     * Only the value 1 enables the song-name tap; any other value leaves it inert.
     */
    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    /** 按播放器当前状态刷新 */
    public void onResume() {
        MusicPlayer player = MusicPlayer.getInstance();
        AiMusicBean bean = player.getMusicBean();
        // GONE rather than INVISIBLE, so the bar takes no space while no song is loaded.
        setVisibility(bean == null ? View.GONE : View.VISIBLE);
        if (bean != null) {
            nameView.setText(bean.getSongName());
        }
        // The icon shows the action a tap will take: pause while playing, play otherwise.
        playView.setImageResource(player.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }
}
