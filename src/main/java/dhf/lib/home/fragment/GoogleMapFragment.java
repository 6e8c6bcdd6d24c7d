package dhf.lib.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import dhf.lib.base.base.MyBaseFragment;
import dhf.lib.base.base.MyBaseViewModel;
import dhf.lib.home.R;
import dhf.lib.home.databinding.FragmentGoogleMapBinding;

/**
 * 查找设备页的地图（谷歌地图），由 SearchDeviceFragment 按语言和地图开关选用。
 */
public class GoogleMapFragment extends MyBaseFragment<FragmentGoogleMapBinding, MyBaseViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_google_map;
    }

    @Override
    public int initVariableId() {
        return 0;
    }
}
