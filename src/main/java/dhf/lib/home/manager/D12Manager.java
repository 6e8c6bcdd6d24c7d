/*
 * Process-wide singleton that sends custom data packets to the earbuds or their charging case
 * through JL_BluetoothManager. It also keeps a call flag and passes recording state and voice data
 * to one OptionsRecordListener. Every send path ends in sendCustomData, which checks connection
 * and RCSP certification before handing over an async DataCmd. optionsRecord drives recording:
 * mRecordWay remembers which device is recording, and mRecordState is updated in place while
 * listeners get a copy. onVoiceData uses mRecordWay and the current devices to choose which
 * stream, if any, gets each voice packet.
 */
package dhf.lib.home.manager;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.command.data.DataCmd;
import com.jieli.bluetooth.bean.command.data.DataParam;
import com.jieli.bluetooth.impl.JL_BluetoothManager;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.bean.RecordState;
import dhf.lib.base.constant.OptionsRecordType;
import dhf.lib.base.listener.OptionsRecordListener;
import dhf.lib.base.utils.HexUtils;
import dhf.lib.base.utils.KLog;
import dhf.lib.home.bean.D12Device;

/**
 * 耳机（D12）与充电仓：发自定义指令、通话状态、从耳机或仓录音
 */
public class D12Manager {
    /** 自定义指令走数据包，XM 操作码为 0xFF */
    private static final int CMD_CUSTOM = 0xFF;
    /**
     * Timeout in milliseconds handed to sendCommandAsync, that is, 3 seconds.
     */
    private static final int TIMEOUT_MS = 3000;

    /**
     * volatile so that double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile D12Manager instance;

    private final D12Device mD12Device = new D12Device();
    /**
     * volatile makes a value set on one thread visible to reads on other threads.
     */
    private volatile boolean isCalling;

    /**
     * Only one listener is held: setting another replaces it, and null stops both state notices
     * and voice data.
     */
    private OptionsRecordListener mOptionsRecordListener;
    /** 正在录音的设备：0 没有，1 耳机，2 仓 */
    private int mRecordWay;
    /**
     * Working state of the current recording; it is never handed out itself, because
     * notifyRecordState passes a copy.
     */
    private final RecordState mRecordState = new RecordState();

    public static D12Manager getInstance() {
        if (instance == null) {
            synchronized (D12Manager.class) {
                // Checked again inside the lock, so two threads racing past the first check still
                // create only one instance.
                if (instance == null) {
                    instance = new D12Manager();
                }
            }
        }
        return instance;
    }

    public D12Device getD12Device() {
        return mD12Device;
    }

    /**
     * 给正在使用的耳机发自定义指令，不等回复（回复由自定义指令解析上报）；空指令不发
     */
    public boolean sendDataToCommonEarbudsNoNotifinl(byte[] data) {
        // When no device is in use, getUsingDevice gives null and sendCustomData returns false.
        return sendCustomData(getUsingDevice(), data);
    }

    /**
     * 给仓发自定义指令，仓未连接时不发
     */
    public boolean sendDataToStorehouse(byte[] data) {
        if (!isStorehouseConnected()) return false;
        // The case is reached only through the address the earbuds reported into mD12Device.
        return sendCustomData(mD12Device.getStorehouseDevice(), data);
    }

    /**
     * 给已连接（RCSP 认证已通过）的设备发自定义指令，设备的回复作为设备数据上报；
     * 链路通了但没认证的设备收不到指令，报失败
     */
    public boolean sendCustomData(BluetoothDevice device, byte[] data) {
        JL_BluetoothManager manager = getBluetoothManager();
        // The send fails if there is no manager, the device is null, the data is null or empty, or
        // the device is not connected or not certified.
        if (manager == null || device == null || data == null || data.length == 0 || !manager.isConnectedBtDevice(device)
                || !manager.getBluetoothOperation().checkDeviceIsCertify(device)) {
            KLog.d("自定义指令", "设备未连接，不发送 - " + HexUtils.bytesToHex(data));
            return false;
        }
        KLog.d("自定义指令", "发送 - " + HexUtils.bytesToHex(data));
        // The callback is null, so true means only that the command was handed to the manager, not
        // that the device answered.
        manager.sendCommandAsync(device, new DataCmd(new DataParam(CMD_CUSTOM, data)), TIMEOUT_MS, null);
        return true;
    }

    public BluetoothDevice getUsingDevice() {
        return RCSPController.getInstance() == null ? null : RCSPController.getInstance().getUsingDevice();
    }

