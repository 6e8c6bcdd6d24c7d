/*
 * Computes statistics for the period that contains today, as chosen by getTimeType. loadData runs
 * on every resume, and on each LiveDataBus event under getDataBusKey while resumed. It finds the
 * period bounds, resets mVo to one slot per bucket, and lets the subclass fill it through fillVo
 * and bucketOf. It then draws one bar per non-empty bucket, writes the summary and refreshes the
 * list from getListData. Subclasses supply the layout, period, unit, bus key and data. The layout
 * must contain chart_health, tv_health_summary and rv_health_list.
 */
package dhf.lib.home.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.formatter.ValueFormatter;

import dhf.lib.base.bean.HeartDescribeNewEntity;
import dhf.lib.base.utils.LiveDataBus;
import dhf.lib.home.R;
import dhf.lib.home.adapter.HeartRateAnalysisAdapter;
import dhf.lib.home.bean.BloodOxyBaseVo;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 心率、血氧统计页（日、周、月、年）的父类：取设备在今天所在的这一天、周、月或年里的读数，图表画出每一格
 * （小时、星期几、几号、月份）的平均值，下面写出整个周期的平均、最低和最高值，再列出每一条读数。
 * 设备上报新读数时重新读取。
 */
public abstract class HealthStatisticsFragment extends Fragment {
    /** 统计周期 */
    public static final int TIME_DAY = 0;
    public static final int TIME_WEEK = 1;
    public static final int TIME_MONTH = 2;
    public static final int TIME_YEAR = 3;

    /**
     * Created in onCreateView, so it is null until the view exists.
     */
    protected CombinedChart combinedChart;
    /**
     * A fresh instance is created with each view and reset on each load.
     */
    protected BloodOxyBaseVo mVo;
    private TextView tvSummary;
    private View contentView;
    private final HeartRateAnalysisAdapter adapter = new HeartRateAnalysisAdapter();

    protected abstract int getLayoutId();

    /** 统计周期：TIME_DAY、TIME_WEEK、TIME_MONTH 或 TIME_YEAR */
    protected abstract int getTimeType();

    /** 读数带单位的写法，参数为读数 */
    protected abstract int getUnitFormat();

    /** 设备上报新读数时 LiveDataBus 上的事件名 */
    protected abstract String getDataBusKey();

    /** 把 [timeStart, timeEnd] 里设备的每个读数按 bucketOf 放进 vo */
    protected abstract void fillVo(BloodOxyBaseVo vo, long timeStart, long timeEnd);

    /** 列表的行；contentView 为列表，没有行时藏起来 */
    protected abstract ArrayList<HeartDescribeNewEntity> getListData(byte[] bytes, Long timeStart, Long timeEnd, View contentView, String monthDay) throws ParseException;

