/*
 * Day view of blood-oxygen statistics; it reuses the week page's queries and list building with a
 * plain BloodOxyBaseVo and TIME_DAY as the period.
 */
package dhf.lib.home.fragment.oxy;

import dhf.lib.home.bean.BloodOxyBaseVo;

/**
 * 血氧按日统计：沿用周页的流程，图表的 x 轴是今天 24 小时，列表是这段时间的记录。
 */
public class BloodOxygenDayFragment extends BloodOxygenWeekFragment {

    public static BloodOxygenDayFragment newInstance() {
        return new BloodOxygenDayFragment();
    }

    @Override
    protected BloodOxyBaseVo createVo() {
        return new BloodOxyBaseVo();
    }

    @Override
    protected int getTimeType() {
        return TIME_DAY;
    }
}
