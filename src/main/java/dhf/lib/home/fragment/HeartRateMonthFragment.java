/*
 * Fixes the period to TIME_MONTH and swaps in its own layout; HeartRateDataFragment does all the
 * loading.
 */
package dhf.lib.home.fragment;

import dhf.lib.home.R;

/**
 * 心率按月统计：图表的 x 轴是本月每天，列表是这段时间的记录。
 */
public class HeartRateMonthFragment extends HeartRateDataFragment {

    /**
     * Takes no arguments; the bucket count follows the length of the current month.
     */
    public static HeartRateMonthFragment newInstance() {
        return new HeartRateMonthFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_month_heart;
    }

    @Override
    protected int getTimeType() {
        return TIME_MONTH;
    }
}
