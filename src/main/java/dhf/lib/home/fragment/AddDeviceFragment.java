/*
 * Runs a classic-Bluetooth discovery through the shared JL_BluetoothManager, lists each found
 * device once, and connects the one the user taps. The event callback is registered in initData
 * and removed in onDestroyView. It fills the list, updates the status text and, for the tapped
 * device only, either finishes the activity or reports failure. mConnectingDevice is the shared
 * state: non-null means a connection is pending. That keeps discovery status from overwriting the
 * connecting text and keeps onDestroyView from stopping the scan. Before connecting, the chosen
 * type is handed to RcspEventHandleTask so it can store the device under that type.
 */
package dhf.lib.home.fragment;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jieli.bluetooth.impl.JL_BluetoothManager;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;

import dhf.lib.base.base.MyBaseFragment;
import dhf.lib.base.base.MyBaseViewModel;
import dhf.lib.base.utils.ToastUtils;
import dhf.lib.home.R;
import dhf.lib.home.databinding.FragmentAddDeviceBinding;
import dhf.lib.home.taskDevice.RcspEventHandleTask;
import dhf.lib.home.utils.UIHelper;

import permissions.dispatcher.PermissionUtils;

/**
 * 添加设备页，打开时可带 dev_type（设备类型，默认杰理耳机）：用 JL_BluetoothManager 搜索附近的耳机并列出来，
 * 点哪个连哪个，连上的设备按 dev_type 记入设备表；连上后带 RESULT_OK 关闭本页。
 */
public class AddDeviceFragment extends MyBaseFragment<FragmentAddDeviceBinding, MyBaseViewModel> {
    /** 经典蓝牙搜索 */
    private static final int SCAN_TYPE_EDR = 1;
    /**
     * Discovery length passed to scan(); 15000 ms is 15 seconds.
     */
    private static final int SCAN_TIMEOUT_MS = 15000;
    /** scan 的结果：0 已开始，4099 蓝牙没开，4117 没有附近设备权限 */
    private static final int SCAN_OK = 0;
    private static final int SCAN_BLUETOOTH_OFF = 4099;
    private static final int SCAN_NO_PERMISSION = 4117;
    /**
     * Runtime permissions requested only when scan() returns SCAN_NO_PERMISSION; REQUEST_SCAN tags
     * the request so onRequestPermissionsResult can tell it apart and retry the scan.
     */
    private static final String[] PERMISSION_SCAN = {"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"};
    private static final int REQUEST_SCAN = 20;
    /** 连接状态：0 断开，1 已连接，2 失败，4 本来就连着 */
    private static final int CONNECTION_DISCONNECT = 0;
    private static final int CONNECTION_OK = 1;
    private static final int CONNECTION_FAILED = 2;
    private static final int CONNECTION_ALREADY = 4;

    /**
     * Obtained in initData and null before that, which is why onDestroyView checks it before use.
     */
    private JL_BluetoothManager mBluetoothManager;
    /**
     * Type recorded for the next connected device; read once in initData.
     */
    private int mDevType;
    /**
     * Device the user tapped, non-null while its connection is pending; startScan and a failed or
     * disconnected status reset it to null.
     */
    private BluetoothDevice mConnectingDevice;

    /**
     * One row per found device, showing UIHelper's display name and the MAC address.
     */
    private final BaseQuickAdapter<BluetoothDevice, BaseViewHolder> mAdapter =
            new BaseQuickAdapter<BluetoothDevice, BaseViewHolder>(R.layout.item_menu_device_list) {
                @Override
                protected void convert(@NonNull BaseViewHolder holder, BluetoothDevice device) {
                    holder.setText(R.id.tv_device_name, UIHelper.getDeviceName(device));
                    holder.setText(R.id.tv_device_address, device.getAddress());
                }
            };

