package dhf.lib.home.fragment;

import dhf.lib.home.R;

public class HeartRateMonthFragment extends HeartRateDataFragment {

    public static HeartRateMonthFragment newInstance() {
        return new HeartRateMonthFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_month_heart;
    }
}
