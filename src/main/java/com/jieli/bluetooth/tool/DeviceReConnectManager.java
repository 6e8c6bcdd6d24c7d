/*
 * Drives automatic reconnection to remembered Bluetooth devices. A Timer task repeatedly picks one
 * history device and, depending on its type and current link state, connects to it, starts a scan,
 * or gives up. Scan results and connection callbacks then connect, pause, resume or stop that
 * cycle. A delayed main-looper Handler message limits how long a reconnect may run, and while it
 * is pending isDeviceReconnecting reports true. The paths share the current target, a list of
 * requested devices, per-address listeners and timeout bookkeeping; callers start with
 * reconnectHistoryRecord or startReconnectTask and end with stopReconnectTask or release.
 */
package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.interfaces.OnReconnectHistoryRecordListener;
import com.jieli.bluetooth.interfaces.bluetooth.BluetoothCallbackImpl;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothOperation;
import com.jieli.bluetooth.utils.BluetoothUtil;
import com.jieli.bluetooth.utils.CommonUtil;
import com.jieli.bluetooth.utils.JL_Log;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 设备重连管理类
 */
@Deprecated
public class DeviceReConnectManager {
    private final static String TAG = "DeviceReConnectManager";
    private volatile static DeviceReConnectManager instance = null;

    /**
     * 36000 ms, i.e. 36 s, the time limit used when startReconnectTask is called with no
     * arguments, including restarts from handleDisconnect.
     */
    private final static long DEFAULT_RECONNECT_TIMEOUT = 36000L;
    /**
     * 16000 ms, passed to every BLE or classic scan that ReConnectTask starts.
     */
    private final static long SCAN_TIMEOUT = 1000 * 16;

    private final IBluetoothOperation operation;

    private final DeviceAddrManager addrManager;

    //重连任务
    private ReConnectTask reconnectTask;

    //重连设备
    private final AtomicReference<HistoryBluetoothDevice> reconnectDevice = new AtomicReference<>();

    /**
     * Devices explicitly requested through addToReconnectList; entries leave on success, failure,
     * timeout or stop. The copy-on-write list lets the for-each loops run while callbacks on other
     * threads remove entries.
     */
    private final List<HistoryBluetoothDevice> reconnectDevices = new CopyOnWriteArrayList<>();

    /**
     * One listener per device address; notifySuccess and notifyFailed remove the entry before
     * calling it, so each registration is notified at most once.
     */
    private final Map<String, OnReconnectHistoryRecordListener> reconnectListeners = new ConcurrentHashMap<>();

    //重连定时器
    private Timer timer;
    /**
     * 18000 ms between task runs, longer than the 16 s SCAN_TIMEOUT given to each scan.
     */
    private final static int TIMER_PERIOD = 1000 * 3 * 6;

    // Reconnect information.
    private final static int MSG_RECONNECT_TIMEOUT = 0x5321;
    /**
     * Time limit of the current attempt in ms; zero when no attempt is running.
     */
    private long timeoutDuration = 0;
    /**
     * When the current limit began counting; pauseReconnectTask only recomputes the remaining time
     * while this is positive.
     */
    private long startTime = 0;
    /**
     * Remaining time saved by pauseReconnectTask for resumeReconnectTask; startReconnectTask and
     * stopReconnectTask reset it to zero.
     */
    private long leftTimeoutTime = 0;

    /**
     * Fires when the time limit expires. If the message carries a device, that device's listener
     * gets error 4132. Whether or not it does, the whole reconnect is stopped.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        // Reconnect timeout.
        if (msg.what == MSG_RECONNECT_TIMEOUT) {
            JL_Log.w(TAG, "receive MSG_RECONNECT_HISTORY_DEVICE_TIMEOUT");
            Object object = msg.obj;
            if (object instanceof HistoryBluetoothDevice) {
                HistoryBluetoothDevice device = (HistoryBluetoothDevice) object;
                notifyFailed(device, new BaseError(4132, "reconnect device timeout."));
                reconnectDevices.remove(device);
            }
            stopReconnectTask();
        }
        return false;
    });

    /**
     * Field initializers run before this body, so bluetoothCallback already exists when it is
     * registered; callbacks may arrive before the constructor returns.
     */
    public DeviceReConnectManager(IBluetoothOperation op) {
        this.operation = CommonUtil.checkNotNull(op);
        this.operation.registerBluetoothCallback(bluetoothCallback);
        this.addrManager = DeviceAddrManager.getInstance();
    }

