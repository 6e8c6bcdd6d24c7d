/*
 * Shows the month view of blood-oxygen history. It reuses the week fragment's chart and list logic
 * and changes only the x axis, the record query and the time type. The axis spans 30 day slots by
 * default and is widened to the day count passed into updateChartSetting, and its labels map each
 * slot back to a day. getListData turns stored records for the current device into list rows and
 * shows or hides the list container depending on whether any rows came back.
 */
package dhf.lib.home.fragment.oxy;

import android.view.View;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;

import dhf.lib.base.bean.HeartDescribeNewEntity;
import dhf.lib.base.db.DbHelper;
import dhf.lib.base.db.entity.OxyEntity;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.home.R;
import dhf.lib.home.bean.BloodOxyBaseVo;
import dhf.lib.home.bean.BloodOxyWeekVo;
import dhf.lib.home.utils.CustomTimeFormatUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BloodOxygenMonthFragment extends BloodOxygenWeekFragment {

    public static BloodOxygenMonthFragment newInstance() {
        return new BloodOxygenMonthFragment();
    }

    @Override
    protected BloodOxyBaseVo createVo() {
        // Uses the same value-object type as the week view.
        return new BloodOxyWeekVo();
    }

    @Override
    protected void updateChartSetting(int minCount) {
        super.updateChartSetting(minCount);
        // After the week setup, widens the axis to end half a slot past the last day, so minCount
        // 31 gives 31.5 and day 31 is shown in full.
        combinedChart.getXAxis().setAxisMaximum(minCount + 0.5f);
    }

    @Override
    protected void initChart(CombinedChart combinedChart) {
        super.initChart(combinedChart);
        XAxis xAxis = combinedChart.getXAxis();
        // Slots are centred on whole day numbers, so the range 0.5 to 30.5 holds days 1 to 30.
        xAxis.setAxisMinimum(0.5f);
        xAxis.setAxisMaximum(30.5f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Shifting down by 0.01 before rounding sends half-way values to the lower day:
                // 2.5 becomes 2.49 and rounds to 2. At the left edge, 0.5 is clamped instead and
                // rounds to 1.
                if (value - 0.01f < xAxis.getAxisMinimum()) {
                    value = xAxis.getAxisMinimum();
                } else {
                    value -= 0.01f;
                }

                return CustomTimeFormatUtil.getMonthDayByLocale(Math.round(value));

            }
        });
    }

    @Override
    protected ArrayList<HeartDescribeNewEntity> getListData(byte[] bytes, Long timeStart, Long timeEnd, View contentView, String monthDay) throws ParseException {
        String address = CacheUtil.getDeviceAddress();
        // Fetches records by type 2, the given month-day key, the time range and the cached device
        // address.
        List<OxyEntity> baseListData = DbHelper.getInstance().getOxyDao().findOxyByDate((byte) 2, monthDay, timeStart, timeEnd, address);
        ArrayList<HeartDescribeNewEntity> oxyListData = new ArrayList<>();
        if (baseListData != null && baseListData.size() > 0) {
            for (OxyEntity oxy : baseListData
            ) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
                SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("HH:mm");
                String dateStr = simpleDateFormat.format(new Date(oxy.getTime()));
                String timeStr = simpleTimeFormat.format(new Date(oxy.getTime()));

                // Each row shows the record's name, the element at index 3 of its data cast to int
                // as the value, and the record time as HH:mm and MM-dd.
                HeartDescribeNewEntity oxyListDatum = new HeartDescribeNewEntity(R.drawable.health_blood_oxygen_icon_heart, oxy.getName(), (int) oxy.getData()[3] + "", timeStr, dateStr);
                oxyListData.add(oxyListDatum);
            }
        }
        // The container is hidden when the query returns null or no rows, so an empty month shows
        // no list.
        if (!oxyListData.isEmpty()) {
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.GONE);
        }
        return oxyListData;
    }

    @Override
    protected int getTimeType() {
        // Month is time type 2, the same type value passed to the query in getListData.
        return 2;
    }
}
