package dhf.lib.home.fragment;

import dhf.lib.home.R;

public class HeartRateWeekFragment extends HeartRateDataFragment {

    public static HeartRateWeekFragment newInstance() {
        return new HeartRateWeekFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_week_heart;
    }
}
