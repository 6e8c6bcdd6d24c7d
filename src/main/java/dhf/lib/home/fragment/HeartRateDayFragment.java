/*
 * Fixes the period to TIME_DAY and swaps in its own layout; HeartRateDataFragment does all the
 * loading.
 */
package dhf.lib.home.fragment;

import dhf.lib.home.R;

/**
 * 心率按日统计：图表的 x 轴是今天 24 小时，列表是这段时间的记录。
 */
public class HeartRateDayFragment extends HeartRateDataFragment {

    /**
     * Takes no arguments; getTimeType fixes the period.
     */
    public static HeartRateDayFragment newInstance() {
        return new HeartRateDayFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_day_heart;
    }

    @Override
    protected int getTimeType() {
        return TIME_DAY;
    }
}
