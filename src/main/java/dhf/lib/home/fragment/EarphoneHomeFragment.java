package dhf.lib.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import dhf.lib.base.base.MyBaseFragment;
import dhf.lib.base.base.MyBaseViewModel;
import dhf.lib.home.R;
import dhf.lib.home.databinding.FragmentEarphoneHomeBinding;

/**
 * 主界面的首页 tab。
 */
public class EarphoneHomeFragment extends MyBaseFragment<FragmentEarphoneHomeBinding, MyBaseViewModel> {

    public static EarphoneHomeFragment newInstance() {
        return new EarphoneHomeFragment();
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_earphone_home;
    }

    @Override
    public int initVariableId() {
        return 0;
    }
}
