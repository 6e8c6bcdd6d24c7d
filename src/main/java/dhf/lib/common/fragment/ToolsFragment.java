/*
 * Shows a titled tools page; two boolean arguments control the back button and the watermark view,
 * and both are off when missing.
 */
package dhf.lib.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import dhf.lib.base.base.MyBaseFragment;
import dhf.lib.base.base.MyBaseViewModel;
import dhf.lib.common.R;
import dhf.lib.common.databinding.FragmentToolsBinding;

/**
 * 工具页（skipToTools 在 ContainerActivity 打开）：RECORD_PAGE_SHOW_BACK 为 true 时有返回，
 * RECORD_PAGE_SHOW_WATER 为 true 时铺上水印。第一版代码只给出这一页的名字和这两个参数，页面只有标题。
 */
public class ToolsFragment extends MyBaseFragment<FragmentToolsBinding, MyBaseViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_tools;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initData() {
        super.initData();
        // An empty Bundle stands in for missing arguments, so both flags read false instead of
        // needing null checks.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        binding.setTitle(getString(R.string.tools_title));
        binding.setShowBack(args.getBoolean("RECORD_PAGE_SHOW_BACK"));
        binding.tvBack.setOnClickListener(v -> requireActivity().finish());
        // The watermark view is shown only when RECORD_PAGE_SHOW_WATER is true, otherwise it is
        // removed from layout.
        binding.tvWater.setVisibility(args.getBoolean("RECORD_PAGE_SHOW_WATER") ? View.VISIBLE : View.GONE);
    }
}
