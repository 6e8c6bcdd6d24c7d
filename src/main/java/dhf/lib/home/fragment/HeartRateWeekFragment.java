/*
 * Fixes the period to TIME_WEEK and swaps in its own layout; HeartRateDataFragment does all the
 * loading.
 */
package dhf.lib.home.fragment;

import dhf.lib.home.R;

/**
 * 心率按周统计：图表的 x 轴是本周 7 天，列表是这段时间的记录。
 */
public class HeartRateWeekFragment extends HeartRateDataFragment {

    /**
     * Takes no arguments; the week runs Monday to Sunday, as HealthStatisticsFragment computes it.
     */
    public static HeartRateWeekFragment newInstance() {
        return new HeartRateWeekFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_week_heart;
    }

    @Override
    protected int getTimeType() {
        return TIME_WEEK;
    }
}
