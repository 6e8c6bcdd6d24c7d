package dhf.lib.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import dhf.lib.base.base.MyBaseFragment;
import dhf.lib.base.base.MyBaseViewModel;
import dhf.lib.home.R;
import dhf.lib.home.databinding.FragmentAiDeviceBinding;

/**
 * AI 设备页，主界面带 ai_device_data 打开。
 */
public class AiDeviceFragment extends MyBaseFragment<FragmentAiDeviceBinding, MyBaseViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_ai_device;
    }

    @Override
    public int initVariableId() {
        return 0;
    }
}