    private final BTRcspEventCallback mEventCallback = new BTRcspEventCallback() {
        @Override
        public void onDiscoveryStatus(boolean isScanning, boolean isBle) {
            // When discovery stops, the text reports whether anything was found, unless a
            // connection is pending whose status text must stay.
            if (!isScanning && mConnectingDevice == null && isFragmentValid()) {
                binding.tvScanStatus.setText(mAdapter.getData().isEmpty() ? R.string.home_scan_none : R.string.home_scan_found);
            }
        }

        @Override
        public void onDiscovery(BluetoothDevice device) {
            // Discovery can report a device more than once; contains relies on
            // BluetoothDevice.equals, which compares addresses, so each address is listed once.
            if (mAdapter.getData().contains(device)) return;
            mAdapter.addData(device);
            if (mConnectingDevice == null) binding.tvScanStatus.setText(R.string.home_scan_found);
        }

        @Override
        public void onConnection(BluetoothDevice device, int status) {
            // Connection events for any device other than the tapped one are ignored, as are
            // events after the view is gone.
            if (device == null || !device.equals(mConnectingDevice) || !isFragmentValid()) return;
            // A fresh connection and an already connected device both count as success, and the
            // caller receives RESULT_OK.
            if (status == CONNECTION_OK || status == CONNECTION_ALREADY) {
                requireActivity().setResult(Activity.RESULT_OK);
                requireActivity().finish();
            } else if (status == CONNECTION_FAILED || status == CONNECTION_DISCONNECT) {
                // Clearing the pending device lets discovery status write to the text again and
                // lets the user tap another device; statuses other than these four change nothing.
                mConnectingDevice = null;
                binding.tvScanStatus.setText(R.string.home_connect_failed);
                ToastUtils.showShort(getString(R.string.home_connect_failed));
            }
        }
    };

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_add_device;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initData() {
        super.initData();
        // With no arguments, or no dev_type key, the type falls back to DEV_TYPE_EARBUDS.
        mDevType = getArguments() == null ? RcspEventHandleTask.DEV_TYPE_EARBUDS
                : getArguments().getInt("dev_type", RcspEventHandleTask.DEV_TYPE_EARBUDS);
        binding.topbar.tvTopbarTitle.setText(R.string.home_add_device);
        binding.topbar.tvTopbarLeft.setOnClickListener(v -> requireActivity().finish());
        binding.rvDevice.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rvDevice.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> connect(mAdapter.getItem(position)));
        binding.tvScan.setOnClickListener(v -> startScan());
        mBluetoothManager = JL_BluetoothManager.getInstance(requireContext());
        // Added before startScan so the callback receives the events of the first scan.
        mBluetoothManager.addEventListener(mEventCallback);
        startScan();
    }

    /**
     * 重新搜索；蓝牙没开或没有权限时提示
     */
    private void startScan() {
        // Rescanning drops any pending selection and empties the list, so devices from the
        // previous scan do not remain.
        mConnectingDevice = null;
        mAdapter.setList(null);
        int code = mBluetoothManager.scan(SCAN_TYPE_EDR, SCAN_TIMEOUT_MS);
        if (code == SCAN_OK) {
            binding.tvScanStatus.setText(R.string.home_scanning);
            return;
        }
        // Any failure code other than SCAN_BLUETOOTH_OFF shows the permission tip, but only
        // SCAN_NO_PERMISSION also asks for the permissions.
        String tips = getString(code == SCAN_BLUETOOTH_OFF ? R.string.home_bluetooth_off : R.string.request_connect_permissions_tips);
        binding.tvScanStatus.setText(tips);
        ToastUtils.showShort(tips);
        if (code == SCAN_NO_PERMISSION) {
            requestPermissions(PERMISSION_SCAN, REQUEST_SCAN);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The scan is retried only when every requested permission was granted.
        if (requestCode == REQUEST_SCAN && PermissionUtils.verifyPermissions(grantResults)) {
            startScan();
        }
    }

    private void connect(BluetoothDevice device) {
        // Discovery stops first, and mConnectingDevice is set before connect() so that the
        // connection callback can already match the device.
        mBluetoothManager.stopScan();
        mConnectingDevice = device;
        binding.tvScanStatus.setText(getString(R.string.home_connecting, UIHelper.getDeviceName(device)));
        // Tells the event task which type to record for the device about to connect.
        RcspEventHandleTask.getInstance().setAddDevType(mDevType);
        mBluetoothManager.connect(device);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mBluetoothManager != null) {
            mBluetoothManager.removeEventListener(mEventCallback);
            // A running scan is stopped when leaving the page, but not while a connection is
            // pending.
            if (mConnectingDevice == null) mBluetoothManager.stopScan();
        }
    }
}
