/*
 * A bottom sheet that shows the AI music playlist held by MusicUtils and lets the user cycle the
 * play mode, pick a track or remove one. Mode changes and removals go straight to MusicUtils, and
 * mode changes and picks are also reported to the optional listener so the host can react. The
 * list reloads from MusicUtils after each removal and whenever the host calls freshList.
 */
package dhf.lib.base.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dhf.lib.base.R;
import dhf.lib.base.bean.AiMusicBean;
import dhf.lib.base.fragment.BaseDialogFragment;
import dhf.lib.base.utils.MusicUtils;
import dhf.lib.trans.adapter.AiMusicListAdapter;

/**
 * AI 音乐播放列表（底部弹出）：切换播放模式、选歌、从列表删除
 */
public class AiMusicListDialog extends BaseDialogFragment {
    /**
     * Labels indexed by play-mode status, so a status must stay within 0 to 2; their order fixes
     * which mode follows which.
     */
    private static final int[] MODE_TEXT = {R.string.music_mode_base_order, R.string.music_mode_base_random, R.string.music_mode_base_single};
    private AiMusicListAdapter adapter;
    private TextView modeView;
    private OnMusicListDialogListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_ai_music_list_base, container, false);
        modeView = view.findViewById(R.id.tv_music_mode_base);
        // getMusicStatus must return an index within MODE_TEXT, or this line throws
        // ArrayIndexOutOfBoundsException.
        modeView.setText(MODE_TEXT[MusicUtils.getMusicStatus()]);
        modeView.setOnClickListener(v -> {
            // Cycles the modes: 0 to 1, 1 to 2, and 2 back to 0. The new status is saved before
            // the label and the listener are updated.
            int status = (MusicUtils.getMusicStatus() + 1) % MODE_TEXT.length;
            MusicUtils.setMusicStatus(status);
            modeView.setText(MODE_TEXT[status]);
            if (listener != null) {
                listener.onStatusChange(status);
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.rv_music_list_base);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new AiMusicListAdapter();
        // For child clicks, the delete button removes the track from the stored list and reloads
        // the list; any other child reports the track as selected, if a listener is set.
        adapter.setOnItemChildClickListener((a, v, position) -> {
            AiMusicBean bean = adapter.getItem(position);
            if (v.getId() == dhf.lib.trans.R.id.item_delete) {
                MusicUtils.removeAiMusicData(bean);
                freshList();
            } else if (listener != null) {
                listener.onListSelect(bean);
            }
        });
        recyclerView.setAdapter(adapter);
        freshList();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are set in onStart because the dialog window exists by then; full
        // width plus bottom gravity makes the dialog sit as a bottom sheet.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }

    /** 重新读播放列表（当前播放的那首会高亮） */
    public void freshList() {
        // adapter is null until onCreateView has run, so a call made before the view exists does
        // nothing.
        if (adapter != null) {
            adapter.setList(MusicUtils.getAiMusicData());
        }
    }

    /**
     * The listener may stay null, in which case mode changes and picks are not reported.
     */
    public void setOnMusicListDialogListener(OnMusicListDialogListener listener) {
        this.listener = listener;
    }

    public interface OnMusicListDialogListener {
        /** @param status 新的播放模式，见 MusicUtils */
        void onStatusChange(int status);

        void onListSelect(AiMusicBean bean);
    }
}
