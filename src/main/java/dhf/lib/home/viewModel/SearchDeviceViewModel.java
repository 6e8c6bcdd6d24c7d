/*
 * Tracks one target device for the find-device screens. It follows connection events, reports
 * whether both earbuds are linked, keeps the phone's last location while the target is connected,
 * and starts or stops ringing on either side. initData registers the listeners and starts
 * location, setTargetDevAddress picks the device, and onCleared removes the listeners. ringState
 * mirrors what the device was last told to ring and changes only when a ring command is sent
 * successfully or the target disconnects. Each sent command and each disconnect reset is posted to
 * both ring LiveData.
 */
package dhf.lib.home.viewModel;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.JL_BluetoothManager;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.tool.DeviceStatusManager;
import com.jieli.bluetooth.utils.BluetoothUtil;

import dhf.lib.base.base.MyBaseViewModel;
import dhf.lib.base.base.MyRepository;
import dhf.lib.base.bean.DeviceConnectionData;
import dhf.lib.base.bean.Latlon;
import dhf.lib.base.bean.MapSwitchBean;
import dhf.lib.home.bean.DevicePicBean;
import dhf.lib.home.manager.D12Manager;
import dhf.lib.home.utils.LocationHelper;

import java.util.HashMap;
import java.util.List;

/**
 * 查找设备：目标设备的连接、双耳状态、位置和响铃。
 * 响铃用自定义指令 0x60（寻找耳机），指令里带想要的响铃状态：bit0 左耳，bit1 右耳，0 为停止。
 */
public class SearchDeviceViewModel extends MyBaseViewModel<MyRepository> {
    /** 响铃的声道 */
    public static final int WAY_ALL = 0;
    public static final int WAY_LEFT = 1;
    public static final int WAY_RIGHT = 2;

    /**
     * Bits of ringState and of the command's state byte. wayBits maps the WAY_* values onto them,
     * so WAY_ALL gives 0x03.
     */
    private static final int RING_LEFT = 0x01;
    private static final int RING_RIGHT = 0x02;

    private final MutableLiveData<MapSwitchBean> mapSwitchMLD = new MutableLiveData<>();
    private final MutableLiveData<Integer> playSoundStatusMLD = new MutableLiveData<>();
    private final MutableLiveData<PlaySoundStatus> playSoundStatusUsMLD = new MutableLiveData<>();
    private final MutableLiveData<DeviceConnectionData> connectionDataMLD = new MutableLiveData<>();
    /**
     * Receives the same value as connectionDataMLD on every connection event, exposed as a field
     * instead of through a getter.
     */
    public final MutableLiveData<DeviceConnectionData> mConnectionDataMLD = new MutableLiveData<>();
    private final MutableLiveData<LocationChange> locationChangeMLD = new MutableLiveData<>();
    private final MutableLiveData<HistoryBluetoothDevice> removeHistoryDeviceMLD = new MutableLiveData<>();
    private final MutableLiveData<TwsStatus> twsStatusMLD = new MutableLiveData<>();
    private final MutableLiveData<DevicePicBean> connectedDevicePicInfo = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mapMLD = new MutableLiveData<>();

    /**
     * Compared by exact string equality, so a null target matches no device.
     */
    private String mTargetDevAddress;
    /** 目标设备正在响铃的声道（RING_LEFT / RING_RIGHT 的组合） */
    private int ringState;
    /** 设备地址 -> 连接着时手机的最后位置 */
    private final HashMap<String, Latlon> lastLocations = new HashMap<>();
    /**
     * Set in initData; until then isConnectedDevice returns false and the history lookups return
     * null.
     */
    private JL_BluetoothManager bluetoothManager;

