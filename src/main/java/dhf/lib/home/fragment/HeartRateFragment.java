/*
 * Shows heart-rate history in a non-swipeable ViewPager2 with four pages (day, week, month, year),
 * chosen by calendar type. The inherited head binding is set from the inflated layout before the
 * pager is built. Each time the view is created, two requests go out through the shared D12Manager
 * instance.
 */
package dhf.lib.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import dhf.lib.home.R;
import dhf.lib.home.databinding.FragmentHealthDetailHeadBinding;
import dhf.lib.home.manager.D12Manager;

import java.text.ParseException;

public class HeartRateFragment extends HealthDetailHeadFragment {

    private FragmentHealthDetailHeadBinding fragmentHealthDetailHeadBinding;
    /**
     * Built once per fragment instance, and the adapter hands back these same objects, so index
     * order must match the calendar types: types 1 to 4 map to positions 0 to 3.
     */
    private final Fragment[] mFragments = new Fragment[]{
            HeartRateDayFragment.newInstance(),
            HeartRateWeekFragment.newInstance(),
            HeartRateMonthFragment.newInstance(),
            HeartRateYearFragment.newInstance()
    };

    public static HeartRateFragment newInstance() {
        return new HeartRateFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentHealthDetailHeadBinding = FragmentHealthDetailHeadBinding.inflate(inflater, container, false);
        // Assigned before initView so the inherited head layout field is set by the time the pages
        // and requests start.
        mLayoutHealthDetailHeadBinding = fragmentHealthDetailHeadBinding.layoutHealthHead;
        initView();
        return fragmentHealthDetailHeadBinding.getRoot();
    }

    private void initView() {
        // A limit of 4 covers more than the three neighbours a four-page pager can have, so every
        // page stays attached once created.
        fragmentHealthDetailHeadBinding.vpHealthDetail.setOffscreenPageLimit(4);
        fragmentHealthDetailHeadBinding.vpHealthDetail.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return mFragments[position];
            }

            @Override
            public int getItemCount() {
                return mFragments.length;
            }
        });
        // Swiping is off, so only switchCalendarType changes the page.
        fragmentHealthDetailHeadBinding.vpHealthDetail.setUserInputEnabled(false);
        sendGetHeartTimer();
        sendGetHeartLimit();
    }

    @Override
    protected String getFragmentTitle() {
        return getResources().getString(R.string.heart_rate);
    }

    @Override
    protected void calendarSelect() {

    }

    @Override
    protected void switchCalendarType(int type) throws ParseException {
        // Reads the page shown before the switch; every entry in mFragments must be a
        // HeartRateDataFragment, or this cast throws ClassCastException.
        HeartRateDataFragment fragment = (HeartRateDataFragment) mFragments[fragmentHealthDetailHeadBinding.vpHealthDetail.getCurrentItem()];
        // For example, type 3 selects position 2, the month page. Passing false jumps without
        // animation, and unknown types leave the page unchanged.
        switch (type) {
            case 1:
                fragmentHealthDetailHeadBinding.vpHealthDetail.setCurrentItem(0, false);
                break;
            case 2:
                fragmentHealthDetailHeadBinding.vpHealthDetail.setCurrentItem(1, false);
                break;
            case 3:
                fragmentHealthDetailHeadBinding.vpHealthDetail.setCurrentItem(2, false);
                break;
            case 4:
                fragmentHealthDetailHeadBinding.vpHealthDetail.setCurrentItem(3, false);
                break;
            default:
                break;
        }
    }

    /**
     * 获取定时测量心率
     */
    private void sendGetHeartTimer() {
        byte[] bytes = new byte[]{};
        D12Manager.getInstance().sendDataToCommonEarbudsNoNotifinl(bytes);
    }


    /**
     * 获取心率的安全值
     */
    private void sendGetHeartLimit() {
        byte[] bytes = new byte[]{};
        D12Manager.getInstance().sendDataToCommonEarbudsNoNotifinl(bytes);
    }
}
