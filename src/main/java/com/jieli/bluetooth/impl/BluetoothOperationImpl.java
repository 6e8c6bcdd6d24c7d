/*
 * Runs the connection lifecycle for devices reached over BLE or SPP, on top of separate helpers
 * for BLE, SPP, BR/EDR profiles, pairing and discovery. connectBtDevice picks a transport, and the
 * helpers report back through the listener fields. A successful link goes through optional
 * authentication, then an MTU request (BLE only), then a target-info command. The result is a
 * single OK or FAILED report from notifyConnectionStatus. Shared state covers the connecting and
 * current devices, one DataHandler per address, a pending BLE-to-SPP switch and a pending
 * history-removal task. Connect, MTU and switch timeouts run as delayed messages on a main-looper
 * Handler.
 */
package com.jieli.bluetooth.impl;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelUuid;
import android.text.TextUtils;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.BluetoothOption;
import com.jieli.bluetooth.bean.DataInfo;
import com.jieli.bluetooth.bean.DeviceStatus;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.DisconnectClassicBluetoothCmd;
import com.jieli.bluetooth.bean.command.GetDevMD5Cmd;
import com.jieli.bluetooth.bean.command.GetLowLatencySettingsCmd;
import com.jieli.bluetooth.bean.command.GetTargetInfoCmd;
import com.jieli.bluetooth.bean.command.NotifyCommunicationWayCmd;
import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.bean.history.RemoveHistoryDeviceTask;
import com.jieli.bluetooth.bean.parameter.NotifyCommunicationWayParam;
import com.jieli.bluetooth.bean.response.GetDevMD5Response;
import com.jieli.bluetooth.bean.response.GetLowLatencySettingsResponse;
import com.jieli.bluetooth.bean.response.TargetInfoResponse;
import com.jieli.bluetooth.constant.BluetoothConstant;
import com.jieli.bluetooth.constant.Constants;
import com.jieli.bluetooth.interfaces.IActionCallback;
import com.jieli.bluetooth.interfaces.OnReconnectHistoryRecordListener;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothManager;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothOperation;
import com.jieli.bluetooth.interfaces.bluetooth.OnBrEdrListener;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtBleListener;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtDevicePairListener;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtDiscoveryListener;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtSppListener;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.bluetooth.tool.DataHandler;
import com.jieli.bluetooth.tool.DeviceAddrManager;
import com.jieli.bluetooth.tool.DeviceReconnectManagerModify;
import com.jieli.bluetooth.tool.DeviceStatusManager;
import com.jieli.bluetooth.tool.callback.BluetoothCallbackManager;
import com.jieli.bluetooth.utils.BluetoothUtil;
import com.jieli.bluetooth.utils.CHexConver;
import com.jieli.bluetooth.utils.CommandBuilder;
import com.jieli.bluetooth.utils.CommonUtil;
import com.jieli.bluetooth.utils.JL_Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import static com.jieli.bluetooth.utils.BluetoothUtil.printBtDeviceInfo;

/**
 * Implements IBluetoothOperation. Most public methods delegate to one helper, and the private
 * methods hold the decisions that tie the helpers' events together.
 */
public class BluetoothOperationImpl implements IBluetoothOperation {
    private final static String TAG = "BluetoothOperationImpl";
    /**
     * Pause between a BLE link dropping during a BLE-to-SPP switch and the SPP connect started by
     * startConnectSpp.
     */
    private final static long CONNECT_SWITCH_SPP_DELAY_MS = 500L;
    /**
     * Pause after the device accepts DisconnectClassicBluetoothCmd before BR/EDR profiles are
     * connected again. The inline comment on postDelayed gives the phone time to drop the old
     * classic link.
     */
    private final static long CLASSIC_DISCONNECT_DELAY_MS = 2000L;
    /**
     * If onBleMtuChanged does not arrive within this time after requestBleMtu, the MTU timeout
     * message continues or fails the connection without it.
     */
    private final static long MTU_REQUEST_TIMEOUT_MS = 5000L;

    /**
     * Message codes for the main handler. Timeout messages carry the device in obj, except the
     * SPP-switch timeout, which reads changeSppParam instead.
     */
    private static final int MSG_CONNECT_DEVICE_TIMEOUT = 0x1010;
    private static final int MSG_CHANGE_BLE_MTU_TIMEOUT = 0x1011;
    private static final int MSG_CHANGE_SPP_TIMEOUT = 0x1012;
    private static final int MSG_CONNECT_DEVICE_DELAYED = 0x1013;

    //BLE/SPP连接状态
    private static final int CONNECTION_DISCONNECT = 0;
    /**
     * Status values shared with the BLE/SPP listener callbacks and with deviceStatusManager's
     * stored connect status. onConnectFailed and onConnectSuccess compare against them so that a
     * final state is reported only once.
     */
    private static final int CONNECTION_OK = 1;
    private static final int CONNECTION_FAILED = 2;
    private static final int CONNECTION_CONNECTING = 3;
    private static final int CONNECTION_ALREADY_CONNECTED = 4;

    //连接协议
    private static final int PROTOCOL_UNKNOWN = -1;
    /**
     * Protocol ids saved with each address by saveBluetoothDeviceAddr and compared with
     * getDeviceConnectWay, option.getPriority() and BluetoothUtil.getDeviceProtocol.
     * removeHistoryRecords also compares a history record's type against PROTOCOL_BLE.
     */
    private static final int PROTOCOL_BLE = 0;
    private static final int PROTOCOL_SPP = 1;

    /**
     * Null while no receiver is registered. registerReceiver and unregisterReceiver test it so
     * that the receiver is registered at most once and unregistered only if present.
     */
    private BluetoothReceiver bluetoothReceiver;
    private final Context context;
    /**
     * Not final. setBluetoothOption swaps it and pushes the new value to every helper, while the
     * listeners read it when each event arrives.
     */
    private BluetoothOption option;
    /**
     * Runs the authentication exchange. It sends through sendDataToDevice, receives raw data from
     * the data listeners until the device is marked as authenticated, and reports through the
     * listener built in the constructor.
     */
    private RcspAuth rcspAuth;
    protected final IBluetoothManager bluetoothManager;
    private final BluetoothCallbackManager callbackManager;
    private final DeviceAddrManager deviceAddrManager;

    private final DeviceReconnectManagerModify reconnectManager;
    private final DeviceStatusManager deviceStatusManager;
    private final BluetoothDiscovery discovery;
    private final BluetoothPair bluetoothPair;
    private final BluetoothBrEdr brEdrManager;
    private final BluetoothSpp sppManager;
    private final BluetoothBle bleManager;
    /**
     * Set by connectBtDevice, startChangeSpp and tryToConnectBrEdrDevice. It is cleared by
     * notifyConnectionStatus for a matching final status, by the connect timeout and by destroy.
     * While it is non-null, isConnecting is true and connectBtDevice refuses new requests with
     * 12302.
     */
    protected volatile BluetoothDevice connectingDevice;
    /**
     * The current device among those that may be connected at once. getConnectedDevice fills it
     * lazily from the helpers, setConnectedDevice changes it, and switchConnectedDevice picks a
     * replacement when the current one drops.
     */
    protected volatile BluetoothDevice connectedDevice;
    /**
     * One DataHandler per device address. addDataInfo creates entries on first use; removeDevice
     * removes and releases them, and releaseAllDataHandlers releases all of them. The map is
     * synchronized because the listeners and public methods all reach it.
     */
    private final Map<String, DataHandler> dataHandlerMap = Collections.synchronizedMap(new HashMap<>());
    /**
     * At most one removal is pending. A new removeHistoryDevice call overwrites it, and it is
     * cleared when checkRemoveHistoryTask or onPairError finishes the task.
     */
    private RemoveHistoryDeviceTask removeHistoryTask;
    /**
     * The pending BLE-to-SPP switch. It is only assigned through setChangeSppParam, which also
     * arms or cancels MSG_CHANGE_SPP_TIMEOUT, so the field and the timeout stay in step.
     */
    private volatile ChangeSppParam changeSppParam;
    /**
     * Runs on the main looper, so timeouts, delayed connects and the posted SPP switch all run one
     * at a time on that thread. The same handler is passed to BluetoothCallbackManager.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg == null) return false;
            switch (msg.what) {
                // Posted by BR/EDR profile events when a classic link comes up without a data
                // link. The obj check ignores a message that carries no device.
                case MSG_CONNECT_DEVICE_DELAYED: {
                    Object obj = msg.obj;
                    if (!(obj instanceof BluetoothDevice)) return false;
                    final BluetoothDevice device = (BluetoothDevice) obj;
                    connectBtDevice(device);
                    break;
                }
                // Sent by connectBtDevice and removed by notifyConnectionStatus when the connect
                // finishes first. The failure is reported only if the device still has no BLE or
                // SPP link, but connectingDevice is cleared either way so that new connects are
                // accepted.
                case MSG_CONNECT_DEVICE_TIMEOUT: {
                    BluetoothDevice mDevice = (BluetoothDevice) msg.obj;
                    if (mDevice != null) {
                        if (!isConnectedDevice(mDevice)) {
                            JL_Log.i(TAG, "-MSG_CONNECT_DEVICE_TIMEOUT- connect timeout, mDevice : " + printBtDeviceInfo(mDevice));
                            onConnectFailed(mDevice);
                        }
                        setConnectingDevice(null);
                    }
                    break;
                }

                // The MTU request got no answer. A device whose BLE link is still up goes on to
                // the target-info query with the current MTU; otherwise the connection fails.
                case MSG_CHANGE_BLE_MTU_TIMEOUT: {
                    BluetoothDevice device = (BluetoothDevice) msg.obj;
                    JL_Log.i(TAG, "-MSG_CHANGE_BLE_MTU_TIMEOUT- request mtu timeout, device : " + printBtDeviceInfo(device));
                    if (isConnectedBLEDevice(device)) {
                        handleBleConnected(device);
                    } else {
                        onConnectFailed(device);
                    }
                    break;
                }
                // The switch did not finish in time. If the classic side has an SPP link, success
                // is reported for it; otherwise failure is reported against the BLE side of the
                // pair.
                case MSG_CHANGE_SPP_TIMEOUT:
                    if (changeSppParam != null) {
                        JL_Log.i(TAG, "-MSG_CHANGE_SPP_TIMEOUT- change spp timeout, ChangeSppParam : " + changeSppParam);
                        if (isConnectedSppDevice(changeSppParam.getEdrDevice(changeSppParam))) {
                            onConnectSuccess(changeSppParam.getEdrDevice(changeSppParam));
                        } else {
                            onConnectFailed(changeSppParam.getBleDevice(changeSppParam));
                        }
                    }
                    break;
            }
            return true;
        }
    });

    /**
     * Forwards scan events. When a BLE scan starts, notifyConnectedBleDevices also reports history
     * devices that the system lists as BLE-connected but the BLE helper has not connected.
     */
    private final OnBtDiscoveryListener discoveryListener = new OnBtDiscoveryListener() {
        @Override
        public void onDiscoveryDevice(BluetoothDevice device, BleScanMessage bleScanMessage) {
            callbackManager.onDiscovery(device);
            callbackManager.onDiscovery(device, bleScanMessage);
        }

        @Override
        public void onDiscoveryError(BaseError error) {
            callbackManager.onError(error);
        }

        @Override
        public void onDiscoveryStatusChange(boolean isScanNow, boolean isBleScan) {
            callbackManager.onDiscoveryStatus(isScanNow, isBleScan);
            if (isScanNow && isBleScan) {
                notifyConnectedBleDevices();
            }
        }

        @Override
        public void onShowProductDialog(BluetoothDevice device, BleScanMessage bleMessage) {
            callbackManager.onShowDialog(device, bleMessage);
        }
    };

    /**
     * Forwards pairing events. It also carries on or finishes the history-removal task, because
     * unpairing completes only through these callbacks.
     */
    private final OnBtDevicePairListener pairListener = new OnBtDevicePairListener() {
        @Override
        public void onAdapterStatus(boolean isScanning, boolean isBleScanning) {
            callbackManager.onAdapterStatus(isScanning, isBleScanning);
        }

        @Override
        public void onBtDeviceBond(BluetoothDevice device, int status) {
            callbackManager.onBondStatus(device, status);
            // A bond was removed. If the device belongs to the pending removal task,
            // checkRemoveHistoryTask takes the next step and nothing else happens. Otherwise a
            // connected history device is disconnected, and the history is synced so that records
            // with no bonded address are dropped.
            if (device != null && status == BluetoothDevice.BOND_NONE) {
                if (checkRemoveTaskDevice(device)) {
                    JL_Log.d(TAG, String.format(Locale.getDefault(), "-onBtDeviceBond- device : %s is Task Device.", BluetoothUtil.printBtDeviceInfo(device)));
                    return;
                }
                HistoryBluetoothDevice historyDevice = deviceAddrManager.findHistoryBluetoothDevice(device);
                JL_Log.i(TAG, "-onBondStatus- device : " + printBtDeviceInfo(device) + " ,mHistoryDevice : " + historyDevice);
                if (historyDevice == null) return;
                String mCacheAddr = historyDevice.getAddress();
                BluetoothDevice bluetoothDevice = getRemoteDevice(mCacheAddr);
                if (bluetoothDevice != null && isConnectedDevice(bluetoothDevice)) {
                    disconnectBtDevice(bluetoothDevice);
                }
                syncHistoryBtDeviceRecord();
            }
        }

        @Override
        public void onPairError(BluetoothDevice pDevice, BaseError error) {
            callbackManager.onError(error);
            if (error != null) {
                int subCode = error.getSubCode();
                // Only sub-codes 4102 and 12291 whose message is a valid address are handled here.
                // Any other pair error is only forwarded.
                if ((subCode == 4102 || subCode == 12291)
                        && BluetoothAdapter.checkBluetoothAddress(error.getMessage())) {
                    String address = error.getMessage();
                    if (removeHistoryTask != null) {
                        BluetoothDevice historyDevice = removeHistoryTask.getHistoryDevice();
                        BluetoothDevice mappedDevice = removeHistoryTask.getMappedDevice();
                        // An error for an address outside the pending task leaves the task
                        // untouched.
                        if (!((historyDevice != null && address.equals(historyDevice.getAddress()))
                                || (mappedDevice != null && address.equals(mappedDevice.getAddress())))) {
                            return;
                        }
                        // With 4102, the record is deleted and the caller gets onSuccess even
                        // though unpairing failed, and any connected side is disconnected. With
                        // 12291, the caller gets the error with its message replaced. In both
                        // cases the task is then cleared.
                        if (subCode == 4102) {
                            HistoryBluetoothDevice historyRecord = removeHistoryTask.getHistoryBluetoothDevice();
                            if (historyRecord != null) {
                                List<HistoryBluetoothDevice> historyBtDeviceList = new ArrayList<>();
                                historyBtDeviceList.add(historyRecord);
                                removeHistoryRecords(historyBtDeviceList);
                            }
                            JL_Log.i(TAG, "-onError- Un-Pair Bluetooth Device failed. But the record is still deleted.");
                            IActionCallback<HistoryBluetoothDevice> callback = removeHistoryTask.getCallback();
                            if (callback != null) {
                                callback.onSuccess(historyRecord);
                            }
                            // At most one side is disconnected; the history device is checked
                            // before the mapped one.
                            BluetoothDevice disconnectDevice = null;
                            if (isConnectedDevice(historyDevice)) {
                                disconnectDevice = historyDevice;
                            } else if (isConnectedDevice(mappedDevice)) {
                                disconnectDevice = mappedDevice;
                            }
                            if (disconnectDevice != null) { //disconnect device
                                disconnectBtDevice(disconnectDevice);
                            }
                        } else {
                            IActionCallback<HistoryBluetoothDevice> callback = removeHistoryTask.getCallback();
                            if (callback != null) {
                                error.setMessage("pairing callback timeout.");
                                callback.onError(error);
                            }
                        }
                        removeHistoryTask = null;
                    }
                }
            }
        }
    };

