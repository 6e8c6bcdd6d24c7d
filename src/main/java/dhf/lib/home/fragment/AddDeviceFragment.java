package dhf.lib.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import dhf.lib.base.base.MyBaseFragment;
import dhf.lib.base.base.MyBaseViewModel;
import dhf.lib.home.R;
import dhf.lib.home.databinding.FragmentAddDeviceBinding;

/**
 * 添加设备页，打开时可带 dev_type（设备类型）。
 */
public class AddDeviceFragment extends MyBaseFragment<FragmentAddDeviceBinding, MyBaseViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_add_device;
    }

    @Override
    public int initVariableId() {
        return 0;
    }
}
