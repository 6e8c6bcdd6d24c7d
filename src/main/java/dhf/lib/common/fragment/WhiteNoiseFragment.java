/*
 * Runs the noise page on WhiteNoiseViewModel. Each button's index in getNoiseViews is passed to
 * toggle as the noise kind. playingMLD emits the kind that is playing, and the observer selects
 * the matching button, sets the status text and enables Stop. Subclasses change the title and the
 * button set by overriding getTitle and getNoiseViews.
 */
package dhf.lib.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import dhf.lib.base.activity.ContainerActivity;
import dhf.lib.base.base.MyBaseFragment;
import dhf.lib.common.BR;
import dhf.lib.common.R;
import dhf.lib.common.databinding.FragmentWhiteNoiseBinding;
import dhf.lib.common.utils.NoisePlayer;
import dhf.lib.common.viewModule.WhiteNoiseViewModel;

/**
 * 白噪音标签页（也可按类名单独打开，这时有返回）：白、粉、布朗三种噪音，点一种播放，再点或点“停止”停下
 */
public class WhiteNoiseFragment extends MyBaseFragment<FragmentWhiteNoiseBinding, WhiteNoiseViewModel> {
    /**
     * Indexed by kind, so the order must match NoisePlayer's WHITE 0, PINK 1, BROWN 2 and the
     * button order below.
     */
    private static final int[] NOISE_NAMES = {R.string.white_noise_white, R.string.white_noise_pink, R.string.white_noise_brown};

    public static WhiteNoiseFragment newInstance() {
        return new WhiteNoiseFragment();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_white_noise;
    }

    @Override
    public int initVariableId() {
        return BR.whiteNoiseViewModel;
    }

    protected int getTitle() {
        return R.string.white_noise_title;
    }

    /** 这一页提供的噪音按钮 */
    protected TextView[] getNoiseViews() {
        // The array position is the kind sent to the view model: index 0 is white, 1 pink, 2
        // brown.
        return new TextView[]{binding.tvNoiseWhite, binding.tvNoisePink, binding.tvNoiseBrown};
    }

    @Override
    public void initData() {
        super.initData();
        binding.setTitle(getString(getTitle()));
        // The back button shows only when hosted in ContainerActivity, that is when the page is
        // opened on its own.
        binding.setShowBack(requireActivity() instanceof ContainerActivity);
        binding.tvBack.setOnClickListener(v -> requireActivity().finish());
        TextView[] noises = getNoiseViews();
        for (int i = 0; i < noises.length; i++) {
            // Copies the loop index into an effectively final local for the lambda.
            int kind = i;
            noises[i].setOnClickListener(v -> viewModel.toggle(kind));
        }
        binding.btnNoiseStop.setOnClickListener(v -> viewModel.stop());
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.playingMLD.observe(getViewLifecycleOwner(), kind -> {
            TextView[] noises = getNoiseViews();
            for (int i = 0; i < noises.length; i++) {
                noises[i].setSelected(i == kind);
            }
            // Kinds of WHITE (0) and above count as playing; a negative value means stopped.
            boolean playing = kind != null && kind >= NoisePlayer.WHITE;
            binding.tvNoiseState.setText(playing ? getString(R.string.white_noise_playing, getString(NOISE_NAMES[kind]))
                    : getString(R.string.white_noise_stopped));
            // Stop is enabled only while something is playing.
            binding.btnNoiseStop.setEnabled(playing);
        });
    }
}
