/*
 * Shows a titled page whose back button appears only when the arguments carry
 * RECORD_PAGE_SHOW_BACK as true; no view model variable is bound.
 */
package dhf.lib.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import dhf.lib.base.base.MyBaseFragment;
import dhf.lib.base.base.MyBaseViewModel;
import dhf.lib.common.R;
import dhf.lib.common.databinding.FragmentPopupWindowBinding;

/**
 * 首页“广场”标签页，也由 skipToPop 单独打开（RECORD_PAGE_SHOW_BACK 为 true 时有返回）。
 * 第一版代码只给出这一页的名字和这个参数，页面只有标题。
 */
public class PopupWindowFragment extends MyBaseFragment<FragmentPopupWindowBinding, MyBaseViewModel> {

    public static PopupWindowFragment newInstance() {
        return new PopupWindowFragment();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_popup_window;
    }

    @Override
    public int initVariableId() {
        // Returns 0 rather than a BR id, unlike the pages that bind a view model.
        return 0;
    }

    @Override
    public void initData() {
        super.initData();
        binding.setTitle(getString(R.string.popup_window_title));
        // No arguments, or no such key, both mean false, so there is no back button.
        binding.setShowBack(getArguments() != null && getArguments().getBoolean("RECORD_PAGE_SHOW_BACK"));
        // The listener is set even when the back button is hidden.
        binding.tvBack.setOnClickListener(v -> requireActivity().finish());
    }
}
