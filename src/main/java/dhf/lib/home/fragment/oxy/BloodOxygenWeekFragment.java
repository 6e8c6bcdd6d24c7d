package dhf.lib.home.fragment.oxy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;

import dhf.lib.base.bean.HeartDescribeNewEntity;
import dhf.lib.base.db.DbHelper;
import dhf.lib.base.db.entity.OxyEntity;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.base.utils.ConvertUtils;
import dhf.lib.home.R;
import dhf.lib.home.bean.BloodOxyBaseVo;
import dhf.lib.home.bean.BloodOxyWeekVo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 血氧按周统计：图表的 x 轴是本周的 7 天，列表是本周的记录。按月页沿用这里的流程。
 */
public class BloodOxygenWeekFragment extends Fragment {

    protected CombinedChart combinedChart;
    protected BloodOxyBaseVo mVo;
    private View contentView;

    public static BloodOxygenWeekFragment newInstance() {
        return new BloodOxygenWeekFragment();
    }

    protected BloodOxyBaseVo createVo() {
        return new BloodOxyWeekVo();
    }

    /**
     * 查询记录用的类型：1 周，2 月
     */
    protected int getTimeType() {
        return 1;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mVo = createVo();
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        combinedChart = new CombinedChart(requireContext());
        root.addView(combinedChart, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(220f)));
        contentView = new LinearLayout(requireContext());
        root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initChart(combinedChart);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * 取本周（月页为本月）从第一天 0 点到最后一天结束的记录。
     */
    private void loadData() {
        Calendar start = Calendar.getInstance();
        int count;
        if (getTimeType() == 2) {
            start.set(Calendar.DAY_OF_MONTH, 1);
            count = start.getActualMaximum(Calendar.DAY_OF_MONTH);
        } else {
            start.setFirstDayOfWeek(Calendar.MONDAY);
            start.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            count = 7;
        }
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DAY_OF_MONTH, count);
        updateChartSetting(count);
        String monthDay = new SimpleDateFormat("MM-dd", Locale.getDefault()).format(start.getTime());
        try {
            getListData(null, start.getTimeInMillis(), end.getTimeInMillis() - 1, contentView, monthDay);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }

    protected void updateChartSetting(int minCount) {
        combinedChart.getXAxis().setAxisMinimum(0.5f);
        combinedChart.getXAxis().setAxisMaximum(minCount + 0.5f);
        combinedChart.invalidate();
    }

    protected void initChart(CombinedChart combinedChart) {
        XAxis xAxis = combinedChart.getXAxis();
        xAxis.setAxisMinimum(0.5f);
        xAxis.setAxisMaximum(7.5f);
        String[] weekDays = new java.text.DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // 1..7 为周一到周日
                int index = Math.round(value);
                if (index < 1 || index > 7) {
                    return "";
                }
                return weekDays[index % 7 + 1];
            }
        });
    }

    protected ArrayList<HeartDescribeNewEntity> getListData(byte[] bytes, Long timeStart, Long timeEnd, View contentView, String monthDay) throws ParseException {
        String address = CacheUtil.getDeviceAddress();
        List<OxyEntity> baseListData = DbHelper.getInstance().getOxyDao().findOxyByDate((byte) getTimeType(), monthDay, timeStart, timeEnd, address);
        ArrayList<HeartDescribeNewEntity> oxyListData = new ArrayList<>();
        if (baseListData != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
            SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("HH:mm");
            for (OxyEntity oxy : baseListData) {
                String dateStr = simpleDateFormat.format(new Date(oxy.getTime()));
                String timeStr = simpleTimeFormat.format(new Date(oxy.getTime()));
                oxyListData.add(new HeartDescribeNewEntity(R.drawable.health_blood_oxygen_icon_heart, oxy.getName(), (int) oxy.getData()[3] + "", timeStr, dateStr));
            }
        }
        contentView.setVisibility(oxyListData.isEmpty() ? View.GONE : View.VISIBLE);
        return oxyListData;
    }
}
