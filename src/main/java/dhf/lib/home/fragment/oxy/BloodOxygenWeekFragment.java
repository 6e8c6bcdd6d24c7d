/*
 * Weekly blood-oxygen statistics built on HealthStatisticsFragment, also used as the base by the
 * day and year pages. fillVo adds each stored reading in the period to the chart value object,
 * placed by bucketOf of its time. getListData turns the same kind of query into list rows with
 * date and time strings. Both queries use getTimeType as the period byte and the cached device
 * address, and the reading is the byte at index 3 of each record's data.
 */
package dhf.lib.home.fragment.oxy;

import android.view.View;

import dhf.lib.base.bean.HeartDescribeNewEntity;
import dhf.lib.base.db.DbHelper;
import dhf.lib.base.db.entity.OxyEntity;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.home.R;
import dhf.lib.home.bean.BloodOxyBaseVo;
import dhf.lib.home.bean.BloodOxyWeekVo;
import dhf.lib.home.fragment.HealthStatisticsFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 血氧按周统计：图表的 x 轴是本周的 7 天，列表是本周的记录。日、月、年页沿用这里的流程。
 * 读数取自设备（缓存的设备地址）的 OxyDao 记录，数值在 data[3]。
 */
public class BloodOxygenWeekFragment extends HealthStatisticsFragment {

    public static BloodOxygenWeekFragment newInstance() {
        return new BloodOxygenWeekFragment();
    }

    @Override
    protected BloodOxyBaseVo createVo() {
        return new BloodOxyWeekVo();
    }

    /**
     * 查询记录用的周期：0 日，1 周，2 月，3 年
     */
    @Override
    protected int getTimeType() {
        return TIME_WEEK;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_heart_blood_oxy;
    }

    @Override
    protected int getUnitFormat() {
        return R.string.home_unit_percent;
    }

    @Override
    protected String getDataBusKey() {
        // The day and year pages inherit this key unchanged.
        return "oxyData";
    }

    @Override
    protected void fillVo(BloodOxyBaseVo vo, long timeStart, long timeEnd) {
        // monthDay is passed as null here, unlike in the list query below.
        List<OxyEntity> list = DbHelper.getInstance().getOxyDao().findOxyByDate((byte) getTimeType(), null, timeStart, timeEnd, CacheUtil.getDeviceAddress());
        for (OxyEntity oxy : list) {
            // Index 3 holds the reading; for example, a record with 97 there adds 97 to the bucket
            // bucketOf gives for its time.
            vo.add(bucketOf(oxy.getTime()), oxy.getData()[3]);
        }
    }

    @Override
    protected ArrayList<HeartDescribeNewEntity> getListData(byte[] bytes, Long timeStart, Long timeEnd, View contentView, String monthDay) throws ParseException {
        String address = CacheUtil.getDeviceAddress();
        List<OxyEntity> baseListData = DbHelper.getInstance().getOxyDao().findOxyByDate((byte) getTimeType(), monthDay, timeStart, timeEnd, address);
        ArrayList<HeartDescribeNewEntity> oxyListData = new ArrayList<>();
        // A null query result leaves the list empty, which hides contentView below.
        if (baseListData != null) {
            // New formatters are built on each call and use the default locale and time zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
            SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("HH:mm");
            for (OxyEntity oxy : baseListData) {
                String dateStr = simpleDateFormat.format(new Date(oxy.getTime()));
                String timeStr = simpleTimeFormat.format(new Date(oxy.getTime()));
                // The reading is cast to int and turned into text, so 97 is shown as "97".
                oxyListData.add(new HeartDescribeNewEntity(R.drawable.health_blood_oxygen_icon_heart, oxy.getName(), (int) oxy.getData()[3] + "", timeStr, dateStr));
            }
        }
        // contentView is hidden when there are no rows and shown otherwise.
        contentView.setVisibility(oxyListData.isEmpty() ? View.GONE : View.VISIBLE);
        return oxyListData;
    }
}
