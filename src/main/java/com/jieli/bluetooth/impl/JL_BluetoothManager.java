/*
 * A process-wide manager that fronts one IBluetoothOperation: public calls for scanning,
 * connecting, pairing and history delegate to it, while the anonymous BluetoothCallbackImpl
 * registered in the constructor receives the operation's events and forwards them through
 * BtManagerCallbackHelper. Outgoing commands take a sequence number from the device's DataHandler,
 * are recorded in CommandHelper, packed into a BasePacket and queued with addDataInfo. Incoming
 * bytes go back through the DataHandler, are split into packets, converted to commands and
 * dispatched as raw data, device commands or responses, which update DeviceStatusManager and
 * DeviceAddrManager and feed the file-browse and lyric callbacks held in the BluetoothOption.
 * configure must run before any send or receive path, because bluetoothOption starts null and
 * those paths dereference it.
 */
package com.jieli.bluetooth.impl;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.BluetoothOption;
import com.jieli.bluetooth.bean.DataInfo;
import com.jieli.bluetooth.bean.VoiceData;
import com.jieli.bluetooth.bean.base.AttrBean;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.BasePacket;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.GetSysInfoCmd;
import com.jieli.bluetooth.bean.command.NotifyCommunicationWayCmd;
import com.jieli.bluetooth.bean.command.SettingsMtuCmd;
import com.jieli.bluetooth.bean.command.UpdateSysInfoCmd;
import com.jieli.bluetooth.bean.command.external_flash.GetExternalFlashMsgCmd;
import com.jieli.bluetooth.bean.command.file_op.StopFileBrowseCmd;
import com.jieli.bluetooth.bean.command.file_op.StopLrcGetCmd;
import com.jieli.bluetooth.bean.command.tws.GetADVInfoCmd;
import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.bean.parameter.NotifyCommunicationWayParam;
import com.jieli.bluetooth.bean.parameter.SettingsMtuParam;
import com.jieli.bluetooth.bean.parameter.UpdateSysInfoParam;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.bean.response.ExternalFlashMsgResponse;
import com.jieli.bluetooth.bean.response.SettingsMtuResponse;
import com.jieli.bluetooth.bean.response.SysInfoResponse;
import com.jieli.bluetooth.bean.response.TargetInfoResponse;
import com.jieli.bluetooth.constant.Command;
import com.jieli.bluetooth.interfaces.IActionCallback;
import com.jieli.bluetooth.interfaces.bluetooth.BluetoothCallbackImpl;
import com.jieli.bluetooth.interfaces.bluetooth.CommandCallback;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothEventListener;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothManager;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothOperation;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.bluetooth.tool.CommandHelper;
import com.jieli.bluetooth.tool.DataHandler;
import com.jieli.bluetooth.tool.DeviceAddrManager;
import com.jieli.bluetooth.tool.DeviceStatusManager;
import com.jieli.bluetooth.tool.FileBrowseOperatorImpl;
import com.jieli.bluetooth.tool.LrcReadOperatorImpl;
import com.jieli.bluetooth.tool.ParseHelper;
import com.jieli.bluetooth.tool.callback.BtManagerCallbackHelper;
import com.jieli.bluetooth.utils.BluetoothUtil;
import com.jieli.bluetooth.utils.CHexConver;
import com.jieli.bluetooth.utils.CommandBuilder;
import com.jieli.bluetooth.utils.CommonUtil;
import com.jieli.bluetooth.utils.JL_Log;
import com.jieli.bluetooth.utils.ParseDataUtil;
import com.jieli.filebrowse.FileBrowseManager;
import com.jieli.filebrowse.bean.SDCardBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 蓝牙管理实现
 */
public class JL_BluetoothManager implements IBluetoothManager {
    public final static String TAG = "JL_BluetoothManager";
    /**
     * Shared instance for getInstance; volatile so the unlocked first check in double-checked
     * locking sees a fully built manager, and destroy clears it only when it still points at this
     * object.
     */
    public volatile static JL_BluetoothManager instance = null;

    public final Context context;
    /**
     * Null until configure runs; it is then read back from the operation, so both hold the same
     * option object.
     */
    public BluetoothOption bluetoothOption;
    /**
     * Last scan type requested: 1 selects the classic device scan, every other value the BLE scan;
     * stopScan and the discovery filter both read it.
     */
    public int scanType = 0;
    /**
     * Main-looper handler; file-browse and lyric callbacks are posted through it, and the same
     * handler is handed to the callback helper.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final IBluetoothOperation bluetoothOperation;
    public final BtManagerCallbackHelper callbackHelper;
    public final DeviceAddrManager deviceAddrManager;
    public final DeviceStatusManager deviceStatusManager;

    /**
     * Wires the manager together: the operation is built with this manager as its owner, the event
     * callback is registered at once, DeviceAddrManager is initialised only if no earlier manager
     * did so, and file-browse and lyric operators bound to this manager are installed into the
     * FileBrowseManager singleton, replacing any installed by an earlier manager.
     */
    public JL_BluetoothManager(Context context) {
        CommonUtil.checkNotNull(context);
        this.context = context;
        bluetoothOperation = new BluetoothOperationImpl(context, null, this);
        // From here on every event the operation raises reaches bluetoothCallback; destroy undoes
        // this registration.
        bluetoothOperation.registerBluetoothCallback(bluetoothCallback);
        if (!DeviceAddrManager.isInit()) {
            DeviceAddrManager.init(context);
        }
        deviceAddrManager = DeviceAddrManager.getInstance();
        deviceStatusManager = DeviceStatusManager.getInstance();
        callbackHelper = new BtManagerCallbackHelper(mainHandler);
        FileBrowseManager.getInstance().setFileBrowseOperator(new FileBrowseOperatorImpl(this));
        FileBrowseManager.getInstance().setLrcReadOperator(new LrcReadOperatorImpl(this));
    }

