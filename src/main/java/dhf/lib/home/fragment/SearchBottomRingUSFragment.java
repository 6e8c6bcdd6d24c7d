/*
 * Ring panel with left, middle and right buttons that make a connected earphone device play or
 * stop a finding sound on one side or both. Each click goes to playSoundByWayNew with way 1, 0 or
 * 2. That method reads the current play state from SearchDeviceViewModel and picks play or stop.
 * The view model's play-status LiveData then drives upBtnImg, which redraws the buttons from the
 * view model's state. The panel stops the sound when its view is destroyed. It depends on the view
 * model passed to the four-argument constructor and does nothing without it.
 */
package dhf.lib.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.utils.BluetoothUtil;

import dhf.lib.base.base.MyBaseFragment;
import dhf.lib.home.BR;
import dhf.lib.home.R;
import dhf.lib.home.databinding.FragmentSearchBottomRingBinding;
import dhf.lib.home.viewModel.SearchBottomRingModel;
import dhf.lib.home.viewModel.SearchDeviceViewModel;

public class SearchBottomRingUSFragment extends MyBaseFragment<FragmentSearchBottomRingBinding, SearchBottomRingModel> {
    public SearchBottomRingUSFragment() {
    }

    /**
     * The no-arg constructor leaves searchDeviceViewModel null, so initData and onDestroyView skip
     * it; this one has to be used for the panel to work.
     */
    SearchBottomRingUSFragment(FragmentManager manager, String mTargetDevAddress,
                               SearchDeviceViewModel searchDeviceViewModel,
                               View btn) {
        super();
        this.manager = manager;
        this.mTargetDevAddress = mTargetDevAddress;
        this.searchDeviceViewModel = searchDeviceViewModel;
        this.btnBlack = btn;
    }

    FragmentManager manager;
    View btnBlack;
    SearchDeviceFragment sd;
    private String mTargetDevAddress;
    /**
     * Shared with the search screen; it holds the play state that both the click logic and the
     * button redraw read.
     */
    SearchDeviceViewModel searchDeviceViewModel;

    @Override
    public int initVariableId() {
        return BR.SearchBottomRingModel;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_search_bottom_ring;
    }

