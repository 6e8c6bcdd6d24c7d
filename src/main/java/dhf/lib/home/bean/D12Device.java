/*
 * Groups one bean per custom command for a pair of earbuds. Each bean is created once and the
 * getters always return that same instance, so callers update state in place. The case's address
 * comes from the earbuds' MAC report through initDeviceByMAcAddress, and getStorehouseDevice turns
 * it into a BluetoothDevice.
 */
package dhf.lib.home.bean;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

/**
 * 一副耳机连同它的充电仓：各条自定义指令的最新状态，以及耳机上报的仓地址。
 */
public class D12Device {
    private final PhoneCallerBean phoneCallerBean = new PhoneCallerBean();
    private final ClearBindBean clearBindBean = new ClearBindBean();
    private final EarBatteryBean earBatteryBean = new EarBatteryBean();
    private final MusicBean musicBean = new MusicBean();
    private final AncBean ancBean = new AncBean();
    private final EQBean eqBean = new EQBean();
    private final WorkModeBean workModeBean = new WorkModeBean();
    private final FindEarBean findEarBean = new FindEarBean();
    private final MacAddressBean macAddressBean = new MacAddressBean();
    /**
     * Null until initDeviceByMAcAddress runs.
     */
    private String storehouseAddress;

    /** 按耳机上报的地址确定仓 */
    public void initDeviceByMAcAddress(MacAddressBean bean) {
        // Copies the address reference out of the bean, so if the bean's address is set again
        // later, the stored case address stays the same.
        storehouseAddress = bean.getMacAddress();
    }

    /** 仓的蓝牙设备，地址未知或无效时为 null */
    public BluetoothDevice getStorehouseDevice() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A device without a Bluetooth adapter also gives null. checkBluetoothAddress only accepts
        // the upper-case, colon-separated form, so a lower-case address returns null as well.
        if (adapter == null || TextUtils.isEmpty(storehouseAddress) || !BluetoothAdapter.checkBluetoothAddress(storehouseAddress)) {
            return null;
        }
        // getRemoteDevice returns an object for any valid address, even when the case is not
        // nearby or paired.
        return adapter.getRemoteDevice(storehouseAddress);
    }

    public PhoneCallerBean getPhoneCallerBean() {
        return phoneCallerBean;
    }

    public ClearBindBean getClearBindBean() {
        return clearBindBean;
    }

    public EarBatteryBean getEarBatteryBean() {
        return earBatteryBean;
    }

    public MusicBean getMusicBean() {
        return musicBean;
    }

    public AncBean getAncBean() {
        return ancBean;
    }

    public EQBean getEQBean() {
        return eqBean;
    }

    public WorkModeBean getWorkModeBean() {
        return workModeBean;
    }

    public FindEarBean getFindEarBean() {
        return findEarBean;
    }

    public MacAddressBean getMacAddressBean() {
        return macAddressBean;
    }
}