    /**
     * 获取JL_BluetoothManager实例
     * @param context 应用上下文
     * @return JL_BluetoothManager
     */
    public static JL_BluetoothManager getInstance(Context context) {
        // The unlocked check skips the lock once an instance exists; the second check inside the
        // lock stops two racing threads from each constructing one. The context is used only by
        // the first successful call, later calls return the existing manager whatever context they
        // pass.
        if (instance == null) {
            synchronized (JL_BluetoothManager.class) {
                if (instance == null) {
                    instance = new JL_BluetoothManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Receives every event from the operation; most methods only forward to callbackHelper, while
     * discovery, connection, switch and error events filter or act first.
     */
    public final BluetoothCallbackImpl bluetoothCallback = new BluetoothCallbackImpl() {
        @Override
        public void onAdapterStatus(boolean bEnabled, boolean bHasBle) {
            JL_Log.i(TAG, "-onAdapterStatus- bEnabled : " + bEnabled + " ,bHasBle : " + bHasBle);
            callbackHelper.onAdapterStatus(bEnabled, bHasBle);
        }

        @Override
        public void onDiscovery(BluetoothDevice bluetoothDevice) {
            // Null devices are dropped, and so is every device when connect permission is missing,
            // because getType below needs that permission on recent Android releases.
            if (bluetoothDevice == null || !CommonUtil.checkHasConnectPermission(context)) return;
            // Filter by the running scan: with scanType 0 a device reporting DEVICE_TYPE_CLASSIC
            // is dropped while LE, dual and unknown types pass; with scanType 1 an LE-only device
            // is dropped; any other scanType forwards nothing through this overload.
            if (scanType == 0 && bluetoothDevice.getType() != BluetoothDevice.DEVICE_TYPE_CLASSIC) {
                callbackHelper.onDiscovery(bluetoothDevice);
            } else if (scanType == 1 && bluetoothDevice.getType() != BluetoothDevice.DEVICE_TYPE_LE) {
                callbackHelper.onDiscovery(bluetoothDevice);
            }
        }

        @Override
        public void onDiscovery(BluetoothDevice device, BleScanMessage bleScanMessage) {
            // The overload that carries the BLE scan message filters only null devices, not device
            // type.
            if (device != null) callbackHelper.onDiscovery(device, bleScanMessage);
        }

        @Override
        public void onDeviceData(BluetoothDevice device, byte[] data) {
            callbackHelper.onDeviceData(device, data);
        }

        @Override
        public void onDiscoveryStatus(boolean isBLE, boolean isStart) {
            callbackHelper.onDiscoveryStatus(isBLE, isStart);
        }

        @Override
        public void onConnection(BluetoothDevice device, final int status) {
            JL_Log.w(TAG, "onConnection >> " + BluetoothUtil.printBtDeviceInfo(device)+",status : "+status);
            // Low-power suppression, the system-info request and status bookkeeping all happen in
            // handleDeviceConnection before listeners hear of it.
            handleDeviceConnection(device, status);
        }

        @Override
        public void onSwitchConnectedDevice(BluetoothDevice device) {
            // The file browser is first given an empty card list so the previous device's storage
            // disappears, then listeners are told, then the new device's system info is requested,
            // whose response refills the card list via requestPublicSysInfo.
            if (bluetoothOption.getFileBrowse() != null) {
                bluetoothOption.getFileBrowse().onSdCardChange(new ArrayList<>());
            }
            callbackHelper.onSwitchConnectedDevice(device);
            requestPublicSysInfo(device);
        }

        @Override
        public void onShowDialog(BluetoothDevice device, BleScanMessage bleScanMessage) {
            callbackHelper.onShowDialog(device, bleScanMessage);
        }

        @Override
        public void onA2dpStatus(BluetoothDevice device, int status) {
            callbackHelper.onA2dpStatus(device, status);
        }

        @Override
        public void onHfpStatus(BluetoothDevice device, int status) {
            callbackHelper.onHfpStatus(device, status);
        }

        @Override
        public void onSppStatus(BluetoothDevice device, int status) {
            callbackHelper.onSppStatus(device, status);
        }

        @Override
        public void onDeviceVoiceData(BluetoothDevice device, byte[] data) {
            callbackHelper.onDeviceVoiceData(device, data);
        }

        @Override
        public void onDeviceVoiceData(BluetoothDevice device, VoiceData data) {
            callbackHelper.onDeviceVoiceData(device, data);
        }

        @Override
        public void onDeviceVadEnd(BluetoothDevice device) {
            callbackHelper.onDeviceVadEnd(device);
        }

        @Override
        public void onDeviceCommand(BluetoothDevice device, CommandBase command) {
            callbackHelper.onDeviceCommand(device, command);
        }

        @Override
        public void onBondStatus(BluetoothDevice device, int status) {
            callbackHelper.onBondStatus(device, status);
        }

        @Override
        public void onError(BaseError error) {
            // Null errors are discarded here, so listeners never receive a null error from the
            // operation.
            if (error == null) return;
            callbackHelper.onError(error);
        }
    };

    @Override
    public void configure(BluetoothOption bluetoothOption) {
        JL_Log.i(TAG, "---configure--- option : " + bluetoothOption);
        // A null option falls back to the default one instead of failing.
        if (bluetoothOption == null) {
            bluetoothOption = BluetoothOption.createDefaultOption();
        }
        bluetoothOperation.setBluetoothOption(bluetoothOption);
        // Read back from the operation rather than assigning the argument, so this field is
        // whatever object the operation keeps after setBluetoothOption.
        this.bluetoothOption = bluetoothOperation.getBluetoothOption();
        // History records are synced only after the option is in place.
        bluetoothOperation.syncHistoryBtDeviceRecord();
    }

    @Override
    public boolean isBluetoothEnabled() {
        return bluetoothOperation.isBluetoothEnabled();
    }

    @Override
    public int scan(int timeout) {
        JL_Log.d(TAG, "---scan--- timeout : " + timeout);
        // The single-argument form always resets to type 0, so it always starts a BLE scan.
        scanType = 0;
        return scan(scanType, timeout);
    }

    @Override
    public int scan(int type, int timeout) {
        // Stored before the scan starts, so stopScan stops the same kind of scan and onDiscovery
        // filters against it.
        scanType = type;
        JL_Log.d(TAG, "---scan--- type : " + type + ",timeout : " + timeout);
        if (type == 1) {//经典蓝牙使用该接口
            return bluetoothOperation.startDeviceScan(timeout);
        }
        //其他则使用该类型扫描
        return bluetoothOperation.startBLEScan(timeout);
    }

    @Override
    public int stopScan() {
        JL_Log.d(TAG, "---stopScan--- mScanType : " + scanType);
        int code;
        // Only scanType 1 stops the classic scan; every other value stops the BLE scan.
        if (scanType != 1) {
            JL_Log.w(TAG, "-stopScan- >>>>>>stopBLEScan ");
            code = bluetoothOperation.stopBLEScan();
        } else {
            code = bluetoothOperation.stopDeviceScan();
        }
        return code;
    }

    @Override
    public boolean openOrCloseBluetooth(boolean enable) {
        if (enable) {
            return bluetoothOperation.enableBluetooth();
        } else {
            return bluetoothOperation.disableBluetooth();
        }
    }

    @Override
    public void connect(BluetoothDevice device) {
        JL_Log.d(TAG, "---connect--- device : " + BluetoothUtil.printBtDeviceInfo(device));
        bluetoothOperation.connectBtDevice(device);
    }

    @Override
    public void startConnectByBreProfiles(BluetoothDevice device) {
        JL_Log.i(TAG, "---startConnectByBreProfiles--- device : " + BluetoothUtil.printBtDeviceInfo(device));
        bluetoothOperation.startConnectByBreProfiles(device);
    }

    @Override
    public boolean isConnectedByProfile(BluetoothDevice device) {
        JL_Log.d(TAG, "---isConnectedByProfile--- device : " + BluetoothUtil.printBtDeviceInfo(device));
        // Only STATE_CONNECTED counts; connecting or disconnecting states give false.
        return bluetoothOperation.isConnectedByProfile(device) == BluetoothProfile.STATE_CONNECTED;
    }

    @Override
    public void disconnect(BluetoothDevice device) {
        JL_Log.d(TAG, "---disconnect--- device : " + BluetoothUtil.printBtDeviceInfo(device));
        bluetoothOperation.disconnectBtDevice(device);
    }

    @Override
    public void disconnect() {
        JL_Log.d(TAG, "---disconnect--- ");
        // Targets whatever the operation currently reports as the selected device, which may be
        // null.
        disconnect(bluetoothOperation.getConnectedDevice());
    }

    @Override
    public boolean fastConnect() {
        JL_Log.d(TAG, "---fastConnect--- ");
        return bluetoothOperation.fastConnect();
    }

    @Override
    public int unPair(BluetoothDevice device) {
        JL_Log.d(TAG, "---unPair--- device \uff1a " + BluetoothUtil.printBtDeviceInfo(device));
        // Maps the boolean to a code: 0 when tryToUnPair succeeds, 4102 otherwise.
        return bluetoothOperation.tryToUnPair(device) ? 0 : 4102;
    }

    @Override
    public boolean disconnectByProfiles(BluetoothDevice device) {
        JL_Log.d(TAG, "---disconnectByProfiles--- device : " + BluetoothUtil.printBtDeviceInfo(device));
        return bluetoothOperation.disconnectByProfiles(device);
    }

    @Override
    public boolean isConnectedBtDevice(BluetoothDevice device) {
        return bluetoothOperation.isConnectedDevice(device);
    }

    @Override
    public boolean isUseBtDevice(BluetoothDevice device) {
        // Requires both a live connection and an address match with the selected device, so a
        // second connected device that is not selected gives false; matching goes through
        // DeviceAddrManager rather than equals.
        return isConnectedBtDevice(device) && deviceAddrManager.isMatchDevice(device, getConnectedDevice());
    }

    @Override
    public boolean isMatchDevice(String deviceA, String deviceB) {
        return deviceAddrManager.isMatchDevice(deviceA, deviceB);
    }

    @Override
    public List<BluetoothDevice> getConnectedDeviceList() {
        return bluetoothOperation.getConnectedDeviceList();
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        return bluetoothOperation.getConnectedDevice();
    }

    public IBluetoothOperation getBluetoothOperation() {
        return bluetoothOperation;
    }

    @Override
    public DeviceInfo getDeviceInfo(BluetoothDevice device) {
        return deviceStatusManager.getDeviceInfo(device);
    }

    @Override
    @Deprecated
    public void sendCommandResponse(CommandBase commandBase) {
        // Deprecated forms target the selected device returned by the operation at call time.
        sendCommandResponse(bluetoothOperation.getConnectedDevice(), commandBase);
    }

    @Override
    @Deprecated
    public void sendCommandAsync(CommandBase commandBase, int responseTimeout, CommandCallback callback) {
        // Passes only the legacy CommandCallback, so when the precheck in sendCommandInternal
        // fails no callback is told and only a log line is written.
        sendCommandInternal(bluetoothOperation.getConnectedDevice(), commandBase, responseTimeout, callback, null);
    }

    @Override
    @Deprecated
    public void sendData(CommandBase commandBase, byte[] data) {
        sendData(bluetoothOperation.getConnectedDevice(), commandBase, data);
    }

    @Override
    public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
        // Returns false without writing when device or data is null. A device the operation
        // reports as connected over BLE is written through the option's service and write UUIDs;
        // every other device goes over SPP. The result is that of the write call only.
        boolean ret = false;
        if (null != device && null != data) {
            if (!bluetoothOperation.isConnectedBLEDevice(device)) {
                ret = bluetoothOperation.writeDataToSppDevice(device, data);
            } else {
                ret = bluetoothOperation.writeDataToBLEDevice(device, bluetoothOption.getBleServiceUUID(), bluetoothOption.getBleWriteUUID(), data);
            }
        }
        // Logged on every call, including the null cases where nothing was sent.
        JL_Log.d(TAG, String.format(Locale.getDefault(), "-sendDataToDevice- device : %s, data : %s, ret : %s", BluetoothUtil.printBtDeviceInfo(device), CHexConver.byte2HexStr(data), ret));
        return ret;
    }

    @Override
    public void receiveDataFromDevice(BluetoothDevice device, byte[] data) {
        JL_Log.d(TAG, "-receiveDataFromDevice- device = " + BluetoothUtil.printBtDeviceInfo(device)
                + ",\n data = " + CHexConver.byte2HexStr(data));
        // Entry point for raw inbound bytes; all parsing and dispatch happen in handleReceiveData.
        handleReceiveData(device, data);
    }

    public void sendRcspCommand(BluetoothDevice device, CommandBase command, RcspCommandCallback callback) {
        // Uses the option's default timeout, so configure must have run first.
        sendCommandAsync(device, command, bluetoothOption.getTimeoutMs(), callback);
    }

    @Override
    public void sendCommandAsync(BluetoothDevice device, CommandBase command, int responseTimeoutMs, RcspCommandCallback callback) {
        // Current path: only the RcspCommandCallback is set, the legacy callback is null.
        sendCommandInternal(device, command, responseTimeoutMs, null, callback);
    }

    @Override
    public void sendCommandResponse(BluetoothDevice device, CommandBase command) {
        // Sends only for a non-null command to a non-null device the operation reports as
        // certified. The sequence number is not reassigned here, so the packet carries whatever
        // number the command already holds, for example the one copied from an incoming packet in
        // handleRcspCommand.
        if (command != null && device != null && bluetoothOperation.checkDeviceIsCertify(device)) {
            // Packed with 0 as the second argument, where command sends use 1.
            BasePacket basePacket = ParseHelper.convert2BasePacket(command, 0);
            if (basePacket != null) {
                JL_Log.i(TAG, "-sendCommandResponse- response cmd : " + basePacket.toString());
                DataInfo dataInfo = new DataInfo()
                        .setDevice(device)
                        .setType(0)
                        .setBasePacket(basePacket);
                // Queued without timeout or callback, so no caller is notified once this packet is
                // sent.
                bluetoothOperation.addDataInfo(device, dataInfo);
            } else {
                JL_Log.i(TAG, "-sendCommandResponse- basePacket is null");
                // Packing failure reaches all listeners as code 12293, tagged with the command's
                // opcode.
                BaseError error = new BaseError(3, 12293, "command format is error..");
                error.setOpCode(command.getId());
                callbackHelper.onError(error);
            }
        } else {
            // A failed precheck reaches all listeners as 12290; the opcode is attached only when a
            // command exists.
            BaseError error = new BaseError(3, 12290, "send command failed.");
            if (command != null) error.setOpCode(command.getId());
            callbackHelper.onError(error);
        }
    }

    @Override
    public void sendData(BluetoothDevice device, CommandBase command, byte[] data) {
        // Same precheck as sendCommandResponse; CommandBuilder then wraps the command and payload
        // into a data command, and a null result is reported to listeners as 4097.
        if (command != null && device != null && bluetoothOperation.checkDeviceIsCertify(device)) {
            CommandBase dataCmd = CommandBuilder.buildDataCmd(command, data);
            if (dataCmd != null) {
                DataHandler dataHandler = bluetoothOperation.getDataHandler(device);
                // A fresh sequence number comes from the device's DataHandler; without one it is
                // 0.
                dataCmd.setOpCodeSn(dataHandler == null ? 0 : dataHandler.autoIncSN());
                // Here the command is recorded before packing, whereas sendCommandInternal records
                // it only after packing succeeds.
                CommandHelper.getInstance().putCommandBase(device, dataCmd);
                BasePacket basePacket = ParseHelper.convert2BasePacket(dataCmd, 1);
                if (basePacket != null) {
                    DataInfo dataInfo = new DataInfo()
                            .setDevice(device)
                            .setType(0)
                            .setBasePacket(basePacket);
                    bluetoothOperation.addDataInfo(device, dataInfo);
                } else {
                    JL_Log.i(TAG, "-sendData- convert2BasePacket is null.");
                    BaseError error = new BaseError(3, 12293, "command format is error..");
                    error.setOpCode(command.getId());
                    callbackHelper.onError(error);
                }
            } else {
                JL_Log.i(TAG, "-sendData- dataCmd is null.");
                BaseError error = new BaseError(3, 4097, "parameter error..");
                error.setOpCode(command.getId());
                callbackHelper.onError(error);
            }
        } else {
            BaseError error = new BaseError(3, 12290, "send command failed.");
            if (command != null) error.setOpCode(command.getId());
            callbackHelper.onError(error);
        }
    }

    @Override
    public ArrayList<BluetoothDevice> getFoundedBluetoothDevices() {
        JL_Log.d(TAG, "---getFoundedBluetoothDevices--- ");
        // Returns the list the operation built from discovery results.
        return bluetoothOperation.getDiscoveredBluetoothDevices();
    }

    @Override
    public List<HistoryBluetoothDevice> getHistoryBluetoothDeviceList() {
        JL_Log.d(TAG, "---getHistoryBluetoothDeviceList--- ");
        return deviceAddrManager.getHistoryBtDeviceList();
    }

    @Override
    public String getMappedDeviceAddress(String deviceAddress) {
        // Looks up the address DeviceAddrManager keeps for the given one.
        return deviceAddrManager.getDeviceAddr(deviceAddress);
    }

    @Override
    public void removeHistoryDevice(HistoryBluetoothDevice device, IActionCallback<HistoryBluetoothDevice> callback) {
        JL_Log.d(TAG, "---removeHistoryDevice--- ");
        bluetoothOperation.removeHistoryDevice(device, callback);
    }

    @Override
    public boolean addEventListener(IBluetoothEventListener listener) {
        // Listeners are held by callbackHelper; every event forwarded in this class reaches them
        // through it.
        return callbackHelper.addCallback(listener);
    }

    @Override
    public boolean removeEventListener(IBluetoothEventListener listener) {
        return callbackHelper.removeCallback(listener);
    }

    @Override
    public void switchConnectedDevice(BluetoothDevice device) {
        JL_Log.d(TAG, "-switchConnectedDevice- ");
        // Only a device the operation reports as connected can become the selected one; any other
        // device is ignored without an error.
        if (isConnectedBtDevice(device)) {
            JL_Log.d(TAG, "-setConnectedDevice-  ");
            bluetoothOperation.setConnectedDevice(device);
        }
    }

    @Override
    public void synchronizationBtDeviceStatus() {
        JL_Log.d(TAG, "---synchronizationBtDeviceStatus---");
        bluetoothOperation.synchronizationBtDeviceStatus();
    }

    @Override
    public void clearHistoryDeviceRecord() {
        JL_Log.d(TAG, "---clearHistoryDeviceRecord--- ");
        deviceAddrManager.clearHistoryDeviceList();
    }

    @Override
    public void errorEventCallback(BaseError error) {
        JL_Log.w(TAG, "-errorEventCallback- " + error);
        // Unlike bluetoothCallback.onError there is no null check before forwarding.
        callbackHelper.onError(error);
    }

    @Override
    public BluetoothOption getBluetoothOption() {
        return bluetoothOption;
    }

    @Override
    public void destroy() {
        JL_Log.w(TAG, "-destroy- ");
        // Unregistering before destroying the operation means nothing it reports during its own
        // teardown reaches callbackHelper, which is released next.
        bluetoothOperation.unregisterBluetoothCallback(bluetoothCallback);
        bluetoothOperation.destroy();
        callbackHelper.release();
        // Cleared only when it is this manager, so a later getInstance builds a fresh one and a
        // newer instance is left alone.
        if (instance == this) instance = null;
    }

    /**
     * Collection of the manager runs destroy; the shared instance is cleared only while it is this
     * manager, not a newer one.
     */
    @Override
    public void finalize() throws Throwable {
        destroy();
        super.finalize();
    }

    public final boolean isUseBle(BluetoothDevice device) {
        // Whether a device uses BLE is decided by BluetoothUtil from the option and the device.
        return BluetoothUtil.isUseBle(bluetoothOption, device);
    }

    public final void handleDeviceConnection(BluetoothDevice device, int status) {
        // Extra work applies only to status 1 and 4. If the device is in low power mode and
        // DeviceStatusManager already holds status 1 for it, the method returns early, so status,
        // file browser and listeners all see nothing. Example: status 4 arrives in low power with
        // stored status 1, it is dropped; with stored status 0 it goes on.
        if (status == 1 || status == 4) {
            boolean isLowPowerMode = deviceStatusManager.isEnterLowPowerMode(device);
            JL_Log.i(TAG, "-handleDeviceConnection- isEnterLowPowerMode : " + isLowPowerMode);
            if (isLowPowerMode && deviceStatusManager.getDeviceConnectStatus(device) == 1) {
                JL_Log.e(TAG, String.format(Locale.getDefault(), "-handleDeviceConnection- device[%s] in low power mode, " +
                        "no need repeat callback connected status.", BluetoothUtil.printBtDeviceInfo(device)));
                return;
            }
            // System info is requested only when nothing is selected yet or this device is the
            // selected one, so a second device connecting does not refresh the selected device's
            // card list.
            if (getConnectedDevice() == null || getConnectedDevice().equals(device)) {
                requestPublicSysInfo(device);
            }
        }
        // The status is stored before the file browser and listeners are told, so they can read
        // the new value from DeviceStatusManager.
        deviceStatusManager.updateDeviceConnectStatus(device, status);
        if (bluetoothOption.getFileBrowse() != null) {
            bluetoothOption.getFileBrowse().onBluetoothConnectionChange(device, status);
        }
        callbackHelper.onConnection(device, status);
    }

    public final void sendCommandInternal(BluetoothDevice device, CommandBase command, int responseTimeoutMs, CommandCallback callback, RcspCommandCallback rcspCallback) {
        // The certification check runs before the null checks so it can be logged, and it runs
        // even for a null device.
        boolean isAuth = bluetoothOperation.checkDeviceIsCertify(device);
        JL_Log.d(TAG, String.format(Locale.getDefault(), "-sendCommandAsync- device : %s, " +
                        "isDeviceAuth : %s, timeout : %d, \ncmd : %s, callback : %s",
                BluetoothUtil.printBtDeviceInfo(device), isAuth, responseTimeoutMs, command, rcspCallback));

        if (command != null && device != null && isAuth) {
            DataHandler dataHandler = bluetoothOperation.getDataHandler(device);
            // Each send consumes the next number from the device's DataHandler, or 0 when there is
            // none.
            command.setOpCodeSn(dataHandler == null ? 0 : dataHandler.autoIncSN());
            BasePacket basePacket = ParseHelper.convert2BasePacket(command, 1);
            if (basePacket != null) {
                // Recorded only after packing succeeds, so CommandHelper holds just commands that
                // are actually queued.
                CommandHelper.getInstance().putCommandBase(device, command);
                DataInfo dataInfo = new DataInfo()
                        .setDevice(device)
                        .setType(0)
                        .setBasePacket(basePacket)
                        .setTimeoutMs(responseTimeoutMs)
                        .setCallback(callback)
                        .setRcspCmdCallback(rcspCallback);
                // Timeout and both callbacks travel with the queued packet.
                bluetoothOperation.addDataInfo(device, dataInfo);
            } else {
                JL_Log.e(TAG, "-sendCommandAsync- basePacket is null...");
                // Packing failure goes to listeners as 4097 and the rcspCallback is not told.
                BaseError error = new BaseError(3, 4097, "parameter error..");
                error.setOpCode(command.getId());
                callbackHelper.onError(error);
            }
        } else {
            JL_Log.e(TAG, "-sendCommandAsync- send command failed");
            // A failed precheck goes only to the rcspCallback as 12290, never to listeners, and
            // not at all when that callback is null.
            if (rcspCallback != null) {
                BaseError error = new BaseError(3, 12290, "send command failed.");
                if (command != null) error.setOpCode(command.getId());
                rcspCallback.onErrCode(device, error);
            }
        }
    }

    public final void requestPublicSysInfo(final BluetoothDevice bluetoothDevice) {
        // The response is cast to GetSysInfoCmd, so this callback relies on the built command
        // being of that type.
        sendRcspCommand(bluetoothDevice, CommandBuilder.buildGetPublicSysInfoCmd(0x04), new RcspCommandCallback() {
            @Override
            public void onCommandResponse(BluetoothDevice device, final CommandBase command) {
                GetSysInfoCmd mCmd = (GetSysInfoCmd) command;
                // Only status 0 is read; a missing response or attribute list ends the handling
                // quietly.
                if (mCmd.getStatus() == 0) {
                    SysInfoResponse response = mCmd.getResponse();
                    if (response == null || response.getAttrs() == null) return;
                    for (AttrBean attrBean : response.getAttrs()) {
                        // 类型2为存储卡信息
                        if (2 == (attrBean.getType() & 0xff)) {
                            // Parsed cards are tagged with the responding device before the file
                            // browser gets them; unlike handleDeviceCommand, this list is not
                            // filtered by device capabilities and is not posted to the main
                            // handler.
                            final List<SDCardBean> mList = ParseDataUtil.coverAttrBeanDataToSdCardBean(attrBean.getAttrData());
                            for (SDCardBean bean : mList) {
                                bean.setDevice(device);
                            }
                            if (bluetoothOption.getFileBrowse() != null) {
                                bluetoothOption.getFileBrowse().onSdCardChange(mList);
                            }
                        }
                    }
                }
            }

            @Override
            public void onErrCode(BluetoothDevice device, BaseError error) {
                // Errors are only logged; listeners and the file browser are not told.
                JL_Log.e("sen", "dev info sysInfoResponse:" + error.toString());
            }
        });
    }

    public final void handleReceiveData(BluetoothDevice device, byte[] data) {
        // Without a DataHandler for the device the bytes are dropped; a null packet list likewise
        // means nothing to dispatch.
        DataHandler dataHandler = bluetoothOperation.getDataHandler(device);
        if (null == dataHandler) return;
        ArrayList<BasePacket> basePackets = dataHandler.findPacketData(device, data);
        if (basePackets == null) return;
        for (BasePacket basePacket : basePackets) {
            int opCode = basePacket.getOpCode();
            boolean isCmd = (basePacket.getType() == 1);
            // A packet that cannot be converted is reported as 12293 to listeners and the loop
            // moves on to the next packet.
            CommandBase command = ParseHelper.convert2Command(device, basePacket);
            if (command == null) {
                JL_Log.w(TAG, "-handleReceiveDevRcspData- convert rcsp command failed.");
                errorEventCallback(new BaseError(3, 12293, "parse data error"));
                continue;
            }
            // Full dispatch applies when the option allows other devices' commands or the sender
            // is the selected device: opcode 1 is raw data, packet type 1 a device command,
            // anything else a response.
            if (bluetoothOption.isNotFilterOtherDevCmd() || BluetoothUtil.deviceEquals(getConnectedDevice(), device)) {
                if (1 == opCode) {
                    handleRcspData(device, basePacket);
                } else if (isCmd) {
                    handleRcspCommand(device, basePacket, command);
                } else {
                    handleRcspResponse(device, basePacket, command);
                }
            } else if (isCmd && 194 == opCode) {
                handleRcspCommand(device, basePacket, command);
                return;
            } else {
                JL_Log.d(TAG, String.format(Locale.getDefault(), "-handleReceiveDevRcspData- " +
                                "connectedDevice[%s] is not the device. Device : %s ",
                        BluetoothUtil.printBtDeviceInfo(getConnectedDevice()), BluetoothUtil.printBtDeviceInfo(device)));
                return;
            }
        }
    }

    public final void handleRcspData(BluetoothDevice device, BasePacket basePacket) {
        // Raw data switches on getXmOpCode, not on the packet opcode used for routing.
        int opCode = basePacket.getXmOpCode();
        JL_Log.d(TAG, "-handleRcspData- responseCmd : " + opCode);
        switch (opCode) {
            case 12:
                // Copied to a local before posting so the lambda works on this packet's payload.
                byte[] data = basePacket.getParamData();
                mainHandler.post(() -> {
                    if (bluetoothOption.getFileBrowse() != null) {
                        bluetoothOption.getFileBrowse().onFileDataReceive(data);
                    }
                });
                break;
            case 15:
                byte[] lrcData = basePacket.getParamData();
                mainHandler.post(() -> {
                    if (bluetoothOption.getOnLrcCallback() != null) {
                        bluetoothOption.getOnLrcCallback().onLrcDataReceive(lrcData);
                    }
                });
                break;
            case 4:
                JL_Log.d(TAG, "-handleRcspData- voice data.");
                // Voice data is wrapped with fixed settings: data type 1, channel 1, format 2,
                // 16000 Hz sample rate.
                VoiceData voiceData = new VoiceData()
                        .setDataType(1)
                        .setChannel(1)
                        .setFormat(2)
                        .setSampleRate(16000)
                        .setData(basePacket.getParamData());
                // The voice config is stored before listeners run; they then receive the raw bytes
                // first and the VoiceData second.
                deviceStatusManager.updateDeviceVoiceConfig(device, voiceData);
                callbackHelper.onDeviceVoiceData(device, basePacket.getParamData());
                callbackHelper.onDeviceVoiceData(device, voiceData);
                break;
            default:
                // Any other raw-data opcode goes to listeners unchanged.
                callbackHelper.onDeviceData(device, basePacket.getParamData());
                break;
        }
    }

    public final void handleRcspResponse(BluetoothDevice device, BasePacket basePacket, CommandBase command) {
        JL_Log.d(TAG, "-handleRcspResponse- opCode : " + basePacket.getOpCode());
        // Every response reaches listeners before the per-opcode state updates below.
        callbackHelper.onDeviceResponse(device, command);
        switch (basePacket.getOpCode()) {
            case 209:
                // Opcode 209 responses are cast to SettingsMtuCmd; on status 0 the device's real
                // MTU is stored.
                SettingsMtuCmd settingsMtuCmd = (SettingsMtuCmd) command;
                if (settingsMtuCmd.getStatus() != 0) break;
                SettingsMtuResponse response = settingsMtuCmd.getResponse();
                if (response != null) {
                    deviceStatusManager.updateDeviceMaxCommunicationMtu(device, response.getRealMtu());
                }
                break;
            case 11:
                NotifyCommunicationWayCmd notifyCommunicationWayCmd = (NotifyCommunicationWayCmd) command;
                // On success, compare the requested way with the device's current protocol and
                // stop when they match.
                if (command.getStatus() != 0) break;
                NotifyCommunicationWayParam param = notifyCommunicationWayCmd.getParam();
                if (param == null) return;
                int changeConnectWay = param.getWay();
                int deviceConnectWay = BluetoothUtil.getDeviceProtocol(bluetoothOption, device);
                JL_Log.d(TAG, "switch_mode : changeConnectWay = " + changeConnectWay
                        + ", deviceConnectWay = " + deviceConnectWay);
                if (deviceConnectWay == changeConnectWay) return;
                TargetInfoResponse infoResponse = getDeviceInfo(device);
                if (infoResponse == null) return;
                String targetAddr;
                // Target address for way 0: the device's own address when connected over BLE,
                // otherwise the EDR address from device info when valid, otherwise the address
                // DeviceAddrManager maps. Any other way mirrors this with the SPP check and the
                // BLE address. Example: over SPP, way 0 requested, valid EDR address in device
                // info gives that EDR address.
                if (changeConnectWay == 0) {
                    if (getBluetoothOperation().isConnectedBLEDevice(device)) {
                        targetAddr = device.getAddress();
                    } else {
                        if (BluetoothAdapter.checkBluetoothAddress(infoResponse.getEdrAddr())) {
                            targetAddr = infoResponse.getEdrAddr();
                        } else {
                            targetAddr = deviceAddrManager.getDeviceAddr(device.getAddress());
                        }
                    }
                } else {
                    if (getBluetoothOperation().isConnectedSppDevice(device)) {
                        targetAddr = device.getAddress();
                    } else {
                        if (BluetoothAdapter.checkBluetoothAddress(infoResponse.getBleAddr())) {
                            targetAddr = infoResponse.getBleAddr();
                        } else {
                            targetAddr = deviceAddrManager.getDeviceAddr(device.getAddress());
                        }
                    }
                }
                JL_Log.i(TAG, "switch_mode : changeConnectWay = " + changeConnectWay + ", targetAddr = " + targetAddr
                        + ", device = " + BluetoothUtil.printBtDeviceInfo(device));
                // An invalid target leaves the history unchanged.
                if (!BluetoothAdapter.checkBluetoothAddress(targetAddr)) return;
                deviceAddrManager.updateHistoryBtDeviceInfo(device, changeConnectWay, targetAddr);
                break;
            case 16:
                // A non-zero status is posted to the lyric callback as a read failure; status 0
                // does nothing here.
                int lrcStatus = command.getStatus();
                if (lrcStatus != 0) {
                    mainHandler.post(() -> {
                        if (bluetoothOption.getOnLrcCallback() != null) {
                            bluetoothOption.getOnLrcCallback().onLrcReadFailed(lrcStatus);
                        }
                    });
                }
                break;
            case 214:
                GetExternalFlashMsgCmd extFlashMsgCmd = (GetExternalFlashMsgCmd) command;
                // External flash data is stored whenever a response exists, without checking
                // status.
                ExternalFlashMsgResponse externalFlashMsgResponse = extFlashMsgCmd.getResponse();
                if (externalFlashMsgResponse != null) {
                    JL_Log.i(TAG, "getDevExtFlashMsg ok, response : " + externalFlashMsgResponse);
                    deviceStatusManager.updateExtFlashMsg(device, externalFlashMsgResponse);
                }
                break;
            case 227:
                // Opcode 227 records a fixed MTU of 530 whatever the command carried.
                deviceStatusManager.updateDeviceMaxCommunicationMtu(device, 530);
                break;
            case 193:
                GetADVInfoCmd getADVInfoCmd = (GetADVInfoCmd) command;
                if (getADVInfoCmd.getStatus() != 0) break;
                ADVInfoResponse advInfoResponse = getADVInfoCmd.getResponse();
                if (advInfoResponse == null) break;
                // VID, UID and PID are written to history keyed by the selected device, while the
                // full ADV info below is keyed by the responding device.
                deviceAddrManager.updateHistoryBtDeviceInfo(getConnectedDevice(), advInfoResponse.getVid(), advInfoResponse.getUid(), advInfoResponse.getPid());
                // Full ADV info is stored only when the request mask has all 32 bits set.
                if (getADVInfoCmd.getParam() != null && getADVInfoCmd.getParam().getMask() == 0xFFFFFFFF)
                    deviceStatusManager.updateDeviceAdvInfo(device, advInfoResponse);
                break;
            case 231:
                // On success the selected device, not necessarily the responder, is disconnected.
                if (command.getStatus() == 0) {
                    bluetoothOperation.disconnectBtDevice(bluetoothOperation.getConnectedDevice());
                }
                break;
            default:
                break;
        }
    }

    public final void handleRcspCommand(BluetoothDevice device, BasePacket basePacket, CommandBase command) {
        int opCode = basePacket.getOpCode();
        JL_Log.d(TAG, "-handleRcspCommand- opCode : " + opCode);
        // Known opcodes are handled and then always passed to listeners; unknown ones never reach
        // listeners.
        if (Command.isValidCmd(opCode)) {
            switch (opCode) {
                case 209:
                    // A device-set MTU is stored and echoed back in the response; the reply
                    // carries status 0 even when the parameter is missing.
                    SettingsMtuCmd settingsMtuCmd = (SettingsMtuCmd) command;
                    SettingsMtuParam param = settingsMtuCmd.getParam();
                    if (param != null) {
                        int newMtu = param.getMtu();
                        deviceStatusManager.updateDeviceMaxCommunicationMtu(device, newMtu);
                        settingsMtuCmd.setResponse(new SettingsMtuResponse(newMtu));
                    }
                    settingsMtuCmd.setStatus(0);
                    sendCommandResponse(device, settingsMtuCmd);
                    break;
                case 16:
                case 13:
                case 9:
                    // Opcodes 16, 13 and 9 are handled and, where needed, answered in
                    // handleDeviceCommand before listeners see them.
                    handleDeviceCommand(device, command);
                    break;
            }
            callbackHelper.onDeviceCommand(device, command);
        } else if (basePacket.getHasResponse() == 1) {
            CommandBase extendCmd = new CommandBase(opCode, "unknownCommand");
            // The reply reuses the incoming sequence number, since sendCommandResponse does not
            // assign one.
            extendCmd.setOpCodeSn(basePacket.getOpCodeSn());
            extendCmd.setStatus(2);
            sendCommandResponse(device, extendCmd);
        }
    }

    public final void handleDeviceCommand(BluetoothDevice device, CommandBase command) {
        if (command == null) return;
        switch (command.getId()) {
            case 9:
                UpdateSysInfoCmd updateSysInfoCmd = (UpdateSysInfoCmd) command;
                UpdateSysInfoParam param = updateSysInfoCmd.getParam();
                // Only when the function byte is 0xFF are attributes read; any other value ends
                // the handling without touching the card list.
                if ((param.getFunction() & 0xff) != 0xFF) break;
                for (AttrBean attrBean : param.getAttrBeanList()) {
                    // 类型2为存储卡信息
                    if (2 == (attrBean.getType() & 0xff)) {
                        final List<SDCardBean> cardBeans = ParseDataUtil.coverAttrBeanDataToSdCardBean(attrBean.getAttrData());
                        // Capabilities come from the selected device's info, not necessarily the
                        // sender's.
                        TargetInfoResponse deviceInfo = getDeviceInfo(getConnectedDevice());
                        List<SDCardBean> cardBeanList = new ArrayList<>();
                        for (SDCardBean sdCardBean : cardBeans) {
                            // Cards are kept by index: 0 needs USB support, 1 SD0, 2 SD1, 4 bit
                            // 0x8 of the function mask; any other index is dropped. Example:
                            // indexes 0, 1 and 3 on a device supporting only USB leave just index
                            // 0.
                            if (sdCardBean.getIndex() == 0 && deviceInfo.isSupportUsb())
                                cardBeanList.add(sdCardBean);
                            else if (sdCardBean.getIndex() == 1 && deviceInfo.isSupportSd0())
                                cardBeanList.add(sdCardBean);
                            else if (sdCardBean.getIndex() == 2 && deviceInfo.isSupportSd1())
                                cardBeanList.add(sdCardBean);
                            else if (sdCardBean.getIndex() == 4 && (deviceInfo.getFunctionMask() & 0x8) == 0x8)
                                cardBeanList.add(sdCardBean);
                        }
                        for (SDCardBean bean : cardBeanList) {
                            bean.setDevice(device);
                        }
                        // The filtered list is delivered on the main looper.
                        mainHandler.post(() -> {
                            if (bluetoothOption.getFileBrowse() != null) {
                                bluetoothOption.getFileBrowse().onSdCardChange(cardBeanList);
                            }
                        });
                    }
                }
                break;
            case 13:
                StopFileBrowseCmd stopFileBrowseCmd = (StopFileBrowseCmd) command;
                // A byte, so values of 0x80 and above reach onFileReadFailed as negative ints.
                byte reason = stopFileBrowseCmd.getParam().getReason();
                switch (reason) {
                    case 0:
                    case 1:
                        // Reasons 0 and 1 both stop reading, with true passed only for 1; reason 2
                        // goes to OnFlayCallback and any other reason is a failure.
                        mainHandler.post(() -> {
                            if (bluetoothOption.getFileBrowse() != null) {
                                bluetoothOption.getFileBrowse().onFileReadStop(reason == 1);
                            }
                        });
                        break;
                    case 2:
                        mainHandler.post(() -> {
                            if (bluetoothOption.getFileBrowse() != null) {
                                bluetoothOption.getFileBrowse().OnFlayCallback(true);
                            }
                        });
                        break;
                    default:
                        mainHandler.post(() -> {
                            if (bluetoothOption.getFileBrowse() != null) {
                                bluetoothOption.getFileBrowse().onFileReadFailed((int) reason);
                            }
                        });
                        break;
                }
                // The device always gets a status 0 reply, whatever the reason was.
                stopFileBrowseCmd.setStatus(0);
                sendCommandResponse(device, stopFileBrowseCmd);
                break;
            case 16:
                StopLrcGetCmd stopLrcGetCmd = (StopLrcGetCmd) command;
                int status = stopLrcGetCmd.getStatus();
                // The incoming command's status decides: non-zero is posted as a lyric read
                // failure.
                if (status != 0) {
                    mainHandler.post(() -> {
                        if (bluetoothOption.getOnLrcCallback() != null) {
                            bluetoothOption.getOnLrcCallback().onLrcReadFailed(status);
                        }
                    });
                }
                // The status is overwritten with 0 before replying, so the device always receives
                // success.
                stopLrcGetCmd.setStatus(0);
                sendCommandResponse(device, stopLrcGetCmd);
                break;
            default:
                break;
        }
    }
}
