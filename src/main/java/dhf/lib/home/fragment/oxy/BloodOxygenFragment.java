/*
 * Hosts the blood-oxygen detail screen. It inflates a layout whose header goes to the base class
 * and whose ViewPager2 holds day, week, month and year pages. Swiping is switched off, so the page
 * changes only when the base class reports a tab pick through switchCalendarType, which maps
 * calendar types 1 to 4 onto pages 0 to 3. Each time the view is created, it also sends a fixed
 * frame to the earbuds through D12Manager.
 */
package dhf.lib.home.fragment.oxy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import dhf.lib.home.R;
import dhf.lib.home.databinding.FragmentHealthDetailHeadBinding;
import dhf.lib.home.manager.D12Manager;

import java.text.ParseException;

public class BloodOxygenFragment extends BloodOxyDetailHeadFragment {

    public static BloodOxygenFragment newInstance() {
        return new BloodOxygenFragment();
    }

    private FragmentHealthDetailHeadBinding fragmentHealthDetailHeadBinding;
    /**
     * These pages are created once per instance. The adapter builds a new page of the same type
     * for each position rather than handing back these objects.
     */
    private final Fragment[] mFragments = new Fragment[]{
            BloodOxygenDayFragment.newInstance(),
            BloodOxygenWeekFragment.newInstance(),
            BloodOxygenMonthFragment.newInstance(),
            BloodOxygenYearFragment.newInstance()};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentHealthDetailHeadBinding = FragmentHealthDetailHeadBinding.inflate(inflater, container, false);
        // Gives the base class its header binding before onResume, since the base initView returns
        // early while the binding is still null.
        mLayoutHealthDetailHeadBinding = fragmentHealthDetailHeadBinding.layoutHealthHead;
        // This private initView is separate from the base class's private one and sets up only the
        // pager.
        initView();
        return fragmentHealthDetailHeadBinding.getRoot();
    }

    private void initView() {
        // A limit of 4 keeps all four pages alive once created, so switching tabs does not rebuild
        // them.
        fragmentHealthDetailHeadBinding.vpHealthDetail.setOffscreenPageLimit(4);
        fragmentHealthDetailHeadBinding.vpHealthDetail.setAdapter(new FragmentStateAdapter(BloodOxygenFragment.this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                switch (position) {
                    // Any position of 3 or more yields the year page; getItemCount keeps positions
                    // within 0 to 3.
                    case 0:
                        return BloodOxygenDayFragment.newInstance();
                    case 1:
                        return BloodOxygenWeekFragment.newInstance();
                    case 2:
                        return BloodOxygenMonthFragment.newInstance();
                    default:
                        return BloodOxygenYearFragment.newInstance();
                }
            }

            @Override
            public int getItemCount() {
                // The count comes from mFragments, so the array length must match the four cases
                // above.
                return mFragments.length;
            }
        });
        // Swiping is disabled so the pager never shows a page that disagrees with the selected
        // tab.
        fragmentHealthDetailHeadBinding.vpHealthDetail.setUserInputEnabled(false);
        sendGetHeartTimer();

    }

    @Override
    protected void calendarSelect() {

    }

    @Override
    protected String getFragmentTitle() {
        // The title text comes from a string resource.
        return getResources().getString(R.string.ios_string_525);
    }

    @Override
    protected void switchCalendarType(int calendarType) throws ParseException {
        int mCurrentPage = fragmentHealthDetailHeadBinding.vpHealthDetail.getCurrentItem();
        switch (calendarType) {
            case CALENDAR_TYPE_DAY:
                // Pages change without animation. Any type outside 1 to 4 leaves the current page
                // in place.
                fragmentHealthDetailHeadBinding.vpHealthDetail.setCurrentItem(0, false);
                break;
            case CALENDAR_TYPE_WEEK:
                fragmentHealthDetailHeadBinding.vpHealthDetail.setCurrentItem(1, false);
                break;
            case CALENDAR_TYPE_MONTH:
                fragmentHealthDetailHeadBinding.vpHealthDetail.setCurrentItem(2, false);
                break;
            case CALENDAR_TYPE_YEAR:
                fragmentHealthDetailHeadBinding.vpHealthDetail.setCurrentItem(3, false);
                break;
        }
    }

    private void sendGetHeartTimer() {
        // A fixed frame with no variable bytes, so every call sends the same content.
        byte[] bytes = new byte[]{(byte) 0xAA, (byte) 0xF0, (byte) 0xCC, 0x02, (byte) 0xcd, 0x55};

        D12Manager.getInstance().sendDataToCommonEarbudsNoNotifinl(bytes);
    }

}