    @Override
    public void initData() {
        super.initData();
        binding.relRingLeft.setOnClickListener(v -> playSoundByWayNew(mTargetDevAddress, 1));
        binding.relRingRight.setOnClickListener(v -> playSoundByWayNew(mTargetDevAddress, 2));
        binding.relRingMiddle.setOnClickListener(v -> playSoundByWayNew(mTargetDevAddress, 0));
        if (searchDeviceViewModel != null) {
            // Observed with the view lifecycle, so updates stop once the view is destroyed. The
            // bean's device value picks which buttons to redraw, and upBtnImg is reached only from
            // here.
            searchDeviceViewModel.getPlaySoundStatusUsMLD().observe(getViewLifecycleOwner(), bean -> {
                upBtnImg(bean.getDevice());
            });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (searchDeviceViewModel != null) {
            // Stops any playing sound so it does not outlive the panel, for example when the main
            // panel closes it.
            searchDeviceViewModel.stopSound();
        }
    }

    private int playWay = 0;
    private int playWayLeft = 0;
    private int playWayRight = 0;
    private boolean isShowedPlaySoundTipsDialog;

    /**
     * @param targetDevAddress 目标设备地址
     * @param playWay          两边：0   左：1   右：2
     */
    public void playSoundByWayNew(String targetDevAddress, int playWay) {
        // Acts only for the panel's own target address, and only while RCSP reports that device
        // connected.
        if (searchDeviceViewModel != null && searchDeviceViewModel.isTargetDevice(targetDevAddress) && isUsingDevice()) {
            boolean isLeft = searchDeviceViewModel.isPlayingSoundLeft(targetDevAddress);
            boolean isRight = searchDeviceViewModel.isPlayingSoundRight(targetDevAddress);
            // The click listeners pass mTargetDevAddress, so all three checks query the same
            // device.
            boolean isMiddle = searchDeviceViewModel.isPlayingSound(mTargetDevAddress);
            // The middle button toggles both sides: it stops if a sound is playing, and otherwise
            // plays with way 0.
            if(playWay == 0){
                if(isMiddle){
                    searchDeviceViewModel.stopSound();
                }else {
                    searchDeviceViewModel.playSound(playWay);
                }
            }
            if (playWay == 1) {
                // If left plays alone, everything is stopped. If both sides play, only way 1 is
                // passed to stopSound, so the right side can keep going.
                if (isLeft) {
                    if(!isRight){
                        searchDeviceViewModel.stopSound();
                    }else {
                        searchDeviceViewModel.stopSound(playWay);
                    }
                }else {
                    // For example, with only the right side playing, tapping left calls
                    // playSound(0) instead of playSound(1).
                    if(isRight){
                        //右边已在播放，改为两边同时播放
                        searchDeviceViewModel.playSound(0);
                    }else {
                        searchDeviceViewModel.playSound(playWay);
                    }
                }
            }
            if (playWay == 2) {
                // Mirrors the left case: stop all if right plays alone, stop only way 2 if both
                // play, and switch to both sides when left already plays.
                if (isRight) {
                    if(!isLeft){
                        searchDeviceViewModel.stopSound();
                    }else {
                        searchDeviceViewModel.stopSound(playWay);
                    }
                }else {
                    if(isLeft){
                        //左边已在播放，改为两边同时播放
                        searchDeviceViewModel.playSound(0);
                    }else {
                        searchDeviceViewModel.playSound(playWay);
                    }
                }
            }
        }
    }

    /**
     * Indices 0 and 1 are the left icon's idle and active images; 2 and 3 are the right icon's.
     */
    private int[] img = new int[]{R.drawable.home_look_up_icon_left_default,
            R.drawable.home_look_up_icon_left_selected,
            R.drawable.home_look_up_icon_right_default,
            R.drawable.home_look_up_icon_right_selected,};

    private void upBtnImg(int type) {
        // Type 0 redraws all three buttons from the overall playing state; types 1 and 2 redraw
        // only their own side; any other value changes nothing.
        if (type == 0) {
            boolean isPlaying = searchDeviceViewModel.isPlayingSound(mTargetDevAddress);
            if (!isPlaying) {
                // Idle state: the middle shows the pause icon with the play label, both side
                // buttons are unselected, and their text turns black.
                binding.btnRingMiddle.setImageResource(R.drawable.home_look_up_icon_pause);
                binding.btnRingLeft.setImageResource(img[0]);
                binding.btnRingRight.setImageResource(img[2]);

                binding.tvRingMiddle.setText(getString(R.string.ring_play));
                binding.tvRingLeft.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                binding.tvRingRight.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                binding.relRingLeft.setSelected(false);
                binding.relRingRight.setSelected(false);
            } else {
                // Playing state: the middle shows the play-back icon with the stop label, both
                // side buttons are selected, and their text turns white.
                binding.btnRingMiddle.setImageResource(R.drawable.home_look_up_icon_play_back);
                binding.btnRingLeft.setImageResource(img[1]);
                binding.btnRingRight.setImageResource(img[3]);

                binding.tvRingMiddle.setText(getString(R.string.ring_stop));
                binding.tvRingLeft.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                binding.tvRingRight.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                binding.relRingLeft.setSelected(true);
                binding.relRingRight.setSelected(true);
            }
        } else if (type == 1) {
            boolean isLeftPlaying = searchDeviceViewModel.isPlayingSoundLeft(mTargetDevAddress);
            if (!isLeftPlaying) {
                binding.btnRingLeft.setImageResource(img[0]);
                binding.tvRingLeft.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                binding.relRingLeft.setSelected(false);
            } else {
                binding.btnRingLeft.setImageResource(img[1]);
                binding.tvRingLeft.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

                binding.relRingLeft.setSelected(true);
            }
        } else if (type == 2) {
            boolean isRightPlaying = searchDeviceViewModel.isPlayingSoundRight(mTargetDevAddress);
            if (!isRightPlaying) {
                binding.btnRingRight.setImageResource(img[2]);
                binding.tvRingRight.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                binding.relRingRight.setSelected(false);
            } else {
                binding.btnRingRight.setImageResource(img[3]);
                binding.tvRingRight.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                binding.relRingRight.setSelected(true);
            }
        }
    }

    private boolean isUsingDevice() {
        // Looks up the Bluetooth device for the stored address and asks the RCSP controller
        // whether it is connected.
        return searchDeviceViewModel != null && RCSPController.getInstance().isDeviceConnected(BluetoothUtil.getRemoteDevice(mTargetDevAddress));
    }

    private void playHeadsetSound() {
        if (isShowedPlaySoundTipsDialog) {
            if (searchDeviceViewModel != null) {
                searchDeviceViewModel.playSound(playWay);
            }
        }
    }

}