    public boolean isHeadsetConnected() {
        return RCSPController.getInstance() != null && RCSPController.getInstance().isDeviceConnected();
    }

    /** 仓（耳机上报的仓地址）已连接，且不是耳机本身 */
    public boolean isStorehouseConnected() {
        BluetoothDevice storehouse = mD12Device.getStorehouseDevice();
        JL_BluetoothManager manager = getBluetoothManager();
        // A case whose address equals the device in use counts as not connected, so
        // sendDataToStorehouse refuses to send to it.
        return storehouse != null && manager != null && !storehouse.equals(getUsingDevice()) && manager.isConnectedBtDevice(storehouse);
    }

    /** 连接耳机报来的仓：仓已连接或就是耳机本身时不连 */
    public void connectStorehouse() {
        BluetoothDevice storehouse = mD12Device.getStorehouseDevice();
        JL_BluetoothManager manager = getBluetoothManager();
        // Skips when no case is known, there is no manager, the case is the earbuds themselves or
        // it is already connected; otherwise it starts a connect without waiting.
        if (storehouse == null || manager == null || storehouse.equals(getUsingDevice()) || manager.isConnectedBtDevice(storehouse)) return;
        KLog.d("仓", "连接 - " + storehouse.getAddress());
        manager.connect(storehouse);
    }

    public boolean isCalling() {
        return isCalling;
    }

    public void setCalling(boolean calling) {
        isCalling = calling;
    }

    public void setOptionsRecordListener(OptionsRecordListener listener) {
        mOptionsRecordListener = listener;
    }

    /**
     * 录音操作：开始后耳机（或仓）上报的语音数据交给录音回调，结束时 recordType 为结束原因
     */
    public void optionsRecord(OptionsRecordType type, int recordType) {
        KLog.d("录音", type + "," + recordType);
        switch (type) {
            case init:
            case release:
                // init and release only reset the way; mRecordState keeps its last values and no
                // listener is called.
                mRecordWay = 0;
                break;
            case startRecordEar:
                startRecord(1, recordType);
                break;
            case startRecordStore:
                startRecord(2, recordType);
                break;
            case stopRecordEar:
            case stopRecordStore:
                // A stop with nothing recording is ignored, so a repeated stop sends no second
                // notice; either stop type ends whichever recording is running, for example
                // stopRecordStore while mRecordWay is 1.
                if (mRecordWay == 0) return;
                mRecordWay = 0;
                mRecordState.setState(0).setReason(recordType);
                notifyRecordState();
                break;
        }
    }

    private void startRecord(int way, int recordType) {
        mRecordWay = way;
        // resetData clears the last recording before the new fields are set, so a start while
        // already recording just restarts with the new way.
        mRecordState.resetData();
        mRecordState.setState(1).setType(recordType).setTimestamp(System.currentTimeMillis());
        BluetoothDevice device = way == 1 ? getUsingDevice() : mD12Device.getStorehouseDevice();
        // When the device is unknown at start, the address stays unset after the reset.
        if (device != null) mRecordState.setAddress(device.getAddress());
        notifyRecordState();
    }

    private void notifyRecordState() {
        if (mOptionsRecordListener != null) {
            // A new RecordState filled by copyData is passed rather than mRecordState itself.
            RecordState state = new RecordState();
            state.copyData(mRecordState);
            mOptionsRecordListener.onRecordState(state);
        }
    }

    /**
     * 设备上报的语音数据：录音中才交出，耳机的给耳机流，仓的给仓流
     */
    public void onVoiceData(BluetoothDevice device, byte[] data) {
        // Read once into a local, so a concurrent setOptionsRecordListener cannot swap it between
        // the null check and the call.
        OptionsRecordListener listener = mOptionsRecordListener;
        if (listener == null || device == null || data == null) return;
        // Packets from the wrong device for the current way, or any packet while mRecordWay is 0,
        // are dropped.
        if (mRecordWay == 1 && device.equals(getUsingDevice())) {
            listener.onEarStream(data);
        } else if (mRecordWay == 2 && device.equals(mD12Device.getStorehouseDevice())) {
            listener.onStoreStream(data);
        }
    }

    private static JL_BluetoothManager getBluetoothManager() {
        // The manager is returned only while RCSPController has an instance; otherwise null, which
        // every caller here treats as nothing connected.
        return RCSPController.getInstance() == null ? null : JL_BluetoothManager.getInstance(BaseApplication.getInstance());
    }
}
