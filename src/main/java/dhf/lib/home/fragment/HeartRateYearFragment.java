/*
 * Fixes the period to TIME_YEAR and swaps in its own layout; HeartRateDataFragment does all the
 * loading.
 */
package dhf.lib.home.fragment;

import dhf.lib.home.R;

/**
 * 心率按年统计：图表的 x 轴是今年 12 个月，列表是这段时间的记录。
 */
public class HeartRateYearFragment extends HeartRateDataFragment {

    /**
     * Takes no arguments; the year page has twelve buckets, one per month.
     */
    public static HeartRateYearFragment newInstance() {
        return new HeartRateYearFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_year_heart;
    }

    @Override
    protected int getTimeType() {
        return TIME_YEAR;
    }
}
