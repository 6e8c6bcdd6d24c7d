/*
 * Supplies heart-rate data to HealthStatisticsFragment: the heart layout, the bpm unit, and
 * reloads on "HeartRateData" bus events. Records are read for the repository's user id and the
 * cached device address. findHealth filters them to the period, and both fillVo and getListData
 * call it, so the chart and the list cover the same records.
 */
package dhf.lib.home.fragment;

import android.view.View;

import dhf.lib.base.base.Injection;
import dhf.lib.base.bean.HeartDescribeNewEntity;
import dhf.lib.base.db.DbHelper;
import dhf.lib.base.db.entity.HealthEntity;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.home.R;
import dhf.lib.home.bean.BloodOxyBaseVo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 心率详情里日、周、月、年页的父类：读数取自当前用户、缓存设备地址的 HealthDao 记录（数值在 data[3]），
 * 各页给出自己的布局和周期。
 */
public abstract class HeartRateDataFragment extends HealthStatisticsFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_heart_rate_data;
    }

    @Override
    protected int getUnitFormat() {
        return R.string.home_unit_bpm;
    }

    @Override
    protected String getDataBusKey() {
        return "HeartRateData";
    }

    /** 周期内的记录，按时间先后 */
    private List<HealthEntity> findHealth(long timeStart, long timeEnd) {
        List<HealthEntity> list = new ArrayList<>();
        for (HealthEntity health : DbHelper.getInstance().getHealthDao()
                .findHealthByIdAndMac(Injection.provideMyRepository().getUid(), CacheUtil.getDeviceAddress())) {
            // Both bounds are inclusive, matching timeEnd being the period's last millisecond.
            if (health.getTime() >= timeStart && health.getTime() <= timeEnd) list.add(health);
        }
        return list;
    }

    @Override
    protected void fillVo(BloodOxyBaseVo vo, long timeStart, long timeEnd) {
        for (HealthEntity health : findHealth(timeStart, timeEnd)) {
            // Each reading goes into the bucket for its own timestamp.
            vo.add(bucketOf(health.getTime()), health.getData()[3]);
        }
    }

    @Override
    protected ArrayList<HeartDescribeNewEntity> getListData(byte[] bytes, Long timeStart, Long timeEnd, View contentView, String monthDay) {
        ArrayList<HeartDescribeNewEntity> heartListData = new ArrayList<>();
        // Formats in the default locale, giving month-day and hour-minute for each row.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
        SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("HH:mm");
        for (HealthEntity health : findHealth(timeStart, timeEnd)) {
            Date date = new Date(health.getTime());
            heartListData.add(new HeartDescribeNewEntity(R.drawable.health_blood_oxygen_icon_heart, health.getName(),
                    (int) health.getData()[3] + "", simpleTimeFormat.format(date), simpleDateFormat.format(date)));
        }
        // The list is hidden when the period has no records.
        contentView.setVisibility(heartListData.isEmpty() ? View.GONE : View.VISIBLE);
        return heartListData;
    }
}
