/*
 * Switches the home tab between three panels according to headset connection state: the
 * none-device container, the earbuds home, or the D40 home, whose earbuds section uses the same
 * binding type. DhfApp.mHomeFunction supplies the connection state and the device in use.
 * updateDeviceUI picks the visible panel and fills in the name and battery. It runs from initData,
 * from onResume and on each connection event from LiveDataBus. Battery changes from the repository
 * go straight to updateBattery. home() returns the binding that matches the current panel, so name
 * and battery writes follow whichever one is showing.
 */
package dhf.lib.home.fragment;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dhf.lib.base.DhfApp;
import dhf.lib.base.base.Injection;
import dhf.lib.base.base.MyBaseFragment;
import dhf.lib.base.base.MyBaseViewModel;
import dhf.lib.base.bean.DeviceBatteryInfo;
import dhf.lib.base.bean.DeviceConnectionData;
import dhf.lib.base.db.DbHelper;
import dhf.lib.base.db.entity.CommonDevice;
import dhf.lib.base.utils.LiveDataBus;
import dhf.lib.home.R;
import dhf.lib.home.databinding.FragmentD12HomeBinding;
import dhf.lib.home.databinding.FragmentEarphoneHomeBinding;

/**
 * 主界面的首页 tab。没有连接耳机时放无设备页；连上耳机时是耳机首页：名称、左右耳电量，健康数据和寻找耳机的入口；
 * 耳机的仓（D40）也连上时换成 D40 首页，多一个仓壁纸的入口。随 RcspEventHandleTask 发到总线的连接状态切换。
 */
public class EarphoneHomeFragment extends MyBaseFragment<FragmentEarphoneHomeBinding, MyBaseViewModel> {

    public static EarphoneHomeFragment newInstance() {
        return new EarphoneHomeFragment();
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_earphone_home;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initData() {
        super.initData();
        // Both earbuds panels get the same click handlers once, so switching panels needs no
        // re-wiring.
        for (FragmentD12HomeBinding home : new FragmentD12HomeBinding[]{binding.d12Home, binding.d40Home.homeEarbuds}) {
            home.tvHealthData.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putInt("key_show_oxy", 1);
                startContainerActivity(HealthDataFragment.class.getCanonicalName(), bundle);
            });
            home.tvFindDevice.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                // The address is read at click time, so it follows whichever device is in use
                // then.
                bundle.putString("key_search_device_addr", DhfApp.mHomeFunction.getUsingDevice().getAddress());
                startContainerActivity(SearchDeviceFragment.class.getCanonicalName(), bundle);
            });
        }
        binding.d40Home.tvWallpaper.setOnClickListener(v -> startContainerActivity(D40WallpaperFragment.class.getCanonicalName()));
        updateDeviceUI();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        LiveDataBus.get("BTRcspEventCallback", DeviceConnectionData.class).observe(getViewLifecycleOwner(), data -> updateDeviceUI());
        // 耳机报来了仓的地址
        LiveDataBus.get("mConnectionDataMLD").observe(getViewLifecycleOwner(), o -> updateDeviceUI());
        // Battery values arrive through a repository LiveData that is scoped to the view
        // lifecycle.
        Injection.provideMyRepository().connectEarbudsBatteryInfo.observe(getViewLifecycleOwner(), this::updateBattery);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume picks up connection changes made while another page was showing.
        updateDeviceUI();
    }

    private boolean isD40() {
        return DhfApp.mHomeFunction.isStorehouseConnected();
    }

    private FragmentD12HomeBinding home() {
        // Re-evaluated on every call, so writes go to the panel that matches the current
        // storehouse state.
        return isD40() ? binding.d40Home.homeEarbuds : binding.d12Home;
    }

    private void updateDeviceUI() {
        if (!isFragmentValid()) return;
        boolean connected = DhfApp.mHomeFunction != null && DhfApp.mHomeFunction.isHeadsetConnected();
        // The reset runs only on the switch to disconnected, which is detected by the none-device
        // panel not being visible yet, and it runs before the panel is reloaded below.
        if (!connected && binding.flNoneDevice.getVisibility() != View.VISIBLE) {
            // 刚断开：无设备页重建，显示刚才连接的耳机
            setCurrentFragmentName("");
        }
        binding.flNoneDevice.setVisibility(connected ? View.GONE : View.VISIBLE);
        binding.d12Home.getRoot().setVisibility(connected && !isD40() ? View.VISIBLE : View.GONE);
        binding.d40Home.getRoot().setVisibility(connected && isD40() ? View.VISIBLE : View.GONE);
        if (!connected) {
            // The none-device page is reloaded on every refresh made while disconnected, not only
            // on the transition.
            replaceFragmentReload(R.id.fl_none_device, NoneDeviceFragment.class.getCanonicalName(), null);
            return;
        }
        BluetoothDevice device = DhfApp.mHomeFunction.getUsingDevice();
        CommonDevice commonDevice = DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(device.getAddress());
        // The name comes from the saved device table; a device that is not saved there shows its
        // address.
        home().tvDeviceName.setText(commonDevice == null ? device.getAddress() : commonDevice.getName());
        // The latest known battery value is applied now rather than waiting for the next change.
        updateBattery(Injection.provideMyRepository().connectEarbudsBatteryInfo.getValue());
    }

    /**
     * 左右耳电量，还没报来的一边为 "--"
     */
    private void updateBattery(DeviceBatteryInfo info) {
        // Skipped while disconnected, since home() would otherwise write into a hidden panel.
        if (!isFragmentValid() || DhfApp.mHomeFunction == null || !DhfApp.mHomeFunction.isHeadsetConnected()) return;
        home().tvLeftBattery.setText(getString(R.string.home_battery_left, percent(info == null ? 0 : info.getLeftBattery())));
        home().tvRightBattery.setText(getString(R.string.home_battery_right, percent(info == null ? 0 : info.getRightBattery())));
    }

    private static String percent(int battery) {
        // Zero or below shows "--"; for example 0 gives "--" and 85 gives "85%". A null info
        // counts as 0 on both sides.
        return battery > 0 ? battery + "%" : "--";
    }
}
