/*
 * Year view of blood-oxygen statistics; it reuses the week page's queries and list building with a
 * plain BloodOxyBaseVo and TIME_YEAR as the period.
 */
package dhf.lib.home.fragment.oxy;

import dhf.lib.home.bean.BloodOxyBaseVo;

/**
 * 血氧按年统计：沿用周页的流程，图表的 x 轴是今年 12 个月，列表是这段时间的记录。
 */
public class BloodOxygenYearFragment extends BloodOxygenWeekFragment {

    public static BloodOxygenYearFragment newInstance() {
        return new BloodOxygenYearFragment();
    }

    @Override
    protected BloodOxyBaseVo createVo() {
        return new BloodOxyBaseVo();
    }

    @Override
    protected int getTimeType() {
        return TIME_YEAR;
    }
}