    /**
     * Subclasses may override this to return a subtype.
     */
    protected BloodOxyBaseVo createVo() {
        return new BloodOxyBaseVo();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        // Created with the view, before onResume can call loadData.
        mVo = createVo();
        combinedChart = root.findViewById(R.id.chart_health);
        tvSummary = root.findViewById(R.id.tv_health_summary);
        RecyclerView list = root.findViewById(R.id.rv_health_list);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        // The list itself is what getListData hides when there are no rows.
        contentView = list;
        initChart(combinedChart);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LiveDataBus.get(getDataBusKey()).observe(getViewLifecycleOwner(), data -> {
            // Events that arrive while the page is not resumed are skipped; onResume reloads
            // anyway.
            if (isResumed()) loadData();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    /** 今天所在周期的第一天 0 点（周从周一起） */
    private Calendar periodStart() {
        Calendar start = Calendar.getInstance();
        switch (getTimeType()) {
            case TIME_WEEK:
                // The first day is set before the weekday, so the start is the Monday of the
                // current Monday-based week; on a Sunday this is the Monday six days earlier.
                start.setFirstDayOfWeek(Calendar.MONDAY);
                start.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                break;
            case TIME_MONTH:
                start.set(Calendar.DAY_OF_MONTH, 1);
                break;
            case TIME_YEAR:
                start.set(Calendar.DAY_OF_YEAR, 1);
                break;
            default:
                break;
        }
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        return start;
    }

    /** 周期里的格数：24 小时、7 天、本月天数、12 个月 */
    private int bucketCount(Calendar start) {
        switch (getTimeType()) {
            case TIME_WEEK:
                return 7;
            case TIME_MONTH:
                // Follows the month of start; for example, February of a leap year gives 29.
                return start.getActualMaximum(Calendar.DAY_OF_MONTH);
            case TIME_YEAR:
                return 12;
            default:
                return 24;
        }
    }

    /** 时间落在第几格（1 起）：几点加一、周一为 1、几号、几月 */
    protected int bucketOf(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        switch (getTimeType()) {
            case TIME_WEEK:
                // DAY_OF_WEEK runs from Sunday=1 to Saturday=7. Monday (2) gives (2+5)%7+1 = 1,
                // and Sunday (1) gives (1+5)%7+1 = 7.
                return (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
            case TIME_MONTH:
                return calendar.get(Calendar.DAY_OF_MONTH);
            case TIME_YEAR:
                return calendar.get(Calendar.MONTH) + 1;
            default:
                // Hour 0 falls into bucket 1 and hour 23 into bucket 24.
                return calendar.get(Calendar.HOUR_OF_DAY) + 1;
        }
    }

    private void loadData() {
        // Without a view there is no chart or summary to write to.
        if (getView() == null) return;
        Calendar start = periodStart();
        int count = bucketCount(start);
        Calendar end = (Calendar) start.clone();
        // A day period ends one day later and a year one year later; week and month periods end
        // after count days, which is 7 or the length of the month.
        if (getTimeType() == TIME_YEAR) {
            end.add(Calendar.YEAR, 1);
        } else if (getTimeType() == TIME_DAY) {
            end.add(Calendar.DAY_OF_MONTH, 1);
        } else {
            end.add(Calendar.DAY_OF_MONTH, count);
        }
        long timeStart = start.getTimeInMillis();
        // Subtracting one makes the end the last millisecond before the next period; the
        // subclasses compare against it with <=.
        long timeEnd = end.getTimeInMillis() - 1;
        // Resetting before fillVo keeps readings from earlier loads out of the totals.
        mVo.reset(count);
        fillVo(mVo, timeStart, timeEnd);
        updateChartSetting(count);

        List<BarEntry> bars = new ArrayList<>();
        for (int bucket = 1; bucket <= mVo.getBucketCount(); bucket++) {
            // Buckets without an average above zero get no bar, so hours or days with no readings
            // leave gaps.
            if (mVo.getAverage(bucket) > 0) bars.add(new BarEntry(bucket, mVo.getAverage(bucket)));
        }
        BarDataSet set = new BarDataSet(bars, getString(R.string.home_health_average));
        set.setColor(Color.rgb(0xE5, 0x39, 0x35));
        BarData barData = new BarData(set);
        // With x values 1 apart, a width of 0.6 leaves space between bars.
        barData.setBarWidth(0.6f);
        CombinedData data = new CombinedData();
        data.setData(barData);
        combinedChart.setData(data);

        if (mVo.getCount() == 0) {
            tvSummary.setText(R.string.home_health_no_data);
        } else {
            // Average, minimum and maximum are each formatted with the subclass's unit string.
            tvSummary.setText(getString(R.string.home_health_summary, getString(getUnitFormat(), mVo.getAverage()),
                    getString(getUnitFormat(), mVo.getMin()), getString(getUnitFormat(), mVo.getMax())));
        }
        // Month and day of the period start, in the default locale.
        String monthDay = new SimpleDateFormat("MM-dd", Locale.getDefault()).format(start.getTime());
        try {
            // The bytes parameter is always passed as null here.
            adapter.setList(getListData(null, timeStart, timeEnd, contentView, monthDay));
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }

    protected void updateChartSetting(int minCount) {
        // The range from 0.5 to count + 0.5 centres buckets 1 to count; for example, a day page
        // spans 0.5 to 24.5.
        combinedChart.getXAxis().setAxisMinimum(0.5f);
        combinedChart.getXAxis().setAxisMaximum(minCount + 0.5f);
        combinedChart.invalidate();
    }

    /** x 轴的文字：日页为几点，周页为星期几，月页为几号，年页为月份 */
    protected void initChart(CombinedChart combinedChart) {
        XAxis xAxis = combinedChart.getXAxis();
        DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
        String[] weekDays = symbols.getShortWeekdays();
        String[] months = symbols.getShortMonths();
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Axis values are rounded to the nearest bucket number.
                int index = Math.round(value);
                switch (getTimeType()) {
                    case TIME_WEEK:
                        // 1..7 为周一到周日
                        return index < 1 || index > 7 ? "" : weekDays[index % 7 + 1];
                    case TIME_YEAR:
                        // The months array is zero-based, so bucket 1 uses months[0].
                        return index < 1 || index > 12 ? "" : months[index - 1];
                    case TIME_MONTH:
                        // Month pages label any value, with no range check.
                        return String.valueOf(index);
                    default:
                        // Bucket n is hour n-1, so 1 gives "00:00" and 24 gives "23:00".
                        return index < 1 || index > 24 ? "" : String.format(Locale.getDefault(), "%02d:00", index - 1);
                }
            }
        });
    }
}
