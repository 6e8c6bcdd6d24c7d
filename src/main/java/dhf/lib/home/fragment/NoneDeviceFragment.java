/*
 * Home screen shown when no device is in use. It always offers an add-device button. When the
 * cached device address passes checkBluetoothAddress, it also shows a row for that earlier device
 * with reconnect and find buttons. Each button calls a ...WithPermissionCheck method on
 * NoneDeviceFragmentPermissionsDispatcher instead of the target method, and
 * onRequestPermissionsResult hands results back to that dispatcher. Reconnecting takes two hops:
 * reconnectHistory starts a second check, and requestBtPermission does the connect.
 */
package dhf.lib.home.fragment;

import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.jieli.bluetooth.impl.JL_BluetoothManager;
import com.jieli.bluetooth.utils.BluetoothUtil;

import dhf.lib.base.base.MyBaseFragment;
import dhf.lib.base.base.MyBaseViewModel;
import dhf.lib.base.base.TitleContentTwoButtonDialog;
import dhf.lib.base.bean.HistoryDevice;
import dhf.lib.base.db.DbHelper;
import dhf.lib.base.db.entity.CommonDevice;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.base.utils.DialogHelp;
import dhf.lib.base.utils.ToastUtils;
import dhf.lib.home.R;
import dhf.lib.home.databinding.FragmentNoneDeviceBinding;

import permissions.dispatcher.GrantableRequest;

/**
 * 没有设备时的首页：添加设备；连接过耳机时还有上次的耳机，可重连或查找它。各自先过定位或蓝牙权限。
 */
public class NoneDeviceFragment extends MyBaseFragment<FragmentNoneDeviceBinding, MyBaseViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_none_device;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initData() {
        super.initData();
        // The add-device click is wired before the address check, so it works whether or not there
        // is an earlier device.
        binding.tvAddDevice.setOnClickListener(v -> NoneDeviceFragmentPermissionsDispatcher.toAddDeviceFragmentWithPermissionCheck(this));
        // 连接过耳机时显示上次的耳机，可重连或去找它
        String address = CacheUtil.getDeviceAddress();
        // A cached address that fails checkBluetoothAddress returns here, so llHistory stays as
        // the layout sets it and no reconnect or find listener is set.
        if (!BluetoothAdapter.checkBluetoothAddress(address)) return;
        CommonDevice device = DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(address);
        // When the device table has no row for the address, the address itself is used as the
        // shown name.
        HistoryDevice record = new HistoryDevice(device == null ? address : device.getName(), address);
        binding.llHistory.setVisibility(View.VISIBLE);
        binding.tvHistoryDevice.setText(getString(R.string.home_history_device, record.getName()));
        // The record built here is carried through both permission hops until it reaches
        // requestBtPermission.
        binding.tvReconnect.setOnClickListener(v -> NoneDeviceFragmentPermissionsDispatcher.reconnectHistoryWithPermissionCheck(this, record));
        // Find does not use record: commonLocationFragment reads the cached address again at click
        // time.
        binding.tvFindDevice.setOnClickListener(v -> NoneDeviceFragmentPermissionsDispatcher.commonLocationFragmentWithPermissionCheck(this));
    }

    /**
     * 打开添加设备页
     */
    void toAddDeviceFragment() {
        startContainerActivity(AddDeviceFragment.class.getCanonicalName());
    }

    /**
     * 打开查找设备页，目标是上次连接的设备
     */
    void commonLocationFragment() {
        Bundle bundle = new Bundle();
        // StandInMapFragment reads this same key from its arguments as the device address.
        bundle.putString("key_search_device_addr", CacheUtil.getDeviceAddress());
        startContainerActivity(SearchDeviceFragment.class.getCanonicalName(), bundle);
    }

    /**
     * 扫描设备要定位权限，有了之后到添加设备页扫描
     */
    void locationForScan() {
        toAddDeviceFragment();
    }

    /**
     * 定位权限之后还要蓝牙权限才能重连
     */
    void reconnectHistory(HistoryDevice record) {
        // Does not connect by itself; it starts a second permission check that carries the same
        // record on to requestBtPermission.
        NoneDeviceFragmentPermissionsDispatcher.requestBtPermissionWithPermissionCheck(this, record);
    }

    /**
     * 权限齐了，重连这个历史设备
     */
    void requestBtPermission(HistoryDevice record) {
        // The address is checked again here; when it is invalid, the user is sent to add a device
        // instead of connecting.
        if (!BluetoothAdapter.checkBluetoothAddress(record.getAddress())) {
            toAddDeviceFragment();
            return;
        }
        ToastUtils.showShort(getString(R.string.home_connecting, record.getName()));
        // connect is started without waiting for a result, so the toast above is the only feedback
        // this method gives.
        JL_BluetoothManager.getInstance(requireContext()).connect(BluetoothUtil.getRemoteDevice(record.getAddress()));
    }

    /**
     * Both rationale handlers share showRelation and differ only in the explanation text.
     */
    void showRelationForLocationPermission(GrantableRequest request) {
        showRelation(request, getString(R.string.request_location_permissions));
    }

    void showRelationForBtPermission(GrantableRequest request) {
        showRelation(request, getString(R.string.request_connect_permissions_tips));
    }

    private void showRelation(GrantableRequest request, String content) {
        // Only the right button gets a listener, and it calls request.proceed() to go on with the
        // pending permission request.
        DialogHelp.getInstance().showPermissionsTipsDialog(getChildFragmentManager(), requireContext(), content,
                new TitleContentTwoButtonDialog.OnRightButtonClickListener() {
                    @Override
                    public void onRightButtonClick() {
                        request.proceed();
                    }
                });
    }

    void showLocationPermissionsDenied() {
        ToastUtils.showShort(getString(R.string.request_location_permissions));
    }

    void showLocationPermissionsNeverAskAgain() {
        ToastUtils.showShort(getString(R.string.request_location_permissions));
    }

    /**
     * Denied and never-ask-again both end in the same location toast.
     */
    void onLocationDenied() {
        showLocationPermissionsDenied();
    }

    void onLocationNeverAskAgain() {
        showLocationPermissionsNeverAskAgain();
    }

    void onBtDenied() {
        ToastUtils.showShort(getString(R.string.request_connect_permissions_tips));
    }

    void onBtNeverAskAgain() {
        ToastUtils.showShort(getString(R.string.request_connect_permissions_tips));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, a request started by a ...WithPermissionCheck call never
        // reaches the dispatcher's result handling.
        NoneDeviceFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
