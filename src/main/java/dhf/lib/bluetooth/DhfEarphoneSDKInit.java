/*
 * Initializes the RCSP Bluetooth controller once, setting the global BLE or SPP connect timeout
 * before starting it with device authentication and multi-device support enabled.
 */
package dhf.lib.bluetooth;

import android.content.Context;

import com.jieli.bluetooth.bean.BluetoothOption;
import com.jieli.bluetooth.constant.BluetoothConstant;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

public class DhfEarphoneSDKInit {

    public static void init(Context context) {

        // Later calls skip this block, so the timeout is only written before the first init.
        if (!RCSPController.isInit()) {
            //配置等待连接的超时时长,单位ms
            BluetoothConstant.CONNECT_BLE_OR_SPP_TIMEOUT = 10100; //可以根据自己设备连接的时长做适当的调整


            RCSPController.init(context, BluetoothOption.createDefaultOption()
                .setPriority(0)
                .setUseDeviceAuth(true) // 是否使用设备认证
                .setUseMultiDevice(true));
        }
    }
}
