/*
 * Shows and controls the track held by the shared MusicPlayer singleton. initData picks a track
 * from the arguments, from the player's current track, or from the first saved track, and closes
 * the activity if none is found. It then fills in the name, the lyrics, the seek bar and the time
 * labels, and wires the buttons to the player's play, previous, next and seek calls. A listener on
 * the player keeps these views in step on prepare, progress and play-state changes, and onDestroy
 * removes it.
 */
package dhf.lib.trans.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.lifecycle.ViewModelProvider;

import dhf.lib.base.DhfApp;
import dhf.lib.base.base.AppViewModelFactory;
import dhf.lib.base.base.MyBaseFragment;
import dhf.lib.base.bean.AiMusicBean;
import dhf.lib.base.dialog.AiMusicListDialog;
import dhf.lib.base.ui.MusicPlayer;
import dhf.lib.base.utils.MusicUtils;
import dhf.lib.base.utils.NoDoubleClickListener;
import dhf.lib.base.utils.StatusBarUtil;
import dhf.lib.trans.BR;
import dhf.lib.trans.R;
import dhf.lib.trans.databinding.FragmentAiMusicPlayBinding;
import dhf.lib.trans.viewModel.AiMusicViewModel;

import java.util.List;

public class AiMusicPlayFragment extends MyBaseFragment<FragmentAiMusicPlayBinding, AiMusicViewModel> {
    /**
     * Track currently shown. It is replaced when a track is picked from the list and again on each
     * onPrepared, so it follows the track the player actually loaded.
     */
    private AiMusicBean musicBean;
    /**
     * Stays null until the list button is first tapped. It is kept so onPrepared can ask an open
     * dialog to refresh.
     */
    private AiMusicListDialog aiMusicListDialog;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        return R.layout.fragment_ai_music_play;
    }

    @Override
    public int initVariableId() {
        return BR.aiMusicViewModel;
    }

    @Override
    public AiMusicViewModel initViewModel() {
        // The provider is owned by the activity, so every fragment of that activity gets the same
        // view model instance.
        return new ViewModelProvider(requireActivity(),
                AppViewModelFactory.getInstance(requireActivity().getApplication())).get(AiMusicViewModel.class);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    @Override
    public void initData() {
        super.initData();
        StatusBarUtil.darkMode(requireActivity());
        if (getArguments() != null) {
            musicBean = (AiMusicBean) getArguments().getSerializable("music_assistant");
        }
        if (musicBean != null) {
            // Playback only restarts when the URL differs, so reopening this screen for the track
            // already playing does not start it from the beginning.
            if (!TextUtils.equals(musicBean.getMp3Url(), MusicPlayer.getInstance().getMp3_url()))
                MusicPlayer.getInstance().play(requireContext().getApplicationContext(), musicBean);
        } else {
            // An empty URL means the player has nothing loaded, so the first saved track is used.
            // If the saved list is empty, musicBean stays null and the activity closes below.
            if (TextUtils.isEmpty(MusicPlayer.getInstance().getMp3_url())) {
                List<AiMusicBean> aiMusicData = MusicUtils.getAiMusicData();
                if (aiMusicData != null && aiMusicData.size() != 0) {
                    musicBean = MusicUtils.getAiMusicData().get(0);
                    MusicPlayer.getInstance().play(requireContext().getApplicationContext(), musicBean);
                }
            } else {
                musicBean = MusicPlayer.getInstance().getMusicBean();
            }
        }
        // No track came from the arguments, the player or the saved list.
        if (musicBean == null) {
            requireActivity().finish();
            return;
        }

        MusicUtils.addAiMusicData(musicBean);
        binding.name.setText(musicBean.getSongName());
        binding.content.setText(String.valueOf(musicBean.getLyricText()));
        // The seek bar and labels work in whole seconds while the player reports milliseconds. For
        // example, a duration of 215400 gives a max of 215 and an end time of "03:35".
        binding.seekBar.setMax(MusicPlayer.getInstance().getDuration() / 1000);
        binding.seekBar.setProgress(MusicPlayer.getInstance().getCurrentPosition() / 1000);
        binding.startTime.setText(formatSecondsToMMSS(MusicPlayer.getInstance().getCurrentPosition() / 1000));
        binding.endTime.setText(formatSecondsToMMSS(MusicPlayer.getInstance().getDuration() / 1000));
        // The image level is the play-mode status, which runs from 0 to 2.
        binding.random.setImageLevel(MusicUtils.getMusicStatus());
        binding.back.setOnClickListener(view -> {
            requireActivity().finish();
        });

        binding.play.setOnClickListener(view -> {
            // A stopped player is restarted with musicBean. Otherwise clickMusicPlaying is called
            // on the current playback.
            if (MusicPlayer.getInstance().isStopped()) {
                MusicPlayer.getInstance().play(requireContext().getApplicationContext(), musicBean);
            } else {
                MusicPlayer.getInstance().clickMusicPlaying();
            }
        });

        binding.share.setOnClickListener(view -> {
            showShareDialog(musicBean.getSongName(), String.valueOf(musicBean.getTags()), musicBean.getDownName(), musicBean.getSongId());
        });

        binding.list.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void performClick(View v) {
                // Each tap builds a new dialog and overwrites the field, so onPrepared refreshes
                // the one opened most recently.
                aiMusicListDialog = new AiMusicListDialog();
                aiMusicListDialog.show(getChildFragmentManager(), AiMusicListDialog.class.getSimpleName());
                aiMusicListDialog.setOnMusicListDialogListener(new AiMusicListDialog.OnMusicListDialogListener() {
                    @Override
                    public void onStatusChange(int status) {
                        binding.random.setImageLevel(status);
                    }

                    @Override
                    public void onListSelect(AiMusicBean bean) {
                        // The views update right away. onPrepared then rebinds them from the
                        // player's own bean once loading finishes.
                        musicBean = bean;
                        binding.name.setText(bean.getSongName());
                        binding.content.setText(String.valueOf(musicBean.getLyricText()));
                        MusicPlayer.getInstance().play(requireContext().getApplicationContext(), bean);
                    }
                });
            }
        });

        binding.random.setOnClickListener(view -> {
            // Cycles the status 0 → 1 → 2 → 0. For example, 2 becomes 3, which wraps to 0, and the
            // new value is saved before the icon changes.
            int status = MusicUtils.getMusicStatus();
            status = status + 1;
            if (status > 2) status = 0;
            MusicUtils.setMusicStatus(status);
            binding.random.setImageLevel(status);
        });

        binding.pre.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void performClick(View v) {
                MusicPlayer.getInstance().playPre(requireContext().getApplicationContext());
            }
        });

        binding.next.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void performClick(View v) {
                MusicPlayer.getInstance().playNext(requireContext().getApplicationContext());
            }
        });

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Only user drags update the label here. Programmatic updates from progress() set
                // the label themselves.
                if (b) {
                    binding.startTime.setText(formatSecondsToMMSS(i));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks once, when the finger lifts, converting seconds back to milliseconds: a
                // progress of 95 seeks to 95000.
                MusicPlayer.getInstance().seekTo(seekBar.getProgress() * 1000);
            }
        });
        // This listener touches binding, so it is cleared in onDestroy.
        MusicPlayer.getInstance().setOnMusicPlayerListener(new MusicPlayer.OnMusicPlayerListener() {
            @Override
            public void onCompletion() {
                binding.play.setImageResource(R.drawable.white_noise_icon_pause_2);
            }

            @Override
            public void onPrepared() {
                // Rebinds everything from the player, because previous, next or a list pick may
                // have changed the track without this fragment choosing it.
                binding.play.setImageResource(R.drawable.white_noise_icon_play_back_2);
                binding.seekBar.setMax(MusicPlayer.getInstance().getDuration() / 1000);
                binding.startTime.setText(formatSecondsToMMSS(MusicPlayer.getInstance().getCurrentPosition() / 1000));
                binding.endTime.setText(formatSecondsToMMSS(MusicPlayer.getInstance().getDuration() / 1000));
                // Syncing musicBean means a later play-after-stop and the share button use the
                // track that really loaded.
                musicBean = MusicPlayer.getInstance().getMusicBean();
                binding.name.setText(MusicPlayer.getInstance().getMusicBean().getSongName());
                binding.content.setText(String.valueOf(MusicPlayer.getInstance().getMusicBean().getLyricText()));
                if (aiMusicListDialog != null)
                    aiMusicListDialog.freshList();
            }

            @Override
            public void progress(int progress) {
                // The player reports milliseconds, so both the bar and the label are divided down
                // to seconds.
                binding.seekBar.setProgress(progress / 1000);
                binding.startTime.setText(formatSecondsToMMSS(progress / 1000));
            }

            @Override
            public void isPlaying(boolean isPlaying) {
                binding.play.setImageResource(isPlaying ? R.drawable.white_noise_icon_play_back_2 : R.drawable.white_noise_icon_pause_2);
            }
        });
    }

    private void showShareDialog(String name, String content, String picUrl, String mp3Url) {
        // requireActivity would throw once the fragment is no longer attached, so the method
        // returns early instead.
        if (isDetached()) return;
        if (!isAdded()) return;
        // With no common function registered, tapping share does nothing.
        if (DhfApp.mCommonFunction != null) {
            DhfApp.mCommonFunction.showShareDialog(requireActivity(), getChildFragmentManager(), name, content, picUrl, mp3Url);
        }
    }

    /**
     * Splits seconds into minutes and remaining seconds. For example, 215 gives 3 and 35, shown as
     * "03:35". A result above 60 minutes, such as 3660 seconds giving 61, or a negative minute
     * count returns "00:00".
     */
    public static String formatSecondsToMMSS(int totalSeconds) {
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        if (minutes > 60 || minutes < 0) return "00:00";
        return String.format("%02d:%02d", minutes, seconds);
    }

    @Override
    public void onDestroy() {
        // Removes the listener so the singleton player stops calling into this fragment's views
        // after it is destroyed.
        MusicPlayer.getInstance().setOnMusicPlayerListener(null);
        super.onDestroy();
    }
}