    /**
     * Classic-profile events. A2DP and HFP changes go through handleBrEdrProfileStatus, and the
     * ACL-level state is handled in onBrEdrConnection.
     */
    private final OnBrEdrListener brEdrListener = new OnBrEdrListener() {
        @Override
        public void onA2dpStatus(BluetoothDevice device, int status) {
            callbackManager.onA2dpStatus(device, status);
            handleBrEdrProfileStatus(device, BluetoothProfile.A2DP, status);
        }

        @Override
        public void onEdrService(boolean succeed, int profileId, BluetoothProfile proxy) {

        }

        // For a history device that reaches STATE_CONNECTED: if it already has a BLE or SPP link,
        // success is reported; otherwise a delayed connectBtDevice is queued, replacing any
        // earlier one. The delay is at least 300 ms, so a reconnect delay of 100 waits 300 ms and
        // 1000 waits 1000 ms.
        @Override
        public void onBrEdrConnection(BluetoothDevice device, int state) {
            JL_Log.d(TAG, "-onBrEdrConnection- device : " + printBtDeviceInfo(device) + ", status : " + state);
            //连接经典蓝牙，通过配置文件连接时，在服务端进行的事件会回传到这里
            HistoryBluetoothDevice historyDevice = deviceAddrManager.findHistoryBluetoothDevice(device);
            if (historyDevice != null) {
                BluetoothDevice mEdrDevice = getRemoteDevice(historyDevice.getAddress());
                if (state == BluetoothProfile.STATE_CONNECTED) {   //use profile connect
                    if (isConnectedDevice(mEdrDevice)) {
                        onConnectSuccess(mEdrDevice);
                    } else {
                        long delayMs = Math.max(option.getReconnectDelay(), 300);
                        handler.removeMessages(MSG_CONNECT_DEVICE_DELAYED);
                        handler.sendMessageDelayed(handler.obtainMessage(MSG_CONNECT_DEVICE_DELAYED, mEdrDevice), delayMs);
                    }
                }
            } else { //可能是接收到新设备的回调
                // A device that is not in the history is handled only while it is the connecting
                // device. It succeeds if the profile connect finds it linked, and fails on
                // disconnect; if it is linked by BLE or SPP at that point, it is also
                // disconnected.
                if (device != null && device.equals(getConnectingDevice())) {
                    if (state == BluetoothProfile.STATE_CONNECTED) {
                        if (isConnectedDevice(device)) {
                            onConnectSuccess(device);
                        }
                    } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
                        if (isConnectedDevice(device)) { //设备是别的协议被连接;
                            disconnectBtDevice(device);
                        }
                        onConnectFailed(device);
                    }
                }
            }
            callbackManager.onBrEdrConnection(device, state);
        }

        @Override
        public void onDeviceUuids(BluetoothDevice device, ParcelUuid[] uuids) {
            callbackManager.onDeviceUuidsDiscovery(device, uuids);
        }

