/*
 * Wires the shared header of the heart-rate detail pages. The title comes from getFragmentTitle,
 * back finishes the activity, a tab selection calls switchCalendarType, and the calendar button
 * calls calendarSelect. Subclasses must assign the binding before onViewCreated, since initView
 * runs from there. The wear icon starts from the RCSPController connection state and then follows
 * WearitLiveData.
 */
package dhf.lib.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import dhf.lib.base.base.Injection;
import dhf.lib.home.R;
import dhf.lib.home.databinding.LayoutHealthDetailHeadBinding;

import java.text.ParseException;

/**
 * 心率详情公共header：标题、返回、日/周/月/年切换和佩戴状态图标。
 */
public abstract class HealthDetailHeadFragment extends Fragment {

    /**
     * 子类在 onCreateView 里赋值；为 null 时 initView 不做事。
     */
    LayoutHealthDetailHeadBinding mLayoutHealthDetailHeadBinding;

    /** 日、周、月、年，等于 tab 位置加一 */
    protected final int CALENDAR_TYPE_DAY = 1;
    /**
     * Equals 2; the calendar button is hidden for types above it, which are 3 (month) and 4
     * (year).
     */
    protected final int CALENDAR_TYPE_WEEK = CALENDAR_TYPE_DAY + 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        if (mLayoutHealthDetailHeadBinding == null) {
            return;
        }
        mLayoutHealthDetailHeadBinding.tvTitle.setText(getFragmentTitle());
        mLayoutHealthDetailHeadBinding.ibtBack.setOnClickListener(v -> requireActivity().finish());
        mLayoutHealthDetailHeadBinding.tabCalendar.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    // Tab position 0 becomes type 1 and position 3 becomes type 4.
                    switchCalendarType(tab.getPosition() + 1);
                } catch (ParseException e) {
                    // A ParseException from the subclass is rethrown unchecked out of the
                    // listener.
                    throw new RuntimeException(e);
                }
                // 日历按钮只在日、周显示
                mLayoutHealthDetailHeadBinding.ibtCalender.setVisibility(tab.getPosition() + 1 > CALENDAR_TYPE_WEEK ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mLayoutHealthDetailHeadBinding.ibtCalender.setOnClickListener(v -> calendarSelect());
        // A null controller is treated the same as no device connected.
        RCSPController controller = RCSPController.getInstance();
        if (controller == null || !controller.isDeviceConnected()) {
            mLayoutHealthDetailHeadBinding.ibtWear.setImageResource(R.drawable.health_heart_rate_icon_unconnect);
        } else {
            mLayoutHealthDetailHeadBinding.ibtWear.setImageResource(R.drawable.health_heart_rate_icon_wear);
        }
        // 0：未佩戴，其他：已佩戴
        Injection.provideMyRepository().WearitLiveData.observe(getViewLifecycleOwner(), integer -> {
            if (integer == 0) {
                mLayoutHealthDetailHeadBinding.ibtWear.setImageResource(R.drawable.health_heart_rate_icon_connect);
            } else {
                mLayoutHealthDetailHeadBinding.ibtWear.setImageResource(R.drawable.health_heart_rate_icon_wear);
            }
        });
        // The blood alert button is always hidden in this header.
        mLayoutHealthDetailHeadBinding.ibtAlertBlood.setVisibility(View.GONE);
    }

    protected abstract void calendarSelect();

    protected abstract String getFragmentTitle();

    protected abstract void switchCalendarType(int calendarType) throws ParseException;
}
