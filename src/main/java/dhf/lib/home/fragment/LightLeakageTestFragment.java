package dhf.lib.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import dhf.lib.base.base.MyBaseFragment;
import dhf.lib.base.base.MyBaseViewModel;
import dhf.lib.home.R;
import dhf.lib.home.databinding.FragmentLightLeakageTestBinding;

/**
 * 漏光测试页，由健康数据页的隐藏手势打开。
 */
public class LightLeakageTestFragment extends MyBaseFragment<FragmentLightLeakageTestBinding, MyBaseViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_light_leakage_test;
    }

    @Override
    public int initVariableId() {
        return 0;
    }
}
