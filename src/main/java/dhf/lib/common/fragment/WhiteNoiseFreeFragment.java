/*
 * A white-noise-only page that reuses WhiteNoiseFragment with its own view model variable and
 * title and with a single button; pink and brown are hidden.
 */
package dhf.lib.common.fragment;

import android.view.View;
import android.widget.TextView;

import dhf.lib.common.BR;
import dhf.lib.common.R;

/**
 * 免费白噪音页（按类名打开）：只有白噪音一种，点它播放，再点或点“停止”停下
 */
public class WhiteNoiseFreeFragment extends WhiteNoiseFragment {

    @Override
    public int initVariableId() {
        return BR.whiteNoiseFreeViewModel;
    }

    @Override
    protected int getTitle() {
        return R.string.white_noise_free_title;
    }

    @Override
    protected TextView[] getNoiseViews() {
        // With only index 0 here, toggle is only ever called with the white kind.
        return new TextView[]{binding.tvNoiseWhite};
    }

    @Override
    public void initData() {
        super.initData();
        // Hidden after the parent setup, which wired listeners only to the white button.
        binding.tvNoisePink.setVisibility(View.GONE);
        binding.tvNoiseBrown.setVisibility(View.GONE);
    }
}
