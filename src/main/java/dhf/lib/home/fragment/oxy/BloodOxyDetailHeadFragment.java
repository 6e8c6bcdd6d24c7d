/*
 * Builds the shared header for the blood-oxygen detail screen: title, back button, a
 * day/week/month/year tab strip, a wear-state icon and a timer button. A subclass inflates its
 * layout and assigns mLayoutHealthDetailHeadBinding. onResume then wires every header control
 * through initView, first removing the listener and observers added on the previous resume. Tab
 * picks reach the subclass through switchCalendarType. The timer button opens
 * ChooseHeartTimerDialog, seeded from the "HeartTimer" bus, and sends the chosen value to the
 * earbuds. When no device is connected, the flow goes to AddDeviceFragment instead, asking for
 * location permission first if it is missing.
 */
package dhf.lib.home.fragment.oxy;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import dhf.lib.base.activity.ContentActivity;
import dhf.lib.base.base.Injection;
import dhf.lib.base.base.TitleContentTwoButtonDialog;
import dhf.lib.base.utils.DialogHelp;
import dhf.lib.base.utils.LiveDataBus;
import dhf.lib.base.utils.PermissionUtil;
import dhf.lib.home.R;
import dhf.lib.home.databinding.LayoutHealthDetailHeadBinding;
import dhf.lib.home.dialog.ChooseHeartTimerDialog;
import dhf.lib.home.fragment.AddDeviceFragment;
import dhf.lib.home.manager.D12Manager;

import java.text.ParseException;
import java.util.Locale;

/**
 * 心率，血氧公共header
 */
public abstract class BloodOxyDetailHeadFragment extends Fragment {

    /**
     * Header views. This stays null until a subclass assigns it (BloodOxygenFragment does so in
     * onCreateView), and initView does nothing while it is null.
     */
    LayoutHealthDetailHeadBinding mLayoutHealthDetailHeadBinding;

