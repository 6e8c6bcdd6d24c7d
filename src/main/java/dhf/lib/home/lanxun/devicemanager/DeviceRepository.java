/*
 * Holds the active earbuds of device type 6 as LiveData. The value comes from the Bluetooth device
 * passed to update and that device's row in the common device table.
 */
package dhf.lib.home.lanxun.devicemanager;

import android.bluetooth.BluetoothDevice;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dhf.lib.base.db.DbHelper;
import dhf.lib.base.db.entity.CommonDevice;
import dhf.lib.home.lanxun.models.ABEarbuds;

/**
 * 当前连接着的蓝讯耳机（设备表里类型 6），没有时为 null
 */
public class DeviceRepository {
    private static final int DEV_TYPE_LANXUN = 6;

    private final MutableLiveData<ABEarbuds> activeDevice = new MutableLiveData<>();

    public LiveData<ABEarbuds> getActiveDevice() {
        return activeDevice;
    }

    /**
     * 连接着的设备变了：是蓝讯耳机时成为当前设备，否则（或为 null）清空
     */
    public void update(BluetoothDevice device) {
        // The type comes from the stored CommonDevice row, so a device with no row counts as not
        // type 6.
        CommonDevice commonDevice = device == null ? null : DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(device.getAddress());
        ABEarbuds current = activeDevice.getValue();
        if (commonDevice == null || commonDevice.getDevType() != DEV_TYPE_LANXUN) {
            // setValue runs only on a real change, so observers are not told twice about the same
            // state; LiveData.setValue must be called on the main thread.
            if (current != null) activeDevice.setValue(null);
        } else if (current == null || !current.getAddress().equals(device.getAddress())) {
            activeDevice.setValue(new ABEarbuds(device));
        }
    }
}