        @Override
        public void onHfpStatus(BluetoothDevice device, int status) {
            callbackManager.onHfpStatus(device, status);
            handleBrEdrProfileStatus(device, BluetoothProfile.HEADSET, status);
        }
    };

    /**
     * SPP link and data events. Events for devices rejected by isValidDevice are only forwarded to
     * callbacks.
     */
    private final OnBtSppListener sppListener = new OnBtSppListener() {
        @Override
        public void onSppConnection(BluetoothDevice device, int status) {
            callbackManager.onSppStatus(device, status);
            if (!isValidDevice(device)) return;
            JL_Log.i(TAG, String.format(Locale.getDefault(), "-onSppConnection- device : %s, status : %d", printBtDeviceInfo(device), status));
            // On a new SPP link, authentication is restarted (stopAuth then startAuth) when the
            // option requires it and the device is not yet authenticated. The result comes back
            // through onAuthSuccess or onAuthFailed. A device that needs no authentication goes
            // straight to handleSppConnected.
            switch (status) {
                case CONNECTION_OK:
                    if (!checkDeviceIsCertify(device)) {
                        rcspAuth.stopAuth(device, false);
                        boolean ret = rcspAuth.startAuth(device);
                        JL_Log.i(TAG, "-onSppConnection- start auth : " + ret);
                        if (!ret) {
                            JL_Log.w(TAG, "-onSppConnection- auth device failed.");
                            onConnectFailed(device);
                        }
                    } else {
                        JL_Log.i(TAG, "-onSppConnection-handleSppConnected >>>>>");
                        handleSppConnected(device);
                    }
                    break;
                // A drop or failure first disconnects the device and its mapped counterpart, then
                // falls through so the status is still reported.
                case CONNECTION_DISCONNECT:
                case CONNECTION_FAILED:
                    disconnectBtDevice(device);
                    // fall through
                default:
                    notifyConnectionStatus(device, status);
                    break;
            }
        }

        @Override
        public void onSwitchSppDevice(BluetoothDevice connectedDevice) {

        }

        // Only data from a connected SPP device on the configured SPP UUID goes further. Before
        // authentication the bytes feed rcspAuth; after it they are queued as received data.
        @Override
        public void onSppDataNotify(BluetoothDevice device, UUID uuid, byte[] value) {
            callbackManager.onSppDataNotification(device, value);
            if (!isConnectedSppDevice(device)) return;
            if (!option.getSppUUID().equals(uuid) || value == null) return;
            JL_Log.d(TAG, String.format(Locale.getDefault(), "-onSppDataNotify- device : %s, sppUUID[%s] :::: recv data : \n[%s]", printBtDeviceInfo(device), uuid, CHexConver.byte2HexStr(value, value.length)));
            //设备是否认证成功
            if (!checkDeviceIsCertify(device)) { //检测蓝牙设备验证状态
                JL_Log.d(TAG, "-onSppDataNotify- handleAuthData...");
                rcspAuth.handleAuthData(device, value);
                return;
            }

            //命令数据
            DataInfo dataInfo = new DataInfo()
                    .setType(1)
                    .setDevice(device)
                    .setRecvData(value);
            JL_Log.d(TAG, "-onSppDataNotify- addRecvData data >>>");
            addDataInfo(device, dataInfo);
        }
    };

    /**
     * BLE link, MTU and data events. Only data passing the connection, service UUID and notify
     * UUID checks reaches authentication or the DataHandler.
     */
    private final OnBtBleListener bleListener = new OnBtBleListener() {
        @Override
        public void onBleNotificationStatus(BluetoothDevice device, UUID serviceUUID, UUID characteristicUUID, boolean enable) {
            callbackManager.onBleNotificationStatus(device, serviceUUID, characteristicUUID, enable);
        }

        @Override
        public void onBleBond(BluetoothDevice device, int status) {
        }

        @Override
        public void onSwitchBleDevice(BluetoothDevice connectedDevice) {
        }

        @Override
        public void onBleDataNotify(BluetoothDevice device, UUID serviceUUID, UUID characteristicUUID, byte[] value) {
            callbackManager.onBleDataNotification(device, serviceUUID, characteristicUUID, value);
            //判断BLE设备是否已连接
            if (!isConnectedBLEDevice(device)) return;

            //判断UUID是否匹配
            if (!option.getBleServiceUUID().equals(serviceUUID)) return;

            //判断Notification的UUID
            if (!option.getBleNotificationUUID().equals(characteristicUUID)) return;
            if (value == null) return;

            JL_Log.d(TAG, String.format(Locale.getDefault(), "-onBleDataNotify- device : %s, UUID[%s] :::: recv data : \n[%s]", printBtDeviceInfo(device), characteristicUUID, CHexConver.byte2HexStr(value, value.length)));

            //如果已经连接上SPP，忽略BLE的数据
            if (isMappedSppConnected(device)) {
                JL_Log.w(TAG, "-onBleDataNotify- device spp is connected. skip ble data.");
                return;
            }
            BluetoothDevice pSppDevice = sppManager.getSppConnectingDevice();
            boolean isSppConnecting = pSppDevice != null && deviceAddrManager.isMatchDevice(pSppDevice, device);
            if (isSppConnecting) {
                JL_Log.w(TAG, "-onBleDataNotify- device spp is connecting. skip ble data.");
                return;
            }

            //设备是否认证成功
            if (!checkDeviceIsCertify(device)) { //检测蓝牙设备验证状态
                JL_Log.d(TAG, "-onBleDataNotify- handle auth data...");
                rcspAuth.handleAuthData(device, value);
                return;
            }

            //命令数据
            DataInfo dataInfo = new DataInfo()
                    .setType(1)
                    .setDevice(device)
                    .setRecvData(value);
            JL_Log.d(TAG, "-onBleDataNotify- addRecvData data >>>");
            addDataInfo(device, dataInfo);
        }

        @Override
        public void onConnectionUpdatedCallback(BluetoothGatt gatt, int Interval, int latency, int supervisionTimeout, int status) {
            callbackManager.onConnectionUpdated(gatt, Interval, latency, supervisionTimeout, status);
        }

        // A drop or failure on a device in the pending BLE-to-SPP switch is expected.
        // startConnectSpp takes over and returns true, so no failure or disconnect is reported for
        // it.
        @Override
        public void onBleConnection(BluetoothDevice device, int status) {
            callbackManager.onBleConnection(device, status);
            if ((status == CONNECTION_DISCONNECT || status == CONNECTION_FAILED)
                    && startConnectSpp(device)) {
                return;
            }
            if (!isValidDevice(device)) return;
            JL_Log.i(TAG, String.format(Locale.getDefault(), "-onBleConnection- device : %s, status : %d", printBtDeviceInfo(device), status));
            switch (status) {
                // On a new BLE link: if authentication is needed, it runs first and onAuthSuccess
                // later calls startChangeMtu. Otherwise the MTU step starts right away, and a
                // failed startAuth fails the connection.
                case CONNECTION_OK:
                    if (!checkDeviceIsCertify(device)) {
                        rcspAuth.stopAuth(device, false);
                        boolean ret = rcspAuth.startAuth(device);
                        JL_Log.d(TAG, "-onBleConnection- startAuth : " + ret);
                        if (!ret) {
                            onConnectFailed(device);
                        }
                    } else {
                        JL_Log.d(TAG, "-onBleConnection- startChangeMtu >>>> ");
                        startChangeMtu(device);
                    }
                    break;
                case CONNECTION_DISCONNECT:
                case CONNECTION_FAILED:
                    disconnectBtDevice(device);
                    // fall through
                default:
                    notifyConnectionStatus(device, status);
                    break;
            }
        }

        // The MTU result continues the connection only while startChangeMtu's timeout is pending.
        // MTU changes at other times are only forwarded to callbacks.
        @Override
        public void onBleMtuChanged(BluetoothDevice device, int mtu, int status) {
            callbackManager.onBleDataBlockChanged(device, mtu, status);
            JL_Log.d(TAG, String.format(Locale.getDefault(), "-onBleMtuChanged- device : %s, mtu : %d, status : %d", printBtDeviceInfo(device), mtu, status));
            if (handler.hasMessages(MSG_CHANGE_BLE_MTU_TIMEOUT)) {
                removeMtuTimeout();
                JL_Log.i(TAG, "-onBleDataBlockChanged- handleBleConnectedEvent");
                handleBleConnected(device);   //连接上BLE设备事件
            }
        }

        @Override
        public void onBleWriteStatus(BluetoothDevice device, UUID serviceUUID, UUID characteristicUUID, byte[] value, int status) {
            callbackManager.onBleWriteStatus(device, serviceUUID, characteristicUUID, value, status);
        }
    };

    /**
     * A null option is replaced by the default. DeviceAddrManager is initialised once for the
     * process and shared. bluetoothPair is built before the BR/EDR, SPP and BLE helpers because
     * each of them takes it. The broadcast receiver is registered last, after all fields it
     * reaches are set.
     */
    public BluetoothOperationImpl(Context context, BluetoothOption option, IBluetoothManager iBluetoothManager) {
        this.context = CommonUtil.checkNotNull(context);
        CommonUtil.setMainContext(context);
        if (option == null){
            option = BluetoothOption.createDefaultOption();
        }
        JL_Log.d(TAG, "[init] >>> Lib Version = " + Constants.getLibVersionCode() + ", Lib name = " + Constants.getLibVersionName() + ", " + option);
        this.option = option;
        this.bluetoothManager = CommonUtil.checkNotNull(iBluetoothManager);
        if (!DeviceAddrManager.isInit()) {
            DeviceAddrManager.init(this.context);
        }
        this.callbackManager = new BluetoothCallbackManager(handler);
        this.deviceAddrManager = DeviceAddrManager.getInstance();
        this.reconnectManager = new DeviceReconnectManagerModify(context, this);
        this.deviceStatusManager = DeviceStatusManager.getInstance();
        this.discovery = new BluetoothDiscovery(context, option, discoveryListener);
        this.bluetoothPair = new BluetoothPair(context, pairListener);
        this.bluetoothPair.setBluetoothOption(this.option);
        this.brEdrManager = new BluetoothBrEdr(context, this.bluetoothPair, brEdrListener);
        this.sppManager = new BluetoothSpp(context, this.bluetoothPair, option, sppListener);
        this.bleManager = new BluetoothBle(context, this.bluetoothPair, option, bleListener);
        // RcspAuth sends through sendDataToDevice, so auth packets use whichever of BLE or SPP is
        // connected.
        this.rcspAuth = new RcspAuth(this::sendDataToDevice, new RcspAuth.OnRcspAuthListener() {
            @Override
            public void onAuthSuccess(BluetoothDevice device) {
                deviceStatusManager.updateDeviceIsAuth(device, true);
                if (isConnectedBLEDevice(device)) {
                    JL_Log.w(TAG, "-onAuthSuccess- ble >>> auth ok, startChangeMtu ： " + printBtDeviceInfo(device));
                    startChangeMtu(device);
                } else {
                    JL_Log.w(TAG, "-onAuthSuccess- spp >>> auth ok, handlerSppConnected : " + printBtDeviceInfo(device));
                    handleSppConnected(device);
                }
            }

            @Override
            public void onAuthFailed(BluetoothDevice device, int errCode, String errMsg) {
                JL_Log.w(TAG, String.format(Locale.getDefault(),
                        "-onAuthFailed- device : %s, code : %d, message : %s", printBtDeviceInfo(device), errCode, errMsg));
                deviceStatusManager.updateDeviceIsAuth(device, false);
                callbackConnectFailedAndReason(device, new BaseError(5, 20481, "auth device failed."));
            }

            @Override
            public void onInitResult(boolean isOk) {
                JL_Log.e(TAG, "-onInitResult- " + isOk);
            }
        });
        registerReceiver();
    }

    /**
     * Null device or data is ignored. A device with no DataHandler gets one built on
     * bluetoothManager. Data with no device takes the given one, and type 0 goes to the send queue
     * while any other type goes to the receive queue.
     */
    @Override
    public void addDataInfo(BluetoothDevice device, DataInfo dataInfo) {
        if (device == null || dataInfo == null) return;
        DataHandler dataHandler = getDataHandler(device);
        if (dataHandler == null) {
            dataHandler = new DataHandler(this.bluetoothManager);
            putDataHandler(device, dataHandler);
        }
        if (dataInfo.getDevice() == null)
            dataInfo.setDevice(device);
        if (dataInfo.getType() == 0) { //发送数据
            dataHandler.addSendData(dataInfo);
        } else {
            dataHandler.addRecvData(dataInfo);
        }
    }

    /**
     * 连接BLE
     *
     * @param bluetoothDevice 设备信息
     */
    @Override
    public int connectBLEDevice(BluetoothDevice bluetoothDevice) {
        return bleManager.connectBLEDevice(bluetoothDevice);
    }

    /**
     * Checks run in a fixed order and return a code: no permission 4117, null device 4097, adapter
     * off 4099, another connect in progress 12302. A device already linked gets
     * CONNECTION_ALREADY_CONNECTED and 0. Otherwise it becomes the connecting device,
     * CONNECTION_CONNECTING is sent, the timeout is armed and 0 is returned. The helpers' connect
     * results are not returned; outcomes arrive through the listeners or the timeout.
     */
    @Override
    public int connectBtDevice(BluetoothDevice device) {
        JL_Log.d(TAG, "-connectBtDevice-- device : " + printBtDeviceInfo(device));
        if (!CommonUtil.checkHasConnectPermission(context)) {
            JL_Log.w(TAG, "-connectBtDevice- no connect permission.");
            return 4117;
        }
        if (device == null) {
            JL_Log.w(TAG, "-connectBtDevice- device is null");
            return 4097;
        }
        if (!isBluetoothEnabled()) {
            JL_Log.w(TAG, "-connectBtDevice- isBluetoothEnabled : false.");
            return 4099;
        }
        if (isConnecting()) {
            JL_Log.w(TAG, "-connectBtDevice- device is connecting. device : " + printBtDeviceInfo(getConnectingDevice()));
            return 12302;
        }
        if (isConnectedDevice(device)) {
            notifyConnectionStatus(device, CONNECTION_ALREADY_CONNECTED);
            return 0;
        }
        setConnectingDevice(device);
        notifyConnectionStatus(device, CONNECTION_CONNECTING);
        handler.removeMessages(MSG_CONNECT_DEVICE_TIMEOUT);
        handler.sendMessageDelayed(handler.obtainMessage(MSG_CONNECT_DEVICE_TIMEOUT, device), BluetoothConstant.CONNECT_TIMEOUT);

        // Classic devices use SPP and LE devices use BLE. Dual or unknown devices follow the
        // option through shouldUseBle. The SPP route first maps the address to its recorded
        // classic counterpart with getCacheEdrDevice.
        int deviceType = device.getType();
        switch (deviceType) {
            case BluetoothDevice.DEVICE_TYPE_CLASSIC:
                JL_Log.w(TAG, "-connect- connectSPPDevice by device type");
                connectSPPDevice(device);
                break;
            case BluetoothDevice.DEVICE_TYPE_LE:
                JL_Log.w(TAG, "-connect- connectBLEDevice by device type");
                connectBLEDevice(device);
                break;
            case BluetoothDevice.DEVICE_TYPE_DUAL:
            case BluetoothDevice.DEVICE_TYPE_UNKNOWN:
                boolean isPriorityBLE = shouldUseBle(device);
                if (isPriorityBLE) {
                    JL_Log.w(TAG, "-connect- connectBLEDevice by configure");
                    connectBLEDevice(device);
                } else {
                    JL_Log.w(TAG, "-connect- connectSPPDevice by configure");
                    BluetoothDevice mEdrDevice = getCacheEdrDevice(device);
                    this.connectSPPDevice(mEdrDevice);
                }
                break;
            default:
                break;
        }
        return 0;
    }

    /**
     * 连接指定设备的BR/EDR服务
     *
     * @param btDevice 经典蓝牙设备
     * @return boolean 是否成功
     */
    @Override
    public boolean connectByProfiles(BluetoothDevice btDevice) {
        return brEdrManager.connectByProfiles(btDevice);
    }

    /**
     * 发起SPP连接
     *
     * @param btDevice 经典蓝牙设备
     */
    @Override
    public int connectSPPDevice(BluetoothDevice btDevice) {
        return sppManager.connectSPPDevice(btDevice);
    }

    /**
     * 关闭资源,在组件使用完毕之后调用
     */
    @Override
    public void destroy() {
        JL_Log.w(TAG, "-destroy- ");
        if (JL_Log.getSaveLogFile()) {
            JL_Log.configureLog(null, false, false);
        }
        if (isScanning()) {
            stopBLEScan();
            stopDeviceScan();
        }
        handler.removeCallbacksAndMessages(null);
        releaseAllDataHandlers();
        disconnectAllDevices();
        setConnectingDevice(null);
        setChangeSppParam(null);
        bleManager.removeListener(bleListener);
        bleManager.destroy();
        sppManager.removeListener(sppListener);
        sppManager.destroy();
        brEdrManager.removeListener(brEdrListener);
        brEdrManager.destroy();
        bluetoothPair.removeListener(pairListener);
        bluetoothPair.destroy();
        discovery.removeListener(discoveryListener);
        discovery.destroy();
        rcspAuth.destroy();
        deviceAddrManager.release();
        reconnectManager.destroy();
        deviceStatusManager.release();
        callbackManager.release();
        unregisterReceiver();
    }

    @Override
    public boolean deviceHasA2dp(BluetoothDevice btDevice) {
        return BluetoothUtil.deviceHasA2dp(btDevice);
    }

    @Override
    public boolean deviceHasHfp(BluetoothDevice btDevice) {
        return BluetoothUtil.deviceHasHfp(btDevice);
    }

    /**
     * 关闭蓝牙
     *
     * @return boolean 操作结果
     */
    @Override
    public boolean disableBluetooth() {
        return BluetoothUtil.disableBluetooth();
    }

    /**
     * 断开连接BLE设备
     */
    @Override
    public boolean disconnectBLEDevice(BluetoothDevice bluetoothDevice) {
        return bleManager.disconnectBLEDevice(bluetoothDevice);
    }

    /**
     * 断开当前设备连接
     */
    @Override
    public void disconnectBtDevice(BluetoothDevice device) {
        JL_Log.d(TAG, "-disconnectBtDevice-- device : " + printBtDeviceInfo(device));
        if (device == null) {
            JL_Log.i(TAG, "----disconnectBtDevice--- device not allow null object.....................");
            return;
        }
        //断开BLE连接
        if (bleManager.isConnectedBleDevice(device)) {
            disconnectBLEDevice(device);
        } else if (isConnectedSppDevice(device)) {
            disconnectSPPDevice(device);
        }

        BluetoothDevice mappedDevice = getRemoteDevice(deviceAddrManager.getDeviceAddr(device.getAddress()));
        if (mappedDevice != null && !BluetoothUtil.deviceEquals(device, mappedDevice)) {
            if (bleManager.isConnectedBleDevice(mappedDevice)) {
                disconnectBLEDevice(mappedDevice);
            } else if (isConnectedSppDevice(mappedDevice)) {
                disconnectSPPDevice(mappedDevice);
            }

        }
    }

    /**
     * 断开指定设备的BR/EDR服务
     *
     * @param btDevice 经典蓝牙设备
     * @return boolean 是否成功
     */
    @Override
    public boolean disconnectByProfiles(BluetoothDevice btDevice) {
        return brEdrManager.disconnectByProfiles(btDevice);
    }

    /**
     * 断开SPP连接
     */
    @Override
    public boolean disconnectSPPDevice(BluetoothDevice btDevice) {
        return sppManager.disconnectSPPDevice(btDevice);
    }

    /**
     * 打开蓝牙
     *
     * @return boolean 操作结果
     */
    @Override
    public boolean enableBluetooth() {
        return BluetoothUtil.enableBluetooth();
    }

    /**
     * History is synced first, so records no longer bonded are not reconnected. If no reconnect is
     * running, every record is queued with reconnectHistory and the result is true. With an empty
     * or missing list, or a reconnect already running, the result is false.
     */
    @Override
    public boolean fastConnect() {
        syncHistoryBtDeviceRecord();
        boolean isDeviceReconnecting = reconnectManager.isReconnecting();
        JL_Log.d(TAG, "-fastConnect- isDeviceReconnecting : " + isDeviceReconnecting);
        if (!isDeviceReconnecting) {
            List<HistoryBluetoothDevice> deviceList = deviceAddrManager.getHistoryBtDeviceList();
            if (deviceList != null && !deviceList.isEmpty()) {
                for (HistoryBluetoothDevice device : deviceList) {
                    reconnectManager.reconnectHistory(device);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Garbage collection of this object runs destroy before the superclass finalizer.
     */
    @Override
    public void finalize() throws Throwable {
        destroy();
        super.finalize();
    }

    @Override
    public HistoryBluetoothDevice findHistoryBluetoothDevice(String address) {
        return deviceAddrManager.findHistoryBluetoothDevice(address);
    }

    /**
     * 获取指定协议连接的设备(经典蓝牙)
     */
    @Override
    public BluetoothDevice getActivityBluetoothDevice() {
        return brEdrManager.getActivityBluetoothDevice();
    }

    @Override
    public int getBleMtu(BluetoothDevice bluetoothDevice) {
        return bleManager.getBleMtu(bluetoothDevice);
    }

    /**
     * 获取蓝牙配置项
     *
     * @return BluetoothOption
     */
    @Override
    public BluetoothOption getBluetoothOption() {
        return option;
    }

    /**
     * 获取连接时有效的经典蓝牙设备
     */
    @Override
    public BluetoothDevice getCacheEdrDevice(BluetoothDevice btDevice) {
        if (btDevice == null || !CommonUtil.checkHasConnectPermission(context)) return null;
        BluetoothDevice cacheDevice = null;
        if (isConnectedDevice(btDevice)) {
            TargetInfoResponse deviceInfo = deviceStatusManager.getDeviceInfo(btDevice);
            if (deviceInfo != null) {
                BluetoothDevice devConnectedEdr = getRemoteDevice(deviceInfo.getEdrAddr());
                if (devConnectedEdr != null) {
                    cacheDevice = devConnectedEdr;
                }
            }
        }

        int deviceType = btDevice.getType();
        String devAddr = btDevice.getAddress();
        if (cacheDevice == null && deviceType != BluetoothDevice.DEVICE_TYPE_CLASSIC) {
            HistoryBluetoothDevice pHistoryDevice = findHistoryBluetoothDevice(devAddr);
            if (pHistoryDevice != null) {
                String address = pHistoryDevice.getAddress();
                deviceType = pHistoryDevice.getType();
                if (deviceType != BluetoothDevice.DEVICE_TYPE_CLASSIC) {
                    address = deviceAddrManager.getDeviceAddr(address);
                }
                if (BluetoothAdapter.checkBluetoothAddress(address)) {
                    BluetoothDevice bluetoothDevice = getRemoteDevice(address);
                    JL_Log.d(TAG, "[getCacheEdrDevice] >>> edrAddr : " + address + ", classic : " + printBtDeviceInfo(bluetoothDevice));
                    if (bluetoothDevice != null && bluetoothDevice.getType() != BluetoothDevice.DEVICE_TYPE_LE) {
                        cacheDevice = bluetoothDevice;
                    }
                }
            }
        }
        return cacheDevice != null ? cacheDevice : btDevice;
    }

    @Override
    public BluetoothGatt getConnectedBluetoothGatt() {
        return bleManager.getConnectedBluetoothGatt();
    }

    /**
     * 获取当前连接设备信息
     */
    @Override
    public BluetoothDevice getConnectedDevice() {
        if (connectedDevice == null) {
            connectedDevice = bleManager.getConnectedBleDevice();
        }
        if (connectedDevice == null) {
            connectedDevice = sppManager.getConnectedSPPDevice();
        }
        return connectedDevice;
    }

    /**
     * 获取已连接的设备列表（包含BLE和SPP连接的设备）
     *
     * @return List<BluetoothDevice>
     */
    @Override
    public List<BluetoothDevice> getConnectedDeviceList() {
        List<BluetoothDevice> mDeviceList = new ArrayList<>();
        if (!bleManager.getConnectedBleDevices().isEmpty()) {
            mDeviceList.addAll(bleManager.getConnectedBleDevices());
        }
        if (!sppManager.getConnectedSppDevices().isEmpty()) {
            List<BluetoothDevice> mSppProList = sppManager.getConnectedSppDevices();
            for (BluetoothDevice device : mSppProList) {
                if (!mDeviceList.contains(device)) {
                    mDeviceList.add(device);
                }
            }
        }
        return mDeviceList;
    }

    /**
     * 获取已连接的SPP设备列表
     */
    @Override
    public List<BluetoothDevice> getConnectedSppList() {
        return sppManager.getConnectedSppDevices();
    }

    /**
     * 获取正在连接的经典蓝牙设备
     *
     * @return BluetoothDevice
     */
    @Override
    public BluetoothDevice getConnectingBrEdrDevice() {
        return brEdrManager.getConnectingBrEdrDevice();
    }

    /**
     * 获取正在连接的蓝牙设备
     */
    @Override
    public BluetoothDevice getConnectingDevice() {
        if (connectingDevice == null) {
            connectingDevice = bleManager.getConnectingBleDevice();
        }
        if (connectingDevice == null) {
            connectingDevice = sppManager.getSppConnectingDevice();
        }
        return connectingDevice;
    }

    @Override
    public DataHandler getDataHandler(BluetoothDevice device) {
        if (device == null) return null;
        return dataHandlerMap.get(device.getAddress());
    }

    @Override
    public BluetoothGatt getDeviceGatt(BluetoothDevice bluetoothDevice) {
        return bleManager.getDeviceGatt(bluetoothDevice);
    }

    /**
     * 获取其他协议已连接的经典蓝牙设备
     *
     * @return list<BluetoothDevice>
     */
    @Override
    public List<BluetoothDevice> getDevicesConnectedByProfile() {
        return BluetoothUtil.getSystemConnectedBtDeviceList();
    }

    /**
     * 获取新发现的设备
     *
     * @return ArrayList<BluetoothDevice>
     */
    @Override
    public ArrayList<BluetoothDevice> getDiscoveredBluetoothDevices() {
        return discovery.getDiscoveredBluetoothDevices();
    }

    /**
     * 获取已配对的蓝牙设备(只返回ble)
     *
     * @return List<BluetoothDevice>
     */
    @Override
    public List<BluetoothDevice> getPairedBLEDevices() {
        return BluetoothUtil.getPairedBLEDevices();
    }

    /**
     * 获取已配对的蓝牙设备
     *
     * @return List<BluetoothDevice>
     */
    @Override
    public List<BluetoothDevice> getPairedDevices() {
        return BluetoothUtil.getPairedDevices();
    }

    /**
     * 获取BluetoothDevice实例
     */
    @Override
    public BluetoothDevice getRemoteDevice(String mac) {
        return BluetoothUtil.getRemoteDevice(mac);
    }

    /**
     * 获取当前的扫描类型
     *
     * @return int
     */
    @Override
    public int getScanType() {
        return discovery.getScanType();
    }

    /**
     * 查询蓝牙是否已开启
     *
     * @return boolean
     */
    @Override
    public boolean isBluetoothEnabled() {
        return BluetoothUtil.isBluetoothEnable();
    }

    /**
     * 是否正在连接brEdr
     */
    @Override
    public boolean isBrEdrConnecting() {
        return brEdrManager.isBrEdrConnecting();
    }

    /**
     * 判断对应的BLE设备是否已连接上
     *
     * @param btDevice 蓝牙设备
     * @return boolean true : 连接上，false : 未连接
     */
    @Override
    public boolean isConnectedBLEDevice(BluetoothDevice btDevice) {
        return bleManager.isConnectedBleDevice(btDevice);
    }

    /**
     * 是否已连接A2DP
     */
    @Override
    public int isConnectedByA2dp(BluetoothDevice btDevice) {
        return brEdrManager.isConnectedByA2dp(btDevice);
    }

    /**
     * 是否已连接HFP
     */
    @Override
    public int isConnectedByHfp(BluetoothDevice btDevice) {
        return brEdrManager.isConnectedByHfp(btDevice);
    }

    /**
     * 检查手机是否已经连上对应的协议
     *
     * @param btDevice 经典蓝牙设备
     */
    @Override
    public int isConnectedByProfile(BluetoothDevice btDevice) {
        return brEdrManager.isConnectedByProfile(btDevice);
    }

    /**
     * 判断对应的BLE以及SPP设备是否已连接上
     *
     * @param btDevice 蓝牙设备
     * @return boolean true : 连接上，false : 未连接
     */
    @Override
    public boolean isConnectedDevice(BluetoothDevice btDevice) {
        return bleManager.isConnectedBleDevice(btDevice) || sppManager.isConnectedSppDevice(btDevice);
    }

    /**
     * 判断对应的SPP设备是否已连接上
     *
     * @param btDevice 蓝牙设备
     * @return boolean true : 连接上，false : 未连接
     */
    @Override
    public boolean isConnectedSppDevice(BluetoothDevice btDevice) {
        return sppManager.isConnectedSppDevice(btDevice);
    }

    /**
     * 查询是否正在连接蓝牙设备
     *
     * @return boolean true：正在连接，false：没有连接
     */
    @Override
    public boolean isConnecting() {
        return connectingDevice != null || bleManager.isBleConnecting() || sppManager.isSppConnecting();
    }

    /**
     * 是否已配对
     */
    @Override
    public boolean isPaired(BluetoothDevice device) {
        return bluetoothPair.isPaired(device);
    }

    /**
     * 是否正在扫描
     */
    @Override
    public boolean isScanning() {
        return discovery.isScanning();
    }

    /**
     * The protocol saved is BLE when the device has a BLE link and SPP otherwise. The device is
     * also stored as the cached BLE address, which removeHistoryRecords later checks when deleting
     * records.
     */
    private void markConnectedDeviceInfo(BluetoothDevice device) {  //BLE或SPP连接成功时保存连接信息。
        int deviceConnectWay = isConnectedBLEDevice(device) ? PROTOCOL_BLE : PROTOCOL_SPP;
        JL_Log.i(TAG, "-markConnectedDeviceInfo- device : " + printBtDeviceInfo(device) + ". protocol : " + deviceConnectWay);
        deviceAddrManager.saveBluetoothDeviceAddr(device, deviceConnectWay);
        deviceAddrManager.saveCacheBleDeviceAddr(device);
    }

    /**
     * A BLE-connected device whose preferred protocol is SPP, and whose classic device can be
     * resolved, starts a BLE-to-SPP switch. Whatever the switch decision,
     * NotifyCommunicationWayCmd then sends that protocol to the device. Any non-zero response
     * status becomes error 12296 (opcode 11) and fails the connection.
     */
    private void notifyDeviceChangeSpp(BluetoothDevice device) {
        if (device == null) return;
        int deviceCommunicationWay = BluetoothUtil.getDeviceProtocol(option, device);
        boolean isNeedChangeSpp = (isConnectedBLEDevice(device)) && (deviceCommunicationWay == PROTOCOL_SPP);
        BluetoothDevice edrDevice = getCacheEdrDevice(device);
        JL_Log.i(TAG, "-notifyDeviceChangeSpp- priority : " + deviceCommunicationWay + ", isNeedChangeSpp = " + isNeedChangeSpp);
        if (isNeedChangeSpp && edrDevice != null) {
            ChangeSppParam data = new ChangeSppParam(device, edrDevice);
            startChangeSpp(data);
        }
        sendRcspCommand(device, new NotifyCommunicationWayCmd(new NotifyCommunicationWayParam(deviceCommunicationWay)), new RcspCommandCallback() {
            @Override
            public void onCommandResponse(BluetoothDevice device, CommandBase cmd) {
                int status = cmd.getStatus();
                if (status != 0) {
                    JL_Log.i(TAG, "-notifyDeviceCommunicationWay- status : " + status);
                    onErrCode(device,
                            new BaseError(3, 12296, "response status = " + status)
                                    .setOpCode(11));
                }
            }

            @Override
            public void onErrCode(BluetoothDevice device, BaseError error) {
                JL_Log.w(TAG, "-notifyDeviceCommunicationWay- onErrCode >>>>> " + error);
                callbackConnectFailedAndReason(device, error);
            }
        });
    }

    /**
     * If the stored status is already FAILED, nothing happens, so repeated failures do not repeat
     * callbacks or disconnects. Otherwise FAILED is reported before the disconnect; reporting
     * first lets notifyConnectionStatus still accept the device and clear its state.
     */
    private void onConnectFailed(BluetoothDevice device) {
        int connectionState = deviceStatusManager.getDeviceConnectStatus(device);
        JL_Log.i(TAG, "-onConnectFailed- connectionState = " + connectionState);
        if (connectionState != CONNECTION_FAILED) {
            notifyConnectionStatus(device, CONNECTION_FAILED);
            disconnectBtDevice(device);
        }
    }

    /**
     * Reports OK only if the device is not already OK and passes checkDeviceIsCertify. An
     * unauthenticated device is left pending until authentication calls back.
     */
    private void onConnectSuccess(BluetoothDevice device) {
        int connectionState = deviceStatusManager.getDeviceConnectStatus(device);
        JL_Log.i(TAG, "-onConnectSuccess- connectionState = " + connectionState);
        if (connectionState != CONNECTION_OK) {
            if (checkDeviceIsCertify(device)) {
                notifyConnectionStatus(device, CONNECTION_OK);
            }
        }
    }

    /**
     * 配对操作
     *
     * @param device 蓝牙设备实例
     */
    @Override
    public int pair(BluetoothDevice device) {
        return bluetoothPair.pair(device);
    }

    private void onSwitchDevicePair(@SuppressWarnings( "unused") BluetoothDevice from, @SuppressWarnings( "unused") BluetoothDevice target) {
    }

    /**
     * Keyed by address, so a second handler for the same device replaces the first without
     * releasing it.
     */
    private void putDataHandler(BluetoothDevice device, DataHandler dataHandler) {
        if (device == null || dataHandler == null) return;
        dataHandlerMap.put(device.getAddress(), dataHandler);
    }

    /**
     * Removes and releases the device's handler so that no queued data for it is processed
     * afterwards.
     */
    private void releaseDataHandler(BluetoothDevice device) {
        if (device == null) return;
        DataHandler dataHandler = dataHandlerMap.remove(device.getAddress());
        if (dataHandler != null) {
            dataHandler.release();
        }
    }

    /**
     * 回连设备
     *
     * @param historyDevice 历史设备
     * @param delayTime     延时
     * @param listener      回调
     */
    @Override
    public void reconnectHistoryBluetoothDevice(HistoryBluetoothDevice historyDevice, long delayTime, final OnReconnectHistoryRecordListener listener) {
        // Starts a reconnect to the record's address and type after delayTime. historyDevice must
        // not be null.
        reconnectManager.reconnectDevice(historyDevice.getAddress(), historyDevice.getType(), delayTime, listener);
    }

    /**
     * 注册蓝牙回调
     *
     * @param listener listener
     */
    @Override
    public boolean registerBluetoothCallback(IBluetoothCallback listener) {
        return callbackManager.addCallback(listener);
    }

    /**
     * 删除指定的设备记录以及与其相关的配对信息
     *
     * @param historyDevice 待删除的设备记录
     * @param callback      操作回调
     */
    @Override
    public void removeHistoryDevice(HistoryBluetoothDevice historyDevice, IActionCallback<HistoryBluetoothDevice> callback) {
        if (historyDevice == null) {
            JL_Log.i(TAG, "-removeHistoryDevice- args is null. ");
            removeHistoryTask = null;
            if (callback != null) {
                callback.onError(new BaseError(1, 4113, "removeHistoryDevice failed."));
            }
            return;
        }
        //在历史设备列表找出该设备.
        List<HistoryBluetoothDevice> historyDeviceList = deviceAddrManager.getHistoryBtDeviceList();
        int index = deviceAddrManager.isContains(historyDeviceList, historyDevice.getAddress());
        if (index < 0) {
            JL_Log.i(TAG, "-removeHistoryDevice- not found it in the history list ");
            removeHistoryTask = null;
            if (callback != null) {
                callback.onError(new BaseError(1, 4113, "removeHistoryDevice failed."));
            }
            return;
        }
        //保证配对设备与映射地址中也没有配对信息。
        String devAddress = historyDevice.getAddress();
        String mMappedAddr = deviceAddrManager.getDeviceAddr(devAddress);
        if (!BluetoothAdapter.checkBluetoothAddress(devAddress)) {
            JL_Log.i(TAG, "-removeHistoryDevice- get addr failed. ");
            List<HistoryBluetoothDevice> historyBtDeviceList = new ArrayList<>();
            historyBtDeviceList.add(historyDevice);
            removeHistoryRecords(historyBtDeviceList);
            removeHistoryTask = null;
            if (callback != null) {
                callback.onError(new BaseError(1, 4113, "removeHistoryDevice failed."));
            }
            return;
        }
        BluetoothDevice mHistoryDevice = getRemoteDevice(devAddress);
        BluetoothDevice mMappedDevice = getRemoteDevice(mMappedAddr);
        BluetoothDevice device = getRemoteDevice(devAddress);
        if (BluetoothUtil.deviceEquals(mHistoryDevice, device) ||
                BluetoothUtil.deviceEquals(mMappedDevice, device)) {
            disconnectBtDevice(device);
        }
        removeHistoryTask = new RemoveHistoryDeviceTask(historyDevice, mHistoryDevice, mMappedDevice, callback);
        JL_Log.i(TAG, "-removeHistoryDevice- mRemoveHistoryDeviceTask : " + removeHistoryTask);
        checkRemoveHistoryTask(); //删除历史记录。
    }

    /**
     * Releases the device's DataHandler and clears stored status for both the device and its
     * mapped address, so a later connect starts from a fresh auth and target-info state. device
     * must not be null.
     */
    private void removeDevice(BluetoothDevice device) {
        releaseDataHandler(device);

        String mMappedAddr = deviceAddrManager.getDeviceAddr(device.getAddress()); //获取映射的设备地址
        JL_Log.d(TAG, "removeDevice : " + device + ", mMappedAddr = " + mMappedAddr);

        if (BluetoothAdapter.checkBluetoothAddress(mMappedAddr)) {
            deviceStatusManager.removeDeviceStatus(mMappedAddr);
        }
        deviceStatusManager.removeDeviceStatus(device);
    }

    /**
     * 发送数据给设备(兼容ble和spp通道)
     *
     * @param device 设备对象
     * @param data   发送数据
     * @return boolean
     */
    public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
        if (device == null || data == null) return false;
        boolean ret = false;
        if (bleManager.isConnectedBleDevice(device)) {
            ret = bleManager.writeDataByBleSync(device, option.getBleServiceUUID(), option.getBleWriteUUID(), data);
        } else if (sppManager.isConnectedSppDevice(device)) {
            ret = sppManager.writeDataToSppDevice(device, data);
        }
        JL_Log.i(TAG, String.format(Locale.getDefault(), "-sendAuthDataToDevice- device : %s, authData : %s, ret = %s",
                printBtDeviceInfo(device), CHexConver.byte2HexStr(data), ret));
        return ret;
    }

    /**
     * 发送命令（需等待回复）
     *
     * @param device     被操作的设备
     * @param command    命令
     * @param rcspOpCallback 结果回调
     */
    public void sendRcspCommand(BluetoothDevice device, CommandBase command, RcspCommandCallback rcspOpCallback) {
        // Every command here uses the option's timeout, read when the command is sent.
        bluetoothManager.sendCommandAsync(device, command, option.getTimeoutMs(), rcspOpCallback);
    }

    /**
     * 设置指定协议连接的设备(经典蓝牙)
     */
    @Override
    public boolean setActivityBluetoothDevice(BluetoothDevice device) {
        return brEdrManager.setActivityBluetoothDevice(device);
    }

    /**
     * 设置蓝牙配置项
     *
     * @param option BluetoothOption
     */
    @Override
    public void setBluetoothOption(BluetoothOption option) {
        if (option == null){
            option = BluetoothOption.createDefaultOption();
        }
        JL_Log.d(TAG, "[setBluetoothOption] >>> " + option);
        this.option = option;
        bleManager.setBluetoothOption(option);
        sppManager.setBluetoothOption(option);
        brEdrManager.setBluetoothOption(option);
        bluetoothPair.setBluetoothOption(option);
        discovery.setBluetoothOption(option);
    }

    /**
     * 设置已连接的BLE或SPP设备。
     *
     * @param connectedDevice 已经连接的设备实例。
     */
    @Override
    public void setConnectedDevice(BluetoothDevice connectedDevice) {
        if (!BluetoothUtil.deviceEquals(this.connectedDevice, connectedDevice)) {
            this.connectedDevice = connectedDevice;
            if (isConnectedDevice(this.connectedDevice)) {
                if (bleManager.isConnectedBleDevice(this.connectedDevice)) {
                    bleManager.setConnectedBleDevice(this.connectedDevice);
                } else {
                    if (sppManager.isConnectedSppDevice(this.connectedDevice)) {
                        sppManager.setConnectedSppDevice(this.connectedDevice);
                    }
                }
                markConnectedDeviceInfo(this.connectedDevice);
                updateHistoryDeviceList();
                callbackManager.onSwitchConnectedDevice(this.connectedDevice);
            }
            JL_Log.d(TAG, "-setConnectedDevice- ConnectedDevice : " + printBtDeviceInfo(this.connectedDevice));
        }
    }

    @Override
    public int setDeviceAuthKey(byte[] authKey) {
        return rcspAuth.setDeviceConnectionLinkKey(authKey);
    }

    /**
     * 发现BLE设备
     */
    @Override
    public int startBLEScan(long timeout) {
        return discovery.startBLEScan(timeout);
    }

    /**
     * 通过BREDR连接设备
     *
     * @param btDevice 经典蓝牙设备
     * @return 结果码
     */
    @Override
    public int startConnectByBreProfiles(BluetoothDevice btDevice) {
        JL_Log.d(TAG, "-startConnectByBreProfiles- edrDevice : " + printBtDeviceInfo(btDevice));
        return brEdrManager.connectBrEdrDevice(btDevice);
    }

    /**
     * The startAuth result is only logged; connectProtocol is used only in the log text.
     */
    @Override
    public void startDeviceAuth(BluetoothDevice device, int connectProtocol) {
        boolean ret = rcspAuth.startAuth(device);
        JL_Log.d(TAG, String.format(Locale.getDefault(), "-startDeviceAuth- device : %s, protocol : %d, ret : %s ", printBtDeviceInfo(device), connectProtocol, ret));
    }

    /**
     * 开始扫描新设备
     */
    @Override
    public int startDeviceScan(long timeout) {
        return discovery.startDeviceScan(timeout);
    }

    /**
     * 停止扫描BLE设备
     */
    @Override
    public int stopBLEScan() {
        return discovery.stopBLEScan();
    }

    @Override
    public int stopDeviceScan() {
        return discovery.stopDeviceScan();
    }

    /**
     * 删除已不在配对列表中的历史记录设备
     */
    @Override
    public void syncHistoryBtDeviceRecord() {
        if (!isBluetoothEnabled()) {
            JL_Log.i(TAG, "-syncHistoryBtDeviceRecord- bluetooth close.");
            return;
        }
        List<BluetoothDevice> pairedDeviceList = getPairedDevices(); //已绑定设备列表。
        List<HistoryBluetoothDevice> historyDeviceList = deviceAddrManager.getHistoryBtDeviceList(); //历史设备列表
        JL_Log.i(TAG, "-syncHistoryBtDeviceRecord- bound list size : " + (pairedDeviceList == null ? 0 : pairedDeviceList.size()) + ",history list size : " + (historyDeviceList == null ? 0 : historyDeviceList.size()));
        if (pairedDeviceList == null || historyDeviceList == null) return;
        List<HistoryBluetoothDevice> mDeleteDeviceList = new ArrayList<>();
        for (HistoryBluetoothDevice historyDevice : historyDeviceList) {
            if (historyDevice == null) continue;
            String mCacheAddr = historyDevice.getAddress();
            String mMappedAddr = deviceAddrManager.getDeviceAddr(mCacheAddr);
            JL_Log.i(TAG, "-syncHistoryBtDeviceRecord- historyDevice ：" + historyDevice + "mCacheAddr : " + mCacheAddr + " ,mMappedAddr ： " + mMappedAddr);
            boolean isNeedDelete = true;
            for (BluetoothDevice bondDevice : pairedDeviceList) {
                if (bondDevice == null) continue;
                JL_Log.i(TAG, "-syncHistoryBtDeviceRecord- bondDevice : " + bondDevice);
                String devAddr = bondDevice.getAddress();
                if (devAddr.equals(mCacheAddr) || devAddr.equals(mMappedAddr)) {
                    isNeedDelete = false;
                    break;
                }
            }
            if (isNeedDelete) {
                JL_Log.i(TAG, "-syncHistoryBtDeviceRecord- mDeleteDevice : " + historyDevice);
                mDeleteDeviceList.add(historyDevice);
            }
        }
        removeHistoryRecords(mDeleteDeviceList);
    }

    @Override
    @Deprecated
    public void checkBleIsConnected() {
    }

    /**
     * 主动同步蓝牙连接信息
     */
    @Override
    public void synchronizationBtDeviceStatus() {
        JL_Log.d(TAG, "-synchronizationBtDeviceStatus--");
        if (!CommonUtil.checkHasConnectPermission(context)) return;
        BluetoothDevice connectedDevice = getConnectedDevice();
        if (connectedDevice != null) { //存在一个已连接的设备，检测是否已连上经典蓝牙
            DeviceStatus deviceStatus = deviceStatusManager.getDeviceStatus(connectedDevice);
            JL_Log.d(TAG, "-synchronizationBtDeviceStatus-- connectedDev :" + printBtDeviceInfo(connectedDevice) + " ,deviceStatus : " + deviceStatus);
            if (deviceStatusManager.isMandatoryUpgrade(connectedDevice) ||
                    deviceStatusManager.isEnterLowPowerMode(connectedDevice)) {
                return;
            }

            BluetoothDevice mEdrDevice = getCacheEdrDevice(connectedDevice);
            int a2dp_hfp_conn_ret = isConnectedByProfile(mEdrDevice);
            JL_Log.d(TAG, "-synchronizationBtDeviceStatus-- mEdrDevice : " + mEdrDevice + ", isConnectedByProfile : " + a2dp_hfp_conn_ret);
            if (null != mEdrDevice && mEdrDevice.getType() != BluetoothDevice.DEVICE_TYPE_LE) {
                if (a2dp_hfp_conn_ret == 0) { //经典蓝牙未连接，尝试通过连接协议连接
                    JL_Log.d(TAG, "-synchronizationBtDeviceStatus-- startConnectByBreProfiles ");
                    startConnectByBreProfiles(mEdrDevice);
                }
            }
        } else { //没有连接的设备，尝试回连
            boolean isConnecting = isConnecting();
            JL_Log.i(TAG, "-synchronizationBtDeviceStatus-- isConnecting : " + isConnecting);
            if (!isConnecting) {
                boolean isDeviceReconnecting = reconnectManager.isReconnecting();
                JL_Log.i(TAG, "-synchronizationBtDeviceStatus-- isDeviceReconnecting : " + isDeviceReconnecting);
                if (!isDeviceReconnecting) {
                    fastConnect();
                }
            }
        }
    }

    private void setConnectingDevice(BluetoothDevice connectingDevice) {
        this.connectingDevice = connectingDevice;
    }

    /**
     * 尝试配对
     */
    @Override
    public boolean tryToPair(BluetoothDevice device) {
        return bluetoothPair.tryToPair(device);
    }

    /**
     * 尝试去除配对
     */
    @Override
    public boolean tryToUnPair(BluetoothDevice device) {
        return bluetoothPair.tryToUnPair(device);
    }

    /**
     * A pending MTU timeout means a request is already in flight, so a second call returns. Only
     * an option MTU above 20 is requested. For example, 512 sends a request and waits up to
     * MTU_REQUEST_TIMEOUT_MS, while 20, or a request that fails to start, goes straight to
     * handleBleConnected.
     */
    private void startChangeMtu(BluetoothDevice device) {
        if (device == null) return;
        if (handler.hasMessages(MSG_CHANGE_BLE_MTU_TIMEOUT)) {
            JL_Log.w(TAG, "-startChangeMtu- Adjusting the MTU for BLE");
            return;
        }
        boolean ret = false;
        if (option.getMtu() > 20) {  //最小值是20
            ret = bleManager.requestBleMtu(device, option.getMtu());
        }
        if (ret) { //调节BLE的MTU
            handler.sendMessageDelayed(handler.obtainMessage(MSG_CHANGE_BLE_MTU_TIMEOUT, device), MTU_REQUEST_TIMEOUT_MS);
        } else {
            handleBleConnected(device);
        }
    }

    /**
     * 解除配对
     */
    @Override
    public int unPair(BluetoothDevice device) {
        return bluetoothPair.unPair(device);
    }

    /**
     * 注销蓝牙回调
     *
     * @param listener listener
     */
    @Override
    public boolean unregisterBluetoothCallback(IBluetoothCallback listener) {
        return callbackManager.removeCallback(listener);
    }

    /**
     * For a device in the pending switch, its data handler and status are cleared and the SPP
     * connect to the classic side is posted after CONNECT_SWITCH_SPP_DELAY_MS. Returning true
     * tells onBleConnection that the drop was handled.
     */
    private boolean startConnectSpp(BluetoothDevice device) {
        if (isSppChangeTarget(device)) {
            JL_Log.i(TAG, String.format(Locale.getDefault(), "-startConnectSpp- ble : %s, ChangeSppParam : %s", printBtDeviceInfo(device), changeSppParam));
            final ChangeSppParam param = changeSppParam;
            removeDevice(device);
            handler.postDelayed(() -> {
                // The identity check makes the posted task a no-op if the switch was cancelled or
                // replaced during the delay. A non-zero connect result fails the BLE device, and
                // clearing the param cancels the switch timeout.
                if (param == null || changeSppParam != param) return;
                int ret = connectSPPDevice(param.getEdrDevice(param));
                if (ret != 0) {
                    onConnectFailed(device);
                }
                setChangeSppParam(null);
            }, CONNECT_SWITCH_SPP_DELAY_MS);
            return true;
        }
        return false;
    }

    /**
     * 发送数据给BLE设备
     *
     * @param bluetoothDevice 设备对象
     * @param serviceUUID     BLE的服务UUID
     * @param charaterUUID    BLE的服务UUID下的Characteristic
     * @param data            发送数据
     */
    @Override
    public boolean writeDataToBLEDevice(BluetoothDevice bluetoothDevice, UUID serviceUUID, UUID charaterUUID, byte[] data) {
        // The write is asynchronous and its result is only logged. The return value reports
        // whether a BLE link existed, not whether the write succeeded.
        boolean isConnectedBLEDevice = isConnectedBLEDevice(bluetoothDevice);
        if (isConnectedBLEDevice) {
            bleManager.writeDataByBleAsync(bluetoothDevice, serviceUUID, charaterUUID, data, (device, usUid, charUid, status, value) ->
                    JL_Log.d(TAG, String.format(Locale.getDefault(), "-writeDataToBLEDevice- device : %s, serviceUUID:[%s], characteristicUUID:[%s], data:%s, result:%s", printBtDeviceInfo(device), usUid, charUid, CHexConver.byte2HexStr(value), status)));
        } else {
            JL_Log.d(TAG, "-writeDataToBLEDevice- device[" + printBtDeviceInfo(bluetoothDevice) + "] is disconnected.");
        }
        return isConnectedBLEDevice;
    }

    /**
     * 向SPP连接设备发送数据
     *
     * @param btDevice 经典蓝牙设备
     * @param data     数据
     * @return boolean
     */
    @Override
    public boolean writeDataToSppDevice(BluetoothDevice btDevice, byte[] data) {
        return sppManager.writeDataToSppDevice(btDevice, data);
    }

    private boolean shouldUseBle(BluetoothDevice device) {
        return BluetoothUtil.isUseBle(option, device);
    }

    /**
     * Iterates over a copy of the keys, then clears the map, so the map is not modified while it
     * is being walked.
     */
    private void releaseAllDataHandlers() {
        Set<String> allDevices = new HashSet<>(dataHandlerMap.keySet());
        for (String address : allDevices) {
            DataHandler dataHandler = dataHandlerMap.get(address);
            if (dataHandler != null) {
                dataHandler.release();
            }
        }
        dataHandlerMap.clear();
    }

    /**
     * Each connected device is disconnected and its stored state removed, then the current device
     * is cleared without a switch callback.
     */
    private void disconnectAllDevices() {
        List<BluetoothDevice> connectedDeviceList = getConnectedDeviceList();
        for (BluetoothDevice connDevice : connectedDeviceList) {
            if (connDevice == null) continue;
            this.disconnectBtDevice(connDevice);
            removeDevice(connDevice);
        }
        setConnectedDevice(null);
    }

    private boolean isLowPowerModeEnabled() {
        BluetoothOption option = this.option;
        return option != null && option.isEnterLowPowerMode();
    }

    /**
     * Events for a device that brEdrManager is connecting are ignored; that connect reports its
     * own outcome. The cached protocol comes from the device's address, then from its mapped
     * address, then from the option's priority.
     */
    private void handleBrEdrProfileStatus(BluetoothDevice target, int profile, int status) {
        //假设处于连接过程中，则不做回连操作
        if (BluetoothUtil.deviceEquals(brEdrManager.getConnectingBrEdrDevice(), target)) {
            JL_Log.i(TAG, String.format(Locale.getDefault(), "-handleBrEdrProfileStatus- Connecting brEdr, device : %s, protocol : %d, status : %d", printBtDeviceInfo(target), profile, status));
            return;
        }
        JL_Log.d(TAG, String.format(Locale.getDefault(), "-handleBrEdrProfileStatus- device : %s, protocol : %d, status : %d\n checkIsValidDevice : %s", printBtDeviceInfo(target), profile, status, isValidDevice(target)));

        if (!isValidDevice(target)) return;
        String address = target.getAddress();
        String mappedAddr = deviceAddrManager.getDeviceAddr(address);
        int cacheProtocol = deviceAddrManager.getDeviceConnectWay(address);
        if (cacheProtocol == PROTOCOL_UNKNOWN) {
            cacheProtocol = deviceAddrManager.getDeviceConnectWay(mappedAddr);
        }
        if (cacheProtocol == PROTOCOL_UNKNOWN) {
            cacheProtocol = option.getPriority();
        }

        boolean isConnect = false;
        // A2DP connecting counts as connected. HFP counts only when A2DP is also connected or the
        // device lacks A2DP. Disconnect states cause no action.
        if (status == BluetoothProfile.STATE_CONNECTED) {
            switch (profile) {
                case BluetoothProfile.A2DP:
                    isConnect = true;
                    break;
                case BluetoothProfile.HEADSET:
                    isConnect = (isConnectedByA2dp(target) == BluetoothProfile.STATE_CONNECTED) || !deviceHasA2dp(target);
                    break;
            }
            if (isConnect) {
                BluetoothDevice mConnectDevice = null;
                // With SPP as the protocol the classic device itself must have an SPP link.
                // Otherwise the mapped BLE device must have a BLE link, and that device is
                // reported as successful.
                if (cacheProtocol == PROTOCOL_SPP) {
                    if (isConnectedSppDevice(target)) {
                        mConnectDevice = target;
                    }
                } else {
                    BluetoothDevice mBleDevice = getRemoteDevice(mappedAddr);
                    if (mBleDevice != null && isConnectedBLEDevice(mBleDevice)) {
                        mConnectDevice = mBleDevice;
                    }
                }
                JL_Log.d(TAG, "-handleBrEdrProfileStatus- connected device : " + printBtDeviceInfo(mConnectDevice));
                if (mConnectDevice != null) {
                    onSwitchDevicePair(mConnectDevice, target);
                    onConnectSuccess(mConnectDevice);
                } else { //需要手动连接其他协议
                    // With no data link, a delayed connect of at least 800 ms is queued, replacing
                    // any earlier one. It targets the mapped BLE device when the protocol is BLE
                    // and that address resolves, else the classic device; for example, a reconnect
                    // delay of 500 waits 800 ms.
                    BluetoothDevice mEdrDevice = target;
                    if (cacheProtocol == PROTOCOL_BLE) {
                        mEdrDevice = getRemoteDevice(mappedAddr);
                        if (mEdrDevice == null) {
                            mEdrDevice = target;
                        }
                    }
                    long delayMillis = Math.max(option.getReconnectDelay(), 800);
                    handler.removeMessages(MSG_CONNECT_DEVICE_DELAYED);
                    handler.sendMessageDelayed(handler.obtainMessage(MSG_CONNECT_DEVICE_DELAYED, mEdrDevice), delayMillis);
                }
            }
        }
    }

    private void callbackDeviceConnectStatus(BluetoothDevice target, int bluetoothStatus) {
        callbackManager.onBtDeviceConnectStatus(target, bluetoothStatus);  //通知ACL连接状态
    }

    /**
     * Reports, as scan results with connect enabled, the system BLE connections that are in the
     * history, not linked through the BLE helper and not yet discovered.
     */
    private void notifyConnectedBleDevices() {
        List<BluetoothDevice> connectedBleDeviceList = BluetoothUtil.getConnectedBleDeviceList(context);  //已连接的BLE设备。
        if (connectedBleDeviceList != null) {
            for (BluetoothDevice device : connectedBleDeviceList) {
                HistoryBluetoothDevice history = deviceAddrManager.findHistoryBluetoothDevice(device);
                if (history != null && !isConnectedBLEDevice(device) && !discovery.getDiscoveredBluetoothDevices().contains(device)) {
                    callbackManager.onDiscovery(device); //回复搜索到设备。
                    BleScanMessage bleScanMessage = new BleScanMessage().setEnableConnect(true);
                    callbackManager.onDiscovery(device, bleScanMessage);
                }
            }
        }
    }

    /**
     * Listens only for ACL connect and disconnect. These are forwarded as STATE_CONNECTED or
     * STATE_DISCONNECTED without changing any connection state here.
     */
    private void registerReceiver() {
        if (bluetoothReceiver != null) return;
        bluetoothReceiver = new BluetoothReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        context.registerReceiver(bluetoothReceiver, filter);
    }

    private void removeMtuTimeout() {
        handler.removeMessages(MSG_CHANGE_BLE_MTU_TIMEOUT);
    }

    private void unregisterReceiver() {
        if (bluetoothReceiver != null) {
            context.unregisterReceiver(bluetoothReceiver);
            bluetoothReceiver = null;
        }
    }

    /**
     * Walks a copy of the history and saves the current protocol for every record that has a BLE
     * or SPP link. The current device is then marked again, so its protocol and cached BLE address
     * are written last.
     */
    private void updateHistoryDeviceList() {
        JL_Log.d(TAG, "updateHistoryDeviceList....");
        List<HistoryBluetoothDevice> mHistoryDeviceList = deviceAddrManager.getHistoryBtDeviceList();
        if (mHistoryDeviceList == null) return;
        List<HistoryBluetoothDevice> mNewDeviceList = new ArrayList<>(mHistoryDeviceList);
        for (HistoryBluetoothDevice historyDevice : mNewDeviceList) {
            BluetoothDevice device = BluetoothUtil.getRemoteDevice(historyDevice.getAddress());
            if (isConnectedDevice(device)) {
                int connectWay = PROTOCOL_SPP;
                if (isConnectedBLEDevice(device)) {
                    connectWay = PROTOCOL_BLE;
                }
                deviceAddrManager.saveBluetoothDeviceAddr(device, connectWay);
            }
        }
        if (connectedDevice != null) {
            markConnectedDeviceInfo(connectedDevice);
        }
    }

    /**
     * If target info is already stored for the device, the query is skipped. In a mandatory
     * upgrade the device succeeds at once; otherwise the stored info goes through
     * handleDeviceTargetInfo. With nothing stored, the target-info command is sent.
     */
    private void handleSppConnected(BluetoothDevice device) {
        if (device == null || !CommonUtil.checkHasConnectPermission(context)) {
            JL_Log.e(TAG, "-handleSppConnected- device is null.");
            return;
        }
        JL_Log.i(TAG, "-handleSppConnected- device : " + printBtDeviceInfo(device));
        //检测缓存是否存在设备信息
        DeviceStatus deviceStatus = deviceStatusManager.getDeviceStatus(device);
        if (deviceStatus != null && deviceStatus.getDeviceInfo() != null) {
            if (deviceStatusManager.isMandatoryUpgrade(device)) { //在强升状态下，不走后续的流程处理。
                onConnectSuccess(device);
            } else {
                DeviceInfo deviceInfo = deviceStatus.getDeviceInfo();
                JL_Log.i(TAG, "-handleSppConnected- =handlerDeviceTargetInfo= " + deviceInfo);
                handleDeviceTargetInfo(device, deviceInfo);
            }
        } else {
            getDeviceInfoWithConnection(device);
        }
    }

    /**
     * Matches either side of the pending switch, so events from both the dropping BLE link and the
     * new SPP link count as part of it.
     */
    private boolean isSppChangeTarget(BluetoothDevice device) {
        return changeSppParam != null && (BluetoothUtil.deviceEquals(device, changeSppParam.getBleDevice(changeSppParam)) || BluetoothUtil.deviceEquals(device, changeSppParam.getEdrDevice(changeSppParam)));
    }

    /**
     * The two devices are swapped when the history device is classic, so the non-classic device is
     * unpaired first. Each pass unpairs the first paired device and waits for BOND_NONE, which
     * calls back here through checkRemoveTaskDevice. Once neither is paired, the record is removed
     * and onSuccess is called. If an unpair cannot be started, the record is removed anyway and
     * 4113 is reported.
     */
    private void checkRemoveHistoryTask() {
        if (removeHistoryTask == null || !CommonUtil.checkHasConnectPermission(context)) {
            JL_Log.w(TAG, "-checkRemoveHistoryDeviceTask- param is error.");
            return;
        }
        HistoryBluetoothDevice mRemoveHistoryDevice = removeHistoryTask.getHistoryBluetoothDevice(); //获取历史记录。
        BluetoothDevice mHistoryDevice = removeHistoryTask.getHistoryDevice();  //获取历史设备。
        BluetoothDevice mMappedDevice = removeHistoryTask.getMappedDevice();  //获取映射设备。
        IActionCallback<HistoryBluetoothDevice> callback = removeHistoryTask.getCallback(); //回调的监听。
        if (mHistoryDevice != null && mHistoryDevice.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC) {
            BluetoothDevice tmp = mHistoryDevice;
            mHistoryDevice = mMappedDevice;
            mMappedDevice = tmp;
        }
        boolean isPairFirstDevice = isPaired(mHistoryDevice); //检查第一个设备是否已配对。
        JL_Log.i(TAG, "-checkRemoveHistoryDeviceTask- isPairFirstDevice : " + isPairFirstDevice);
        if (isPairFirstDevice) {  //尝试取消配对。
            boolean isAddUnPairFirstDevice = tryToUnPair(mHistoryDevice);
            JL_Log.i(TAG, "-checkRemoveHistoryDeviceTask- isAddUnPairFirstDevice : " + isAddUnPairFirstDevice);
            if (!isAddUnPairFirstDevice) {
                List<HistoryBluetoothDevice> mHistoryDeviceList = new ArrayList<>();
                mHistoryDeviceList.add(mRemoveHistoryDevice);
                removeHistoryRecords(mHistoryDeviceList);
                removeHistoryTask = null;
                if (callback != null) {
                    callback.onError(new BaseError(1, 4113, "removeHistoryDevice failed."));
                }
            }
        } else {
            boolean isPairSecondDevice = isPaired(mMappedDevice);  //检查第二个设备是否已配对。
            JL_Log.i(TAG, "-checkRemoveHistoryDeviceTask- isPairSecondDevice : " + isPairSecondDevice);
            if (isPairSecondDevice) {//尝试取消第二个设备的配对。
                boolean isAddUnPairSecondDevice = tryToUnPair(mMappedDevice);
                JL_Log.i(TAG, "-checkRemoveHistoryDeviceTask- isAddUnPairSecondDevice : " + isAddUnPairSecondDevice);
                if (!isAddUnPairSecondDevice) {
                    List<HistoryBluetoothDevice> mHistoryDeviceList = new ArrayList<>();
                    mHistoryDeviceList.add(mRemoveHistoryDevice);
                    removeHistoryRecords(mHistoryDeviceList);
                    removeHistoryTask = null;
                    if (callback != null) {
                        callback.onError(new BaseError(1, 4113, "removeHistoryDevice failed."));
                    }
                }
            } else { //两个设备均未配对，则直接删除设备历史记录。
                List<HistoryBluetoothDevice> mHistoryDeviceList = new ArrayList<>();
                mHistoryDeviceList.add(mRemoveHistoryDevice);
                removeHistoryRecords(mHistoryDeviceList);
                removeHistoryTask = null;
                if (callback != null) {
                    callback.onSuccess(mRemoveHistoryDevice);
                }
            }
        }
    }

    /**
     * Returns true only for a device with bond state BOND_NONE that is one side of the pending
     * task; for such a device the task advances one step.
     */
    private boolean checkRemoveTaskDevice(BluetoothDevice device) {
        boolean isRemovingDevice = false;
        if (device == null || !CommonUtil.checkHasConnectPermission(context) || device.getBondState() != BluetoothDevice.BOND_NONE) {
            return false;
        }
        if (removeHistoryTask != null) {
            //判断是否为正在删除设备的其中之一。
            if (BluetoothUtil.deviceEquals(device, removeHistoryTask.getHistoryDevice())) {
                isRemovingDevice = true;
                checkRemoveHistoryTask();
            } else if (BluetoothUtil.deviceEquals(device, removeHistoryTask.getMappedDevice())) {
                isRemovingDevice = true;
                checkRemoveHistoryTask();
            }
        }
        return isRemovingDevice;
    }

    /**
     * A non-zero allow-connect flag reports error 12297 and disconnects. Otherwise the target info
     * is stored, MD5 is requested when supported, and the connection goes on in
     * handleDeviceTargetInfo. The exception is a mandatory upgrade, which sets the maximum
     * communication MTU to 530 and finishes here. A bad status or missing response reports 12292,
     * and a send failure reports 12290, both with opcode 3.
     */
    private void getDeviceInfoWithConnection(BluetoothDevice connectedDevice) {
        JL_Log.i(TAG, "-getDeviceInfoWithConnection-  connectedDevice : " + printBtDeviceInfo(connectedDevice));
        sendRcspCommand(connectedDevice, CommandBuilder.buildGetTargetInfoCmd(-1), new RcspCommandCallback() {
            @Override
            public void onCommandResponse(BluetoothDevice device, CommandBase cmd) {
                TargetInfoResponse targetInfo = ((GetTargetInfoCmd) cmd).getResponse();
                JL_Log.w(TAG, "-getDeviceInfoWithConnection- targetInfo : " + targetInfo);
                if (cmd.getStatus() == 0 && targetInfo != null) {
                    if (targetInfo.getAllowConnectFlag() != 0) {
                        callbackManager.onError(new BaseError(3, 12297, "The Device is not allow to connect;."));
                        disconnectBtDevice(device);
                        return;
                    }
                    deviceStatusManager.updateDeviceTargetInfo(device, targetInfo);
                    if (targetInfo.isSupportMD5()) {
                        requestDeviceMd5(device);
                    }

                    if (deviceStatusManager.isMandatoryUpgrade(device)) {
                        deviceStatusManager.updateDeviceMaxCommunicationMtu(device, 530);
                        JL_Log.i(TAG, "-getDeviceInfoWithConnection- SdkType : " + targetInfo.getSdkType());
                        // Within the upgrade branch, only an SDK type below 2 on a BLE link,
                        // without the forced-BLE option, can move to SPP. The classic address is
                        // saved when the profile bit 0x80 is set and BLE is preferred. The device
                        // then switches to SPP if the option does not choose BLE for it, and
                        // succeeds otherwise.
                        if (targetInfo.getSdkType() < 2) {
                            boolean isBleConnected = isConnectedBLEDevice(device);
                            JL_Log.i(TAG, "-getDeviceInfoWithConnection- isBleConnected : " + isBleConnected);
                            if (isBleConnected && !option.isMandatoryUseBLE()) {
                                boolean isUseSpp = ((targetInfo.getEdrProfile() & 0x80) > 0);
                                if (isUseSpp) {
                                    if (shouldUseBle(device)) {
                                        deviceAddrManager.updateHistoryBtDeviceInfo(device, 1, targetInfo.getEdrAddr());
                                    }
                                }
                                if (!shouldUseBle(device)) {
                                    bleChangeSpp(device);
                                } else {
                                    onConnectSuccess(device);
                                }
                            } else {
                                onConnectSuccess(device);
                            }
                        } else {
                            onConnectSuccess(device);
                        }
                    } else {
                        handleDeviceTargetInfo(device, targetInfo);
                    }
                } else {
                    JL_Log.w(TAG, "-getDeviceInfoWithConnection- response error  " + targetInfo);
                    callbackConnectFailedAndReason(device, new BaseError(3, 12292, "response is error.").setOpCode(3));
                }
            }

            @Override
            public void onErrCode(BluetoothDevice device, BaseError error) {
                JL_Log.i(TAG, "-getDeviceInfoWithConnection- =onErrCode= error : " + error);
                callbackConnectFailedAndReason(device, new BaseError(3, 12290, "send cmd failed.").setOpCode(3));
            }
        });
    }

    /**
     * Called once the MTU step ends, by result, by timeout or by skipping it. The MTU timeout is
     * cleared, balanced connection priority is requested when a GATT exists, and the target-info
     * query follows.
     */
    private void handleBleConnected(BluetoothDevice device) {
        if (device == null || !CommonUtil.checkHasConnectPermission(context)) {
            JL_Log.e(TAG, "-handleBleConnectedEvent- device is null.");
            return;
        }
        removeMtuTimeout();
        BluetoothGatt bluetoothGatt = getDeviceGatt(device);
        if (bluetoothGatt != null) {
            boolean requestConnectionPriority = bluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_BALANCED);
            JL_Log.i(TAG, "-handleBleConnectedEvent- requestConnectionPriority : " + requestConnectionPriority);
        }

        JL_Log.i(TAG, "-handleBleConnectedEvent- device : " + printBtDeviceInfo(device));
        getDeviceInfoWithConnection(device);
    }

    /**
     * Returns without changes when either list is empty or when more records are to be deleted
     * than exist. After the stored list is rewritten, each deleted record's comparison address is
     * the mapped one unless its type is BLE. The cached BLE address is cleared when it matches,
     * and the address mapping is removed when the mapped address is valid.
     */
    private void removeHistoryRecords(List<HistoryBluetoothDevice> deleteList) {
        List<HistoryBluetoothDevice> historyBtDeviceList = deviceAddrManager.getHistoryBtDeviceList();
        if (historyBtDeviceList == null || historyBtDeviceList.size() <= 0
                || deleteList == null || deleteList.size() <= 0
                || historyBtDeviceList.size() < deleteList.size()) return;
        boolean isDeleteRecord = historyBtDeviceList.removeAll(deleteList);
        JL_Log.i(TAG, "-removeHistoryRecord- isDeleteRecord : " + isDeleteRecord);
        if (!isDeleteRecord) return;
        deviceAddrManager.syncHistoryBluetoothDeviceRecord(historyBtDeviceList);
        String BleDeviceAddr = deviceAddrManager.getCacheBleDeviceAddr();
        for (HistoryBluetoothDevice historyBluetoothDevice : deleteList) {
            if (historyBluetoothDevice == null) continue;
            String address = historyBluetoothDevice.getAddress(); //基础地址
            String mappedAddr = deviceAddrManager.getDeviceAddr(address);
            if (historyBluetoothDevice.getType() != PROTOCOL_BLE) {
                address = mappedAddr;
            }
            if (deviceAddrManager.isMatchDevice(BleDeviceAddr, address)) { //删除缓存
                JL_Log.i(TAG, "-removeHistoryRecord- removeCacheBluetoothDeviceAddr " + BleDeviceAddr);
                deviceAddrManager.removeCacheBluetoothDeviceAddr();
            }
            if (BluetoothAdapter.checkBluetoothAddress(mappedAddr)) {
                JL_Log.i(TAG, "-removeHistoryRecord- removeDeviceAddr " + mappedAddr);
                deviceAddrManager.removeDeviceAddr(address);
            }
        }
    }

    /**
     * onConnectFailed runs before the error is forwarded, so listeners see the failure status
     * before the reason.
     */
    private void callbackConnectFailedAndReason(BluetoothDevice device, BaseError error) {
        JL_Log.i(TAG, "-callbackConnectFailedAndReason- error : " + error);
        onConnectFailed(device);
        callbackManager.onError(error);
    }

    /**
     * The MD5 result only updates stored status. Failures and errors are logged and do not affect
     * the connection.
     */
    private void requestDeviceMd5(BluetoothDevice device) {
        sendRcspCommand(device, new GetDevMD5Cmd(), new RcspCommandCallback() {
            @Override
            public void onCommandResponse(BluetoothDevice device, CommandBase cmd) {
                if (null == cmd) return;
                int status = cmd.getStatus();
                if (status == 0) {
                    GetDevMD5Response response = ((GetDevMD5Cmd) cmd).getResponse();
                    if (response != null) {
                        JL_Log.i(TAG, "getDeviceMD5 ok, MD5 : " + response.getMd5());
                        deviceStatusManager.updateDeviceMD5(device, response.getMd5());
                    }
                } else {
                    JL_Log.d(TAG, "getDeviceMD5 failed. bad status : " + status);
                }
            }

            @Override
            public void onErrCode(BluetoothDevice device, BaseError error) {
                JL_Log.w(TAG, "GetDevMD5 has an error : " + error);
            }
        });
    }

    /**
     * Asks the device to drop its classic link. On status 0, it waits CLASSIC_DISCONNECT_DELAY_MS
     * and then reconnects BR/EDR profiles to address; if that address does not resolve, the
     * connection fails. A non-zero status reports 8197 and a send error reports 12290, both with
     * opcode 6.
     */
    private void disconnectClassicBluetoothDevice(BluetoothDevice device, final String address) {
        JL_Log.i(TAG, "-disconnectClassicBluetoothDevice-  : " + printBtDeviceInfo(device));

        DisconnectClassicBluetoothCmd disconnectClassic = new DisconnectClassicBluetoothCmd();
        sendRcspCommand(device, disconnectClassic, new RcspCommandCallback() {
            @Override
            public void onCommandResponse(BluetoothDevice device, CommandBase cmd) {
                JL_Log.i(TAG, "-disconnectClassicBluetoothDevice- status : " + cmd);
                int status = cmd.getStatus();
                if (status == 0) {
                    handler.postDelayed(() -> {
                        BluetoothDevice mEdrDevice = getRemoteDevice(address);
                        if (mEdrDevice != null) {
                            JL_Log.i(TAG, "-disconnectClassicBluetoothDevice- tryToConnectBrEdrDevice");
                            tryToConnectBrEdrDevice(device, mEdrDevice);
                        } else {
                            JL_Log.i(TAG, "-disconnectClassicBluetoothDevice- mEdrDevice is null.");
                            onConnectFailed(device);
                        }
                    }, CLASSIC_DISCONNECT_DELAY_MS); //断开后的延时操作，防手机未及时断开设备
                } else {
                    JL_Log.i(TAG, "-disconnectClassicBluetoothDevice- response failed. status : " + status);
                    callbackConnectFailedAndReason(device, new BaseError(2, 8197, "classic bluetooth is connected.").setOpCode(6));
                }
            }

            @Override
            public void onErrCode(BluetoothDevice device, BaseError error) {
                JL_Log.w(TAG, "-disconnectClassicBluetoothDeviceAndReconnect- error : " + error);
                callbackConnectFailedAndReason(device, new BaseError(3, 12290, "send cmd failed.").setOpCode(6));
            }
        });
    }

    /**
     * Without stored target info the connection fails with 12292. Otherwise the device is mapped
     * to the EDR address from its target info. A current function of 0x16, or the BLE-only flag,
     * sets the low-power status. notifyDeviceChangeSpp then starts the switch and tells the device
     * the protocol.
     */
    private void bleChangeSpp(BluetoothDevice device) {
        TargetInfoResponse deviceInfo = deviceStatusManager.getDeviceInfo(device);
        if (deviceInfo == null) {
            JL_Log.w(TAG, "bleChangeSpp ->>>> device is disconnected.");
            callbackConnectFailedAndReason(device, new BaseError(3, 12292, "response is error.").setOpCode(3));
            return;
        }
        String mBluetoothAddress = deviceInfo.getEdrAddr();
        deviceAddrManager.putDeviceAddr(device.getAddress(), mBluetoothAddress);
        boolean isLowPower = (deviceInfo.getCurFunction() == 0x16);
        boolean isBleOnly = deviceInfo.isBleOnly();
        deviceStatusManager.updateDeviceIsEnterLowPowerMode(device, isLowPower || isBleOnly);
        deviceStatusManager.updateDeviceTargetInfo(device, deviceInfo);
        JL_Log.i(TAG, "-bleChangeSpp- isEnterLowPower : " + isLowPower);
        notifyDeviceChangeSpp(device);
    }

    /**
     * Returns when the current switch's classic device is already SPP-connecting, so a repeat
     * request does not restart it. While a connect is in progress, the connecting device becomes
     * the classic side, so the connect timeout and final status follow the new link.
     */
    private void startChangeSpp(ChangeSppParam param) {
        if (changeSppParam != null
                && BluetoothUtil.deviceEquals(sppManager.getSppConnectingDevice(), changeSppParam.getEdrDevice(changeSppParam))) {
            JL_Log.i(TAG, "-startChangeSpp- ChangeTargetDevice is Connecting. " + changeSppParam);
            return;
        }
        if (getConnectingDevice() != null) { //如果当前正在连接的设备是将要切换的经典蓝牙，就不设置对应的连接对象
            if (!BluetoothUtil.deviceEquals(getConnectingDevice(), param.getEdrDevice(param))) {
                setConnectingDevice(param.getEdrDevice(param));
            }
        }
        setChangeSppParam(param);
    }

    /**
     * Game mode sets the latency flag, and the device's settings are fetched only if none are
     * stored yet. Leaving game mode only clears the flag.
     */
    private void updateLatencyMode(BluetoothDevice device, boolean isGameMode) {
        if (isGameMode) {
            if (!deviceStatusManager.isEnableLatencyMode(device)) {
                deviceStatusManager.updateDeviceIsEnableLatencyMode(device, true);
            }
            if (deviceStatusManager.getLatencySettings(device) == null) {
                getLatencyModeSettings(device);
            }
        } else {
            if (deviceStatusManager.isEnableLatencyMode(device)) {
                deviceStatusManager.updateDeviceIsEnableLatencyMode(device, false);
            }
        }
    }

    /**
     * With no classic device, the data link alone counts as success. Otherwise the classic device
     * becomes the connecting device if a different connect is in progress, and profile connects
     * start. A non-zero start result fails with 4104 (opcode 3).
     */
    private void tryToConnectBrEdrDevice(BluetoothDevice device, BluetoothDevice mEdrDevice) {
        if (mEdrDevice == null) {
            onConnectSuccess(device);
            return;
        }
        if (connectingDevice != null && !BluetoothUtil.deviceEquals(connectingDevice, mEdrDevice)) {
            setConnectingDevice(mEdrDevice);
        }
        int retStartConnectEdr = startConnectByBreProfiles(mEdrDevice);
        if (retStartConnectEdr != 0) {
            JL_Log.i(TAG, "-tryToConnectBrEdrDevice- startConnectByBreProfiles failed");
            callbackConnectFailedAndReason(device, new BaseError(4104, "connect br/edr device failed.").setOpCode(3));
        }
    }

    /**
     * Decides the rest of a connect from the device's target info. A current function of 0x16, the
     * option's low-power setting or a BLE-only device sets the low-power flag. On a BLE link or
     * for a BLE-only device, the latency mode is brought in line with the device's game-mode flag.
     */
    private void handleDeviceTargetInfo(BluetoothDevice device, TargetInfoResponse targetInfo) {
        if (device == null || targetInfo == null) return;
        JL_Log.i(TAG, String.format(Locale.getDefault(), "-handleDeviceTargetInfo- device : %s\ntargetInfo : %s", printBtDeviceInfo(device), targetInfo));

        boolean isBleConnected = bleManager.isConnectedBleDevice(device);  //判断BLE设备是否已连接。
        boolean isLowPower = (targetInfo.getCurFunction() == 0x16);
        boolean isBleOnly = targetInfo.isBleOnly();
        isLowPower |= isLowPowerModeEnabled() | isBleOnly;
        deviceStatusManager.updateDeviceIsEnterLowPowerMode(device, isLowPower);

        if (isBleConnected || isBleOnly) {
            updateLatencyMode(device, targetInfo.isGameMode());
        }

        String devConnectAddr;
        String mCacheAddr;
        // The address map always links BLE to classic. Over SPP, the BLE address from target info
        // maps to this device; over BLE, this device maps to the reported EDR address.
        if (isConnectedSppDevice(device)) { //SPP连接成功。
            devConnectAddr = targetInfo.getBleAddr();
            mCacheAddr = device.getAddress();
        } else {
            devConnectAddr = device.getAddress();
            mCacheAddr = targetInfo.getEdrAddr();
        }
        BluetoothDevice mbtDevice = getRemoteDevice(mCacheAddr);
        deviceAddrManager.putDeviceAddr(devConnectAddr, mCacheAddr);
        // BLE-only devices are finished once the mapping is saved.
        if (isBleOnly) { // if only ble, check connect complete
            onConnectSuccess(device);
            return;
        }
        //判断连接类型是SPP还是LE
        boolean isUseSpp = false;
        if (!option.isMandatoryUseBLE()) {
            isUseSpp = (targetInfo.getEdrProfile() & 0x80) > 0;
            if (isConnectedSppDevice(device)) isUseSpp = true;
            JL_Log.d(TAG, "-handleDeviceTargetInfo- isUseSpp = " + isUseSpp + ", isBleConnected : " + isBleConnected);
            if (isBleConnected && isUseSpp) {
                deviceAddrManager.updateHistoryBtDeviceInfo(device, 1, mCacheAddr);  //更新历史记录
                notifyDeviceChangeSpp(device); //通知经典蓝牙信息到固件
                return;
            }
        }
        // With no valid classic address and no resolved classic device, the data link alone counts
        // as success.
        if (!BluetoothAdapter.checkBluetoothAddress(mCacheAddr) && mbtDevice == null) {
            onConnectSuccess(device);
            return;
        }
        int edrStatus = targetInfo.getEdrStatus();
        // When the device reports edrStatus 1, the phone's profile state for the classic device
        // decides the outcome: 0 starts a profile connect, 2 reports success and any other value
        // fails. On a link other than BLE, the BLE-preferred history is updated first. Low power
        // then succeeds at once; otherwise the same three-way choice is made using the profile
        // state of the connected device.
        if (edrStatus == 1) { //已经连接上A2DP或HFP
            if (isBleConnected) { //已经连接上BLE的情况
                int bleProfileConnStatus = isConnectedByProfile(mbtDevice);
                JL_Log.i(TAG, "-handleDeviceTargetInfo- =isConnectedByProfile=  result : " + bleProfileConnStatus + "\n" + " device : " + printBtDeviceInfo(device));
                switch (bleProfileConnStatus) {
                    case 0: //未连接
                        JL_Log.i(TAG, "-handleDeviceTargetInfo- disconnectClassicBluetoothDevice.");
                        tryToConnectBrEdrDevice(device, mbtDevice);
                        break;
                    case 2:
                        onSwitchDevicePair(device, mbtDevice);
                        onConnectSuccess(device);
                        break;

                    default:
                        onConnectFailed(device); //事件回调。
                        JL_Log.i(TAG, "-handleDeviceTargetInfo- this case don't handler." + bleProfileConnStatus);
                        break;
                }
            } else {  //LE未连接上的情况
                if (shouldUseBle(device)) { //配置了优先使用BLE
                    deviceAddrManager.updateHistoryBtDeviceInfo(device, 1, mCacheAddr);  //更新历史记录
                }
                if (isLowPower) { //低功耗模式下
                    onConnectSuccess(device);
                } else {
                    int connBleProfile = isConnectedByProfile(device);
                    JL_Log.i(TAG, "-handleDeviceTargetInfo- connect classic device ret : " + connBleProfile);
                    if (connBleProfile == 2) {
                        onSwitchDevicePair(device, mbtDevice);
                        onConnectSuccess(device);
                    } else if (connBleProfile == 0) {
                        JL_Log.i(TAG, "-handleDeviceTargetInfo- tryToConnectBrEdrDevice  000");
                        tryToConnectBrEdrDevice(device, mbtDevice);
                    } else {
                        JL_Log.i(TAG, "-handleDeviceTargetInfo- this case don't handler. " + connBleProfile);
                        onConnectFailed(device);
                    }
                }
            }
        } else {  //还未连接上A2DP或者HFP
            // The device reports no classic connection, so a profile connect is tried unless low
            // power is set, which counts as success at once.
            if (isLowPower) {
                onConnectSuccess(device);
            } else {
                JL_Log.i(TAG, "-handleDeviceTargetInfo- tryToConnectBrEdrDevice");
                tryToConnectBrEdrDevice(device, mbtDevice);
            }
        }
    }

    /**
     * A device counts as ours when it matches the connecting device, is part of the pending
     * switch, has a history record, or has a BLE or SPP link. Status events for any other device
     * are ignored.
     */
    private boolean isValidDevice(BluetoothDevice device) {
        if (device == null) return false;
        if (deviceAddrManager.isMatchDevice(device, getConnectingDevice())) return true;
        if (isSppChangeTarget(device)) return true;
        if (deviceAddrManager.findHistoryBluetoothDevice(device) != null) return true;
        return isConnectedDevice(device);
    }

    /**
     * True when the option turns authentication off, or when the device has been marked as
     * authenticated.
     */
    @Override
    public boolean checkDeviceIsCertify(BluetoothDevice device) {
        return !option.isUseDeviceAuth() || deviceStatusManager.isAuthBtDevice(device);
    }

    /**
     * Events for devices rejected by isValidDevice are dropped. A final status clears a matching
     * pending switch, and clears the connecting device and its timeout. OK sets the current device
     * if none exists; otherwise it only saves this device's info. DISCONNECT or FAILED removes
     * stored state, picks a new current device and refreshes history. Every accepted status,
     * CONNECTING included, reaches the callbacks.
     */
    private void notifyConnectionStatus(BluetoothDevice device, int status) {
        JL_Log.e(TAG, "-notifyConnectionStatus- device : " + printBtDeviceInfo(device) + ", status : " + status);
        if (!isValidDevice(device)) return;

        boolean isConnecting = status == CONNECTION_CONNECTING;

        if (!isConnecting) {
            if (isSppChangeTarget(device)) {
                setChangeSppParam(null);
            }

            if (deviceAddrManager.isMatchDevice(device, getConnectingDevice())) {
                setConnectingDevice(null);
                handler.removeMessages(MSG_CONNECT_DEVICE_TIMEOUT);
            }

            switch (status) {
                case CONNECTION_OK:
                    if (connectedDevice == null) {
                        setConnectedDevice(device);
                    } else {
                        markConnectedDeviceInfo(device);
                        updateHistoryDeviceList();
                    }
                    JL_Log.i(TAG, "-notifyConnectionStatus- CONNECTION_OK, connected List : " + getConnectedDeviceList().size());
                    break;

                case CONNECTION_DISCONNECT:
                case CONNECTION_FAILED:
                    removeDevice(device);
                    switchConnectedDevice(device);
                    updateHistoryDeviceList();
                    break;
            }
        }
        JL_Log.d(TAG, "-notifyConnectionStatus- onConnection >>> device : " + printBtDeviceInfo(device) + ", status : " + status);
        callbackManager.onConnection(device, status);
    }

    /**
     * Setting a param re-arms the switch timeout, and clearing it cancels the timeout. The
     * message's arg1 is not read by the handler.
     */
    private void setChangeSppParam(ChangeSppParam param) {
        this.changeSppParam = param;
        handler.removeMessages(MSG_CHANGE_SPP_TIMEOUT);
        if (changeSppParam != null) {
            handler.sendMessageDelayed(handler.obtainMessage(MSG_CHANGE_SPP_TIMEOUT, 1, 0), BluetoothConstant.CONNECT_BLE_OR_SPP_TIMEOUT);
        }
    }

    private void getLatencyModeSettings(BluetoothDevice device) {
        sendRcspCommand(device, new GetLowLatencySettingsCmd(), new RcspCommandCallback() {
            @Override
            public void onCommandResponse(BluetoothDevice device, CommandBase cmd) {
                if (cmd == null) return;
                int status = cmd.getStatus();
                if (status == 0) {
                    GetLowLatencySettingsResponse response = ((GetLowLatencySettingsCmd) cmd).getResponse();
                    if (response != null) {
                        deviceStatusManager.updateDeviceLowLatencySettings(device, response);
                    }
                } else {
                    JL_Log.d(TAG, "getLatencyModeSettings is failed. bad status : " + status);
                }
            }

            @Override
            public void onErrCode(BluetoothDevice device, BaseError error) {
                JL_Log.d(TAG, "getLatencyModeSettings  has an error : " + error);
            }
        });
    }

    /**
     * Resolves the address mapped to the device and checks it for an SPP link. An unmapped or
     * unresolvable address gives false.
     */
    private boolean isMappedSppConnected(BluetoothDevice device) {
        if (device == null) return false;
        String mappedAddr = deviceAddrManager.getDeviceAddr(device.getAddress());
        BluetoothDevice sppDevice = getRemoteDevice(mappedAddr);
        return sppDevice != null && isConnectedSppDevice(sppDevice);
    }

    /**
     * When no device remains linked, the current device is cleared. If the lost device was
     * current, the history is scanned from its end and the first record with a link becomes
     * current. If no record matches, the field is left as it was.
     */
    private void switchConnectedDevice(BluetoothDevice device) {
        if (getConnectedDeviceList().isEmpty()) {   //已经没有已经连接的设备。
            setConnectedDevice(null);
        } else {    //存在其他设备。
            if (BluetoothUtil.deviceEquals(connectedDevice, device)) {  //设备是已连接的设备
                List<HistoryBluetoothDevice> mHistoryDeviceList = deviceAddrManager.getHistoryBtDeviceList();
                if (mHistoryDeviceList != null) {  //存在历史设备的情况下
                    for (int i = mHistoryDeviceList.size() - 1; i >= 0; i--) {
                        HistoryBluetoothDevice mHistoryDevice = mHistoryDeviceList.get(i);
                        if (mHistoryDevice == null) continue;
                        BluetoothDevice btDev = getRemoteDevice(mHistoryDevice.getAddress());
                        if (isConnectedDevice(btDev)) {
                            setConnectedDevice(btDev);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * An immutable BLE/classic pair for one switch. Callers compare instances by identity to
     * detect a replaced switch, and the getters ignore their argument.
     */
    private static final class ChangeSppParam {
        private final BluetoothDevice bleDevice;
        private final BluetoothDevice edrDevice;

        public ChangeSppParam(BluetoothDevice bleDevice, BluetoothDevice edrDevice) {
            this.bleDevice = bleDevice;
            this.edrDevice = edrDevice;
        }

        public BluetoothDevice getBleDevice(@SuppressWarnings( "unused") ChangeSppParam param) {
            return bleDevice;
        }

        public BluetoothDevice getEdrDevice(@SuppressWarnings( "unused") ChangeSppParam param) {
            return edrDevice;
        }

        @Override
        public String toString() {
            return "ChangeSppParam{" +
                    "bleDevice=" + printBtDeviceInfo(bleDevice) +
                    ", edrDevice=" + printBtDeviceInfo(edrDevice) +
                    '}';
        }
    }

    /**
     * Inner, not static, because it calls callbackDeviceConnectStatus on the enclosing instance.
     * Intents with no action are ignored.
     */
    class BluetoothReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) return;
            switch (Objects.requireNonNull(action)) {
                case BluetoothDevice.ACTION_ACL_CONNECTED: {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    JL_Log.i(TAG, "-BluetoothReceiver- ACTION_ACL_CONNECTED, device : " + printBtDeviceInfo(device));
                    callbackDeviceConnectStatus(device, BluetoothProfile.STATE_CONNECTED);
                }
                break;
                case BluetoothDevice.ACTION_ACL_DISCONNECTED: {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    JL_Log.i(TAG, "-BluetoothReceiver- ACTION_ACL_DISCONNECTED, device : " + printBtDeviceInfo(device));
                    callbackDeviceConnectStatus(device, BluetoothProfile.STATE_DISCONNECTED);
                }
                break;

                default:
                    break;
            }
        }
    }
}