    /**
     * Every connection event is posted, but ring and TWS state are touched only for the target
     * device.
     */
    private final BTRcspEventCallback eventCallback = new BTRcspEventCallback() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            DeviceConnectionData data = new DeviceConnectionData(device, status);
            connectionDataMLD.postValue(data);
            mConnectionDataMLD.postValue(data);
            if (isTargetDevice(device)) {
                // A disconnect of the target while ringState is non-zero clears it and reports
                // WAY_ALL.
                if (!isConnectedDevice(device) && ringState != 0) {
                    // 断开后设备不再响铃
                    ringState = 0;
                    postPlayStatus(WAY_ALL);
                }
                // Reported on every target event, connect or disconnect, from the latest
                // advertised battery info.
                twsStatusMLD.postValue(new TwsStatus(device, isTwsConnected(device.getAddress())));
            }
        }
    };

    private final LocationHelper.OnLocationListener locationListener = (device, location) -> {
        // Stores a fix only while the target is connected, so after a disconnect getLastLocation
        // keeps the last connected position. Every fix is still forwarded.
        if (mTargetDevAddress != null && isConnectedDevice(BluetoothUtil.getRemoteDevice(mTargetDevAddress))) {
            lastLocations.put(mTargetDevAddress, new Latlon(location.getLatitude(), location.getLongitude()));
        }
        locationChangeMLD.postValue(new LocationChange(device, location));
    };

    public SearchDeviceViewModel(@NonNull Application application, MyRepository model) {
        super(application, model);
    }

    /**
     * 监听设备连接和手机位置，开始定位
     */
    public void initData(Activity activity) {
        // Must run before the ring and lookup methods can see a connected device. If no valid
        // target address is set yet, location starts with a null device.
        bluetoothManager = JL_BluetoothManager.getInstance(activity.getApplicationContext());
        bluetoothManager.addEventListener(eventCallback);
        LocationHelper.getInstance().registerOnLocationListener(locationListener);
        BluetoothDevice target = BluetoothAdapter.checkBluetoothAddress(mTargetDevAddress) ? BluetoothUtil.getRemoteDevice(mTargetDevAddress) : null;
        LocationHelper.getInstance().startLocation(target);
    }

    public void setTargetDevAddress(String address) {
        this.mTargetDevAddress = address;
        // A new target starts with no known ringing.
        ringState = 0;
    }

    public boolean isTargetDevice(String address) {
        return address != null && address.equals(mTargetDevAddress);
    }

    public boolean isTargetDevice(BluetoothDevice device) {
        return device != null && isTargetDevice(device.getAddress());
    }

    public boolean isConnectedDevice(BluetoothDevice device) {
        return bluetoothManager != null && device != null && bluetoothManager.isConnectedBtDevice(device);
    }

    /**
     * 双耳都有电量上报时视为双耳互连
     */
    public boolean isTwsConnected(String address) {
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            return false;
        }
        ADVInfoResponse advInfo = DeviceStatusManager.getInstance().getAdvInfo(BluetoothUtil.getRemoteDevice(address));
        // A side reporting zero battery counts as absent: left 80 and right 0 gives false.
        return advInfo != null && advInfo.getLeftDeviceQuantity() > 0 && advInfo.getRightDeviceQuantity() > 0;
    }

    public boolean isPlayingSound(String address) {
        return isTargetDevice(address) && ringState != 0;
    }

    public boolean isPlayingSoundLeft(String address) {
        return isTargetDevice(address) && (ringState & RING_LEFT) != 0;
    }

    public boolean isPlayingSoundRight(String address) {
        return isTargetDevice(address) && (ringState & RING_RIGHT) != 0;
    }

    /**
     * @param way 0 两耳，1 左耳，2 右耳；只响这一边或两边
     */
    public void playSound(int way) {
        // Sends only the bits for way, replacing the current state rather than adding to it:
        // playing WAY_LEFT while both ring leaves only the left ringing.
        sendRingState(wayBits(way), way);
    }

    /**
     * 两边都停
     */
    public void stopSound() {
        if (mTargetDevAddress == null) {
            return;
        }
        sendRingState(0, WAY_ALL);
    }

    /**
     * 只停 way 这一边，另一边照旧
     */
    public void stopSound(int way) {
        // Clears way's bits from the current state. With both ringing (0x03), stopping WAY_LEFT
        // sends 0x03 & ~0x01 = 0x02, so the right keeps ringing. WAY_ALL clears both.
        sendRingState(ringState & ~wayBits(way), way);
    }

    private static int wayBits(int way) {
        switch (way) {
            case WAY_LEFT:
                return RING_LEFT;
            case WAY_RIGHT:
                return RING_RIGHT;
            // Any value other than WAY_LEFT or WAY_RIGHT, WAY_ALL included, means both sides.
            default:
                return RING_LEFT | RING_RIGHT;
        }
    }

    private void sendRingState(int state, int way) {
        // With no valid target address, nothing is sent and no status is posted.
        if (!BluetoothAdapter.checkBluetoothAddress(mTargetDevAddress)) {
            return;
        }
        // The state byte sits between command 0x60 and 0x61: ringing the right side only gives AA
        // F0 60 02 61 55.
        byte[] bytes = new byte[]{(byte) 0xAA, (byte) 0xF0, (byte) 0x60, (byte) state, (byte) 0x61, 0x55};
        if (D12Manager.getInstance().sendCustomData(BluetoothUtil.getRemoteDevice(mTargetDevAddress), bytes)) {
            // ringState follows the device only when the send succeeds; on failure the old state
            // stays.
            ringState = state;
        }
        // Posted even after a failed send, so observers redraw from the unchanged state.
        postPlayStatus(way);
    }

    private void postPlayStatus(int way) {
        playSoundStatusMLD.postValue(ringState);
        playSoundStatusUsMLD.postValue(new PlaySoundStatus(way));
    }

    /**
     * 正在使用的设备的历史记录
     */
    public HistoryBluetoothDevice getConnectedHistoryBtRecord() {
        // Null when initData has not run or nothing is connected. Otherwise the record is looked
        // up by the connected device's address.
        if (bluetoothManager == null || bluetoothManager.getConnectedDevice() == null) {
            return null;
        }
        return getHistoryBtRecordByAddress(bluetoothManager.getConnectedDevice().getAddress());
    }

    public HistoryBluetoothDevice getHistoryBtRecordByAddress(String address) {
        if (bluetoothManager == null || address == null) {
            return null;
        }
        List<HistoryBluetoothDevice> list = bluetoothManager.getHistoryBluetoothDeviceList();
        if (list == null) {
            return null;
        }
        // Linear search that returns the first record whose address matches exactly, or null if
        // none does.
        for (HistoryBluetoothDevice device : list) {
            if (address.equals(device.getAddress())) {
                return device;
            }
        }
        return null;
    }

    /**
     * 设备连接着时手机最后的位置，没有时为 null
     */
    public Latlon getLastLocation(String address) {
        // Keys are stored by the location listener, so an address never connected during this view
        // model's life gives null.
        return address == null ? null : lastLocations.get(address);
    }

    /** 地图开关（是否用天地图）；后台没有这项时为 null，用高德 */
    public MutableLiveData<MapSwitchBean> getMapSwitchMLD() {
        return mapSwitchMLD;
    }

    /** 响铃状态变化，值为正在响的声道位 */
    public MutableLiveData<Integer> getPlaySoundStatusMLD() {
        return playSoundStatusMLD;
    }

    /** 响铃状态变化，带上这次操作的声道 */
    public MutableLiveData<PlaySoundStatus> getPlaySoundStatusUsMLD() {
        return playSoundStatusUsMLD;
    }

    public MutableLiveData<DeviceConnectionData> getConnectionDataMLD() {
        return connectionDataMLD;
    }

    public MutableLiveData<LocationChange> getLocationChangeMLD() {
        return locationChangeMLD;
    }

    public MutableLiveData<HistoryBluetoothDevice> getRemoveHistoryDeviceMLD() {
        return removeHistoryDeviceMLD;
    }

    public MutableLiveData<TwsStatus> getTwsStatusMLD() {
        return twsStatusMLD;
    }

    /** 已连接设备的图片；后台没有这项时不发 */
    public MutableLiveData<DevicePicBean> getConnectedDevicePicInfo() {
        return connectedDevicePicInfo;
    }

    /** 点击位置、设备图时发 true */
    public MutableLiveData<Boolean> getMapMLD() {
        return mapMLD;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Undoes the registrations made in initData. The Bluetooth listener is removed only if
        // initData set the manager.
        if (bluetoothManager != null) {
            bluetoothManager.removeEventListener(eventCallback);
        }
        LocationHelper.getInstance().unregisterOnLocationListener(locationListener);
    }

    /** 响铃状态变化的声道：0 两耳，1 左耳，2 右耳 */
    public static class PlaySoundStatus {
        /**
         * The WAY_* value passed to the ring call, or WAY_ALL after a disconnect reset.
         */
        private final int device;

        public PlaySoundStatus(int device) {
            this.device = device;
        }

        public int getDevice() {
            return device;
        }
    }

    /** 手机位置变化，device 为正在定位的设备 */
    public static class LocationChange {
        private final BluetoothDevice device;
        private final Location location;

        public LocationChange(BluetoothDevice device, Location location) {
            this.device = device;
            this.location = location;
        }

        public BluetoothDevice getDevice() {
            return device;
        }

        public Location getLocation() {
            return location;
        }
    }

    /** 双耳互连状态 */
    public static class TwsStatus {
        private final BluetoothDevice device;
        private final boolean twsConnected;

        public TwsStatus(BluetoothDevice device, boolean twsConnected) {
            this.device = device;
            this.twsConnected = twsConnected;
        }

        public BluetoothDevice getDevice() {
            return device;
        }

        public boolean getTwsConnected() {
            return twsConnected;
        }
    }
}