    /**
     * Calendar types run from 1 to 4 in tab order, so a tab's position plus one is its type:
     * position 0 is DAY and position 3 is YEAR.
     */
    protected final int CALENDAR_TYPE_DAY = 1;
    protected final int CALENDAR_TYPE_WEEK = CALENDAR_TYPE_DAY + 1;
    protected final int CALENDAR_TYPE_MONTH = CALENDAR_TYPE_WEEK + 1;
    protected final int CALENDAR_TYPE_YEAR = CALENDAR_TYPE_MONTH + 1;
    private int mCurrentCalendarType = CALENDAR_TYPE_DAY;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so initView has to cope with being called many times on the same
        // view.
        initView();
    }

    private void initView() {
        if (mLayoutHealthDetailHeadBinding == null) {
            return;
        }
        mLayoutHealthDetailHeadBinding.tvTitle.setText(getFragmentTitle());
        mLayoutHealthDetailHeadBinding.ibtBack.setOnClickListener(v -> {
            getActivity().finish();
        });

        // Drops the listener added on the previous resume. Without this, each resume would stack
        // another listener and every tab pick would be handled several times.
        mLayoutHealthDetailHeadBinding.tabCalendar.removeOnTabSelectedListener(mTabSelectedListener);
        mLayoutHealthDetailHeadBinding.tabCalendar.addOnTabSelectedListener(mTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A ParseException from the subclass is rethrown unchecked, because the listener
                // interface cannot declare it.
                try {
                    switchCalendarType(tab.getPosition() + 1);
                } catch (ParseException e) {
                    throw new RuntimeException(e);
                }
                // The calendar button shows only for day and week. Position 2 gives type 3
                // (MONTH), which is above WEEK, so the button is hidden.
                mLayoutHealthDetailHeadBinding.ibtCalender.setVisibility(tab.getPosition() + 1 > CALENDAR_TYPE_WEEK ? View.GONE : View.VISIBLE);
                mCurrentCalendarType = tab.getPosition() + 1;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Removes the previous "HeartTimer" observer so repeated resumes do not stack observers,
        // as with the tab listener.
        if (mHeartTimerObserver != null) LiveDataBus.get("HeartTimer", Integer.class).removeObserver(mHeartTimerObserver);
        LiveDataBus.get("HeartTimer", Integer.class).observeSticky(this, mHeartTimerObserver = new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Stores the received value less 11 as the dialog's starting selection; for
                // example, 13 becomes 2.
                timerMinute = integer - 1 - 10;
            }
        });
        // Sets the starting icon from the current connection state. The observer below replaces it
        // once WearitLiveData delivers a value.
        if (!RCSPController.getInstance().isDeviceConnected()) {
            mLayoutHealthDetailHeadBinding.ibtWear.setImageResource(R.drawable.health_heart_rate_icon_unconnect);
        } else {
            mLayoutHealthDetailHeadBinding.ibtWear.setImageResource(R.drawable.health_heart_rate_icon_wear);
        }
        if (mWearObserver != null) Injection.provideMyRepository().WearitLiveData.removeObserver(mWearObserver);
        // Bound to the view lifecycle, so a view must exist. The binding assigned in the
        // subclass's onCreateView and the null check above ensure that here.
        Injection.provideMyRepository().WearitLiveData.observe(getViewLifecycleOwner(), mWearObserver = integer -> {
            // Zero shows the connect icon; any other value shows the wear icon.
            if (integer == 0) {
                mLayoutHealthDetailHeadBinding.ibtWear.setImageResource(R.drawable.health_heart_rate_icon_connect);
            } else {
                mLayoutHealthDetailHeadBinding.ibtWear.setImageResource(R.drawable.health_heart_rate_icon_wear);
            }
        });

        // Only the blood-oxygen alert button is shown; the generic alert button is hidden.
        mLayoutHealthDetailHeadBinding.ibtAlert.setVisibility(View.GONE);
        mLayoutHealthDetailHeadBinding.ibtAlertBlood.setVisibility(View.VISIBLE);
        mLayoutHealthDetailHeadBinding.ibtAlertBlood.setOnClickListener(v -> {
            //打开选择定时对话框
            chooseHeartTimerDialog = new ChooseHeartTimerDialog(timerMinute, (type, value, extra) -> {
                //设置定时
                if (!RCSPController.getInstance().isDeviceConnected()) {
                    // With no device connected, no frame is sent and the dialog stays open while
                    // the add-device flow starts.
                    showAddDialog();
                    return;
                }
                // The chosen value is narrowed to its low eight bits and placed as the fourth byte
                // of a fixed six-byte frame.
                byte he = (byte) value;
                byte[] bytes = new byte[]{(byte) 0xAA, (byte) 0xF0, (byte) 0xce, he, (byte) 0xcf, 0x55};
                D12Manager.getInstance().sendDataToCommonEarbudsNoNotifinl(bytes);


                // The field is reassigned on each button press, so this closes the most recently
                // opened dialog, and only after the frame is sent.
                if (chooseHeartTimerDialog != null) chooseHeartTimerDialog.dismiss();
            }, false);
            chooseHeartTimerDialog.show(getChildFragmentManager(), ChooseHeartTimerDialog.class.getCanonicalName());
        });


    }

    private void showAddDialog() {
        // With location permission already held, the add-device screen opens directly. Otherwise a
        // tips dialog explains the request first.
        if (PermissionUtil.isHasLocationPermission(requireContext())) {
            toAddDeviceFragment();
        } else {
            DialogHelp.getInstance()
                    .showPermissionsTipsDialog(getChildFragmentManager(), getActivity(), String.format(Locale.getDefault(), "%s%s", getString(R.string.request_location_permissions), getString(R.string.request_connect_permissions_tips)), new TitleContentTwoButtonDialog.OnRightButtonClickListener() {
                        @Override
                        public void onRightButtonClick() {
                            // The dispatcher checks for and requests the permission, then calls
                            // toAddDeviceFragment once it is granted.
                            BloodOxyDetailHeadFragmentPermissionsDispatcher.toAddDeviceFragmentWithPermissionCheck(BloodOxyDetailHeadFragment.this);
                        }
                    });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results to the dispatcher so a grant started from the tips dialog
        // can continue to toAddDeviceFragment.
        BloodOxyDetailHeadFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    public void toAddDeviceFragment() {
        Bundle bundle = new Bundle();
        bundle.putInt("dev_type", 2);
        // Opens AddDeviceFragment in ContentActivity with dev_type 2 and waits for a result under
        // request code 1929.
        ContentActivity.startContentActivityForResult(this, AddDeviceFragment.class.getCanonicalName(), bundle, 1929);
    }

    /**
     * Starting selection passed to ChooseHeartTimerDialog; it stays zero until the "HeartTimer"
     * observer sets it.
     */
    private int timerMinute;
    private ChooseHeartTimerDialog chooseHeartTimerDialog;
    /**
     * These references are kept so the next initView can remove them before adding fresh ones.
     */
    private TabLayout.OnTabSelectedListener mTabSelectedListener;
    private Observer<Integer> mHeartTimerObserver;
    private Observer<Integer> mWearObserver;

    protected abstract void calendarSelect();

    /**
     * Supplies the text shown as the header title.
     */
    protected abstract String getFragmentTitle();

    /**
     * Receives a type from 1 to 4 each time a tab is selected.
     */
    protected abstract void switchCalendarType(int calendarType) throws ParseException;
}
