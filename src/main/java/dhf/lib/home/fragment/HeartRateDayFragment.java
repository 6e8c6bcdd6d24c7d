package dhf.lib.home.fragment;

import dhf.lib.home.R;

public class HeartRateDayFragment extends HeartRateDataFragment {

    public static HeartRateDayFragment newInstance() {
        return new HeartRateDayFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_day_heart;
    }
}