    /**
     * Double-checked lazy singleton. The operation argument is used only when no instance exists,
     * that is on the first call or after release cleared the instance.
     */
    public static DeviceReConnectManager getInstance(IBluetoothOperation operation) {
        if (instance == null) {
            synchronized (DeviceReConnectManager.class) {
                if (instance == null) {
                    instance = new DeviceReConnectManager(operation);
                }
            }
        }
        return instance;
    }

    /**
     * True when the device maps to a history record and any of three checks holds. The record
     * matches the current target, or the device is in the requested list, or the record's address
     * is not connected through operation. Because of the third check, any known device that is not
     * connected qualifies.
     */
    public boolean checkIsReconnectDevice(BluetoothDevice device) {
        HistoryBluetoothDevice history = addrManager.findHistoryBluetoothDevice(device);
        JL_Log.w(TAG, String.format(Locale.getDefault(), "-checkIsReconnectDevice- device : %s \n, history : %s", BluetoothUtil.printBtDeviceInfo(device), history));
        boolean ret = false;
        if (history != null) {
            HistoryBluetoothDevice reconnectDevice = getReconnectDevice();

            ret = reconnectDevice != null && addrManager.isMatchDevice(history.getAddress(), reconnectDevice.getAddress());
            if (!ret) {
                ret = containsReconnectDevice(device);
            }
            if (!ret) {//如果是已连接，则设置成false
                BluetoothDevice remoteDevice = BluetoothUtil.getRemoteDevice(history.getAddress());
                if (remoteDevice != null && !operation.isConnectedDevice(remoteDevice)) {
                    ret = true;
                }
            }
        }
        return ret;
    }

    /**
     * Releasing here unregisters the callback and cancels the timer if the manager is collected
     * without an explicit release.
     */
    @Override
    public void finalize() throws Throwable {
        JL_Log.w(TAG, "-finalize- ");
        release();
        super.finalize();
    }

