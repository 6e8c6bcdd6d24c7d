package dhf.lib.home.fragment;

import dhf.lib.home.R;

public class HeartRateYearFragment extends HeartRateDataFragment {

    public static HeartRateYearFragment newInstance() {
        return new HeartRateYearFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_year_heart;
    }
}