    private final BluetoothCallbackImpl bluetoothCallback = new BluetoothCallbackImpl() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            JL_Log.w(TAG, "-onConnection- device : " + BluetoothUtil.printBtDeviceInfo(device) + ", status : " + status);
            // Statuses 1 and 4: settle the listener of the matching requested device and stop the
            // task. If no requested device matched, look for another device to reconnect.
            switch (status) {
                case 1:
                case 4: {
                    boolean removeFlag = removeMatchingReconnectDevice(device);
                    stopReconnectTask();
                    if (!removeFlag) {
                        handleDisconnect();
                    }
                    break;
                }
                case 2:
                case 0: {
                    // Statuses 2 and 0: resume only if the device is a candidate and a reconnect
                    // is pending or requested. Resume restarts only when time remains from an
                    // earlier pause; otherwise it stops everything.
                    boolean containsFlag = checkIsReconnectDevice(device);
                    boolean isReconnectFlag = isDeviceReconnecting() || containsReconnectDevice(device);
                    JL_Log.i(TAG, "-onConnection-  isDeviceReconnecting : " + isReconnectFlag + ", isReConnectDevice : " + containsFlag);
                    if (containsFlag && isReconnectFlag) {//重连设备断开，继续查找设备重连
                        resumeReconnectTask();
                    }
                    break;
                }
                default:
                    break;
            }
        }

        @Override
        public void onAdapterStatus(boolean bEnabled, boolean bLeEnabled) {
            // When the adapter is switched off, the timer, the scan and the timeout are all
            // cancelled.
            if (!bEnabled) {
                stopReconnectTask();
            }
        }

        @Override
        public void onDiscoveryStatus(boolean bEnabled, boolean enableBLE) {
        }

        @Override
        public void onDiscovery(BluetoothDevice device, BleScanMessage error) {
            // When a scanned device qualifies, pauseReconnectTask stops the timer and saves the
            // remaining time before connecting, so no new scan starts during the connect. The
            // pending timeout message is not removed. A non-zero result from connectBtDevice
            // resumes with the saved time.
            if (device == null) return;
            boolean isReconnectFlag = isDeviceReconnecting() || containsReconnectDevice(device);
            boolean containsFlag = checkIsReconnectDevice(device);
            JL_Log.d(TAG, String.format(Locale.getDefault(), "-onDiscovery-  isDeviceReconnecting : %s, isReConnectDevice : %s, device : %s",
                    isReconnectFlag, containsFlag, BluetoothUtil.printBtDeviceInfo(device)));
            if (isReconnectFlag && containsFlag) {
                pauseReconnectTask();
                JL_Log.w(TAG, "-onDiscovery- connectBtDevice >>>>>>>>>>>>>>> ");
                int ret = operation.connectBtDevice(device);
                if (ret != 0) {
                    resumeReconnectTask();
                }
            }
        }
    };

    /**
     * Stops both the BLE scan and the classic scan, but only when operation reports a scan in
     * progress.
     */
    private void stopScan() {
        if (operation.isScanning()) {
            JL_Log.w(TAG, "-stopScan- >>>>>>>>>>>>>>>>>> ");
            operation.stopBLEScan();
            operation.stopDeviceScan();
        }
    }

    /**
     * Synchronized with startTimer so that a cancel and a reschedule cannot interleave. It also
     * stops any scan the task started.
     */
    private synchronized void stopTimer() {
        JL_Log.i(TAG, "-stopTimer- >>>>>>>>>>>>>");
        stopScan();
        if (reconnectTask != null) {
            reconnectTask.cancel();
            reconnectTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Calling stopTimer first keeps at most one Timer alive. Within this lock, timer is therefore
     * always null here, and the first run starts immediately and then repeats every TIMER_PERIOD.
     */
    private synchronized void startTimer() {
        stopTimer();
        JL_Log.i(TAG, "-startTimer- >>>>>>>>>>>>>");
        if (timer == null) {
            timer = new Timer();
            reconnectTask = new ReConnectTask();
            timer.schedule(reconnectTask, 0, TIMER_PERIOD);
        }
    }

    private class ReConnectTask extends TimerTask {

        @Override
        public void run() {
            // Runs on the Timer thread. findReconnectDevice searches only when no target is set
            // yet; otherwise the earlier target is kept.
            findReconnectDevice();
            HistoryBluetoothDevice reconnectDevice = getReconnectDevice();
            if (reconnectDevice == null) {
                JL_Log.w(TAG, "-ReConnectTask-  There are no reconnect device. stop reconnect task. ");
                stopReconnectTask();
                return;
            }
            // While a connection is in progress this run does nothing; the next run, 18 s later,
            // checks again.
            if (operation.isConnecting()) {
                JL_Log.w(TAG, "-ReConnectTask- device is connecting. skip reconnect task.");
                return;
            }
            JL_Log.d(TAG, "-ReConnectTask- reconnectDevice : " + reconnectDevice);

            // Stays true only when the chosen connect or scan call returns 0. A false value means
            // the attempt could not be started.
            boolean flag = true;
            // Type 1 record. If the classic link is up, SPP is connected directly; if not, a
            // classic scan is started and onDiscovery connects when the device is found. No remote
            // device means the attempt fails.
            if (reconnectDevice.getType() == 1) {
                BluetoothDevice edrDevice = BluetoothUtil.getRemoteDevice(reconnectDevice.getAddress());
                if (edrDevice != null) {
                    int code = operation.isConnectedByProfile(edrDevice);
                    JL_Log.w(TAG, "-ReConnectTask- spp >> isEdrConnected : " + code + ", edrDevice : " + BluetoothUtil.printBtDeviceInfo(edrDevice));
                    if (code == BluetoothProfile.STATE_CONNECTED) {
                        JL_Log.i(TAG, "-ReConnectTask- spp >> br/edr is connected. start connect spp.");
                        int ret = operation.connectSPPDevice(edrDevice);
                        flag = ret == 0;
                    } else {
                        JL_Log.i(TAG, "-ReConnectTask- spp >> br/edr is not connected. start scan edr.");
                        int ret = operation.startDeviceScan(SCAN_TIMEOUT);
                        flag = ret == 0;
                    }
                } else {
                    flag = false;
                }
            } else {
                //判断BLE是否已连接
                BluetoothDevice bleDevice = BluetoothUtil.getRemoteDevice(reconnectDevice.getAddress());
                // BLE record. If the system already holds a BLE link, the task connects over it
                // straight away.
                boolean isBleConnected = BluetoothUtil.isBleConnected(CommonUtil.getMainContext(), bleDevice);
                JL_Log.w(TAG, "-ReConnectTask- ble >> isBleConnected : " + isBleConnected + ", bleDevice : " + BluetoothUtil.printBtDeviceInfo(bleDevice));
                if (isBleConnected) {
                    JL_Log.i(TAG, "-ReConnectTask- ble >> system reconnect ble. start connect ble.");
                    int ret = operation.connectBLEDevice(bleDevice);
                    flag = ret == 0;
                } else {
                    // Looks up the classic address paired with this BLE address. edrDevice is
                    // built before the null check, so the device is used only on the non-null
                    // branch.
                    String ediBleAddress = addrManager.getDeviceAddr(reconnectDevice.getAddress());
                    BluetoothDevice edrDevice = BluetoothUtil.getRemoteDevice(ediBleAddress);
                    if (ediBleAddress != null) {//可获取到对面的BR地址
                        int code = operation.isConnectedByProfile(edrDevice);
                        JL_Log.w(TAG, "-ReConnectTask- ble >> isEdrConnected : " + code + ", edrDevice : " + BluetoothUtil.printBtDeviceInfo(edrDevice));
                        // A connected classic link is taken as a sign that the device is nearby,
                        // so BLE is connected without scanning first.
                        if (code == BluetoothProfile.STATE_CONNECTED) {
                            JL_Log.i(TAG, "-ReConnectTask- ble >> br/edr is connected. start connect ble.");
                            int ret = operation.connectBLEDevice(bleDevice);
                            flag = ret == 0;
                        } else {
                            JL_Log.i(TAG, "-ReConnectTask- ble >> br/edr is not connected. start scan ble.");
                            int ret = operation.startBLEScan(SCAN_TIMEOUT);
                            flag = ret == 0;
                        }
                    } else {//连接不到BLE，直接搜索BLE进行重连
                        JL_Log.i(TAG, "-ReConnectTask- ble >> br/edr is null. start scan ble. 2222");
                        int ret = operation.startBLEScan(SCAN_TIMEOUT);
                        flag = ret == 0;
                    }
                }
            }
            // On failure the current attempt is torn down, and handleDisconnect may choose another
            // history device and start a new 36 s attempt.
            if (!flag) {
                stopReconnectTask();
                handleDisconnect();
            }
        }
    }

    /**
     * 判断是否有设备重连中
     */
    public boolean isDeviceReconnecting() {
        // True exactly while a timeout message is queued. Pausing does not remove that message, so
        // this still reports true during a connect started from onDiscovery.
        return handler.hasMessages(MSG_RECONNECT_TIMEOUT);
    }

    /**
     * 启动重连任务，有超时任务
     *
     * @param device 设备
     */
    public void reconnectHistoryRecord(HistoryBluetoothDevice device, long timeout, OnReconnectHistoryRecordListener listener) {
        if (device != null && listener != null) {
            reconnectListeners.put(device.getAddress(), listener);
        }
        addToReconnectList(device);
        //启动重连定时器
        if (timeout > 0) {
            startReconnectTask(device, timeout);
        }

    }

    /**
     * Clears the singleton, so the next getInstance call builds a new manager and registers its
     * callback again.
     */
    public void release() {
        operation.unregisterBluetoothCallback(bluetoothCallback);
        stopReconnectTask();
        reconnectDevices.clear();
        reconnectListeners.clear();
        handler.removeCallbacksAndMessages(null);
        instance = null;
    }

    //开启设备重连任务
    public void startReconnectTask() {
        // Starts with no device attached to the timeout, so expiry stops the task without calling
        // any listener.
        startReconnectTask(null, DEFAULT_RECONNECT_TIMEOUT);
    }

    //停止设备重连任务
    public void stopReconnectTask() {
        JL_Log.i(TAG, "-stopReconnectTask- >>>>>>>>>>");
        stopTimer();
        HistoryBluetoothDevice reconnectDevice = getReconnectDevice();
        if (reconnectDevice != null) {
            reconnectDevices.remove(reconnectDevice);
        }
        setReconnectDevice(null);
        // Remove reconnect timeout.
        handler.removeMessages(MSG_RECONNECT_TIMEOUT);
        timeoutDuration = 0;
        startTime = 0;
        leftTimeoutTime = 0;
    }

    /**
     * Returns cloneObject() of the stored target instead of the stored reference, or null when no
     * target is set.
     */
    private HistoryBluetoothDevice getReconnectDevice() {
        HistoryBluetoothDevice device = reconnectDevice.get();
        return device != null ? device.cloneObject() : device;
    }

    /**
     * compareAndSet against the value just read. If another thread changes the target in between,
     * the update does not happen and is only logged.
     */
    private void setReconnectDevice(HistoryBluetoothDevice newDevice) {
        HistoryBluetoothDevice oldDevice = reconnectDevice.get();
        if (oldDevice != newDevice) {
            boolean isSuccess = reconnectDevice.compareAndSet(oldDevice, newDevice);
            JL_Log.i(TAG, "setReconnectDevice :: ret =  " + isSuccess);
        }
    }

    /**
     * Example: a 36000 ms limit started at t=0 and paused at t=10000 leaves leftTimeoutTime=26000,
     * timeoutDuration=26000 and startTime=10000. A pause that happens after the limit expired
     * gives a negative value.
     */
    private void pauseReconnectTask() {
        stopTimer();
        if (startTime > 0) {
            long now = CommonUtil.getCurrentTime();
            leftTimeoutTime = timeoutDuration - (now - startTime);
            timeoutDuration = leftTimeoutTime;
            startTime = now;
        }
        JL_Log.i(TAG, "-pauseReconnectTask- >>>>>>>>>>>>> leftTimeoutTime : " + leftTimeoutTime);
    }

    private void resumeReconnectTask() {
        JL_Log.i(TAG, "-resumeReconnectTask- >>>>>>>>>>>>> leftTimeoutTime : " + leftTimeoutTime);
        // A zero or negative remaining time ends the reconnect instead of restarting it. A resumed
        // timeout carries no device, so its expiry notifies no listener.
        if (leftTimeoutTime > 0) {
            startReconnectTask(null, leftTimeoutTime);
        } else {
            stopReconnectTask();
        }
    }

    /**
     * Resets the bookkeeping, restarts the timer at once, and replaces any pending timeout so that
     * only one limit is active. A device, when given, is attached to the message so the handler
     * can report failure for it.
     */
    public void startReconnectTask(HistoryBluetoothDevice device, long timeout) {
        JL_Log.i(TAG, "-startReconnectTask- start reconnect task.");
        // Save reconnect information.
        timeoutDuration = timeout;
        startTime = CommonUtil.getCurrentTime();
        leftTimeoutTime = 0;

        startTimer();
        // Set reconnect timeout.
        handler.removeMessages(MSG_RECONNECT_TIMEOUT);
        if (device == null) {
            handler.sendEmptyMessageDelayed(MSG_RECONNECT_TIMEOUT, timeoutDuration);
        } else {
            handler.sendMessageDelayed(handler.obtainMessage(MSG_RECONNECT_TIMEOUT, device), timeoutDuration);
        }
    }

    /**
     * 判断是否需要重连，如要找到可重连的设备，则启动重连任务
     */
    private void handleDisconnect() {
        // In multi-device mode a reconnect is looked for even while another device is connected.
        // Otherwise it is looked for only when nothing is connected, and any stale target is
        // cleared.
        boolean allowNoOnlyDev = operation.getBluetoothOption().isUseMultiDevice(); //是否允许不只有一条记录
        //1、多设备连接时，需要判断是否允许不只有一条记录
        //2、非多设备连接，需要判断是否无设备在连接上
        if (allowNoOnlyDev || operation.getConnectedDevice() == null) {
            findReconnectDevice();
            if (getReconnectDevice() != null) {//需要启动重连，启动重连定时器
                startReconnectTask();
            }
        } else {
            setReconnectDevice(null);
        }
    }

    /**
     * Posted to the main thread. The device leaves the requested list only if a listener was still
     * registered for its address.
     */
    private void notifySuccess(HistoryBluetoothDevice addr) {
        if (addr == null) return;
        handler.post(() -> {
            OnReconnectHistoryRecordListener listener = reconnectListeners.remove(addr.getAddress());
            if (listener != null) {
                listener.onSuccess(addr);
                reconnectDevices.remove(addr);
            }
        });
    }

    /**
     * Finds the first requested device that addrManager matches by address. It reports success if
     * operation shows the device connected, or error 4133 if not, and returns whether that entry
     * was removed.
     */
    private boolean removeMatchingReconnectDevice(BluetoothDevice device) {
        if (device == null) return false;
        HistoryBluetoothDevice history = null;
        for (HistoryBluetoothDevice reconnectDevice : reconnectDevices) {
            if (addrManager.isMatchDevice(reconnectDevice.getAddress(), device.getAddress())) {
                history = reconnectDevice;
                break;
            }
        }
        if (history != null) {
            if (operation.isConnectedDevice(device)) {
                notifySuccess(history);
            } else {
                notifyFailed(history, new BaseError(4133, "connect device failed."));
            }
            return reconnectDevices.remove(history);
        }
        return false;
    }

    /**
     * Uses the same address matching as removeMatchingReconnectDevice but changes nothing.
     */
    private boolean containsReconnectDevice(BluetoothDevice device) {
        if (device == null) return false;
        boolean res = false;
        for (HistoryBluetoothDevice reconnectDevice : reconnectDevices) {
            if (addrManager.isMatchDevice(reconnectDevice.getAddress(), device.getAddress())) {
                res = true;
                break;
            }
        }
        return res;
    }

    /**
     * Priority: first a history device that the system reports connected but operation does not;
     * then any history record, taken only when operation reports an empty connected list.
     */
    private void findReconnectDevice() {
        //判断已重连的为空，则需要重新找要重连的设备
        if (getReconnectDevice() != null) return;
        boolean allowNoOnlyDev = operation.getBluetoothOption().isUseMultiDevice(); //是否允许不只有一条记录
        if (!allowNoOnlyDev && operation.getConnectedDevice() != null) {
            setReconnectDevice(null);
            return;
        }

        //check whether the system connected devices are in the history first.
        List<BluetoothDevice> systemConnectedList = BluetoothUtil.getSystemConnectedBtDeviceList();
        if (systemConnectedList != null) {
            for (BluetoothDevice device : systemConnectedList) {
                HistoryBluetoothDevice history = addrManager.findHistoryBluetoothDevice(device);
                if (history == null) continue;
                BluetoothDevice remoteDevice = BluetoothUtil.getRemoteDevice(history.getAddress());
                if (remoteDevice != null && !operation.isConnectedDevice(remoteDevice)) {
                    setReconnectDevice(history);
                    break;
                }
            }
        }
        if (getReconnectDevice() == null) {
            List<HistoryBluetoothDevice> historyRecords = addrManager.getHistoryBtDeviceList();
            if (historyRecords == null) return;
            for (HistoryBluetoothDevice history : historyRecords) {
                if (history == null) continue;
                BluetoothDevice remoteDevice = BluetoothUtil.getRemoteDevice(history.getAddress());
                // A null connected list from operation skips every record, just like a non-empty
                // one.
                if (remoteDevice != null && !operation.isConnectedDevice(remoteDevice)
                        && operation.getConnectedDeviceList() != null && operation.getConnectedDeviceList().size() == 0) {
                    setReconnectDevice(history);
                    break;
                }
            }
        }
    }


    /**
     * Posted to the main thread like notifySuccess. The device leaves the list only if a listener
     * was still registered.
     */
    private void notifyFailed(HistoryBluetoothDevice addr, BaseError error) {
        if (addr == null) return;
        handler.post(() -> {
            OnReconnectHistoryRecordListener listener = reconnectListeners.remove(addr.getAddress());
            if (listener != null) {
                listener.onFailed(addr, error);
                reconnectDevices.remove(addr);
            }
        });
    }

    /**
     * Devices already connected through operation are ignored. An accepted device also becomes the
     * current target, replacing any previous one.
     */
    private void addToReconnectList(HistoryBluetoothDevice device) {
        if (device != null) {
            BluetoothDevice remoteDevice = BluetoothUtil.getRemoteDevice(device.getAddress());
            if (remoteDevice != null && !operation.isConnectedDevice(remoteDevice)) {
                setReconnectDevice(device);
                reconnectDevices.add(device);
            }
        }
    }

}
