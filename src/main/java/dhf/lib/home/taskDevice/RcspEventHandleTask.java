/*
 * Receives RCSP SDK events for the earbuds and passes them on. onConnection posts every status
 * change to two bus keys. On a connect it registers mBatteryCallback with the custom-command
 * parser and sends a battery query, whose parsed reply mBatteryCallback writes to the repository
 * and widget. Only the device D12Manager reports as in use is saved to the device table and asked
 * for its advertising info. On a disconnect the phone's location is saved, and once no headset is
 * left connected the shared call, parser, chip and battery state is reset.
 */
package dhf.lib.home.taskDevice;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.jieli.bluetooth.bean.command.tws.GetADVInfoCmd;
import com.jieli.bluetooth.bean.parameter.GetADVInfoParam;
import com.jieli.bluetooth.bean.response.TargetInfoResponse;
import com.jieli.bluetooth.impl.JL_BluetoothManager;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.DhfApp;
import dhf.lib.base.base.Injection;
import dhf.lib.base.base.MyRepository;
import dhf.lib.base.bean.DeviceBatteryInfo;
import dhf.lib.base.bean.DeviceConnectionData;
import dhf.lib.base.db.DbHelper;
import dhf.lib.base.db.entity.CommonDevice;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.base.utils.KLog;
import dhf.lib.base.utils.LiveDataBus;
import dhf.lib.home.bean.EarBatteryBean;
import dhf.lib.home.manager.D12Manager;
import dhf.lib.home.utils.UIHelper;
import dhf.lib.home.utils.customcmd.CustomCmdParsesCallback;
import dhf.lib.home.utils.customcmd.CustomCmdParsesHelper;
import dhf.lib.home.utils.customcmd.ParsesHelper;

/**
 * 杰理 RCSP 事件：连接状态发到总线（"BTRcspEventCallback"、"RecordmConnectionMLD"）并更新仓库里
 * 耳机的芯片与电量（桌面电量小部件读这两项）；连上的耳机记入设备表和缓存地址，并查询它的广播信息（寻找耳机读）；
 * 断开时记下手机位置（寻找耳机用）；设备数据交给自定义指令解析，语音数据交给录音。
 */
public class RcspEventHandleTask extends BTRcspEventCallback {
    /** 连接状态：0 断开，1 已连接 */
    private static final int CONNECTION_DISCONNECT = 0;
    /**
     * Any other status is only posted to the bus; neither the connect branch nor the disconnect
     * branch runs for it.
     */
    private static final int CONNECTION_OK = 1;
    /** 已连接耳机的芯片：杰理；-1 为未连接 */
    private static final int CHIP_JIELI = 0;
    private static final int CHIP_NONE = -1;
    /** 查询耳机电量 */
    private static final byte[] CMD_GET_BATTERY = {(byte) 0xAA, (byte) 0xF0, (byte) 0x90, 0x00, (byte) 0x91, 0x55};
    /** 设备表里的耳机类型：2 为杰理耳机（D12） */
    public static final int DEV_TYPE_EARBUDS = 2;
    /** 广播信息只有查询全部（掩码 0xFFFFFFFF）时 SDK 才保存 */
    private static final int ADV_MASK_ALL = 0xFFFFFFFF;
    /**
     * Passed to sendCommandAsync with a null callback, so the command's result is not handled
     * here.
     */
    private static final int ADV_TIMEOUT_MS = 3000;

    private static volatile RcspEventHandleTask instance;

    /** 添加设备页选的设备类型，新连上的设备按它记入设备表 */
    private volatile int mAddDevType = DEV_TYPE_EARBUDS;

    public static RcspEventHandleTask getInstance() {
        if (instance == null) {
            synchronized (RcspEventHandleTask.class) {
                if (instance == null) {
                    instance = new RcspEventHandleTask();
                }
            }
        }
        return instance;
    }

    /**
     * Turns a parsed battery reply into a DeviceBatteryInfo of type 2, stores it in the repository
     * and refreshes the widget. It uses setValue, so it relies on the parser calling back on the
     * main thread.
     */
    private final CustomCmdParsesCallback mBatteryCallback = new CustomCmdParsesCallback() {
        @Override
        public void onEarBattery(EarBatteryBean bean) {
            DeviceBatteryInfo info = new DeviceBatteryInfo();
            info.setType(2);
            info.setLeftBattery(bean.getLeftBattery());
            info.setRightBattery(bean.getRightBattery());
            Injection.provideMyRepository().connectEarbudsBatteryInfo.setValue(info);
            updateWidget();
        }
    };

    public void setAddDevType(int devType) {
        mAddDevType = devType;
    }

    @Override
    public void onConnection(BluetoothDevice device, int status) {
        KLog.d("RcspEventHandleTask", "onConnection - " + (device == null ? null : device.getAddress()) + "," + status);
        // Only the in-use device is saved and queried; a connect from any other device still runs
        // the bus posts and battery steps below.
        if (status == CONNECTION_OK && device != null && device.equals(D12Manager.getInstance().getUsingDevice())) {
            saveDevice(device);
            JL_BluetoothManager.getInstance(BaseApplication.getInstance())
                    .sendCommandAsync(device, new GetADVInfoCmd(new GetADVInfoParam(ADV_MASK_ALL)), ADV_TIMEOUT_MS, null);
        }
        // Posted for every status, including disconnects and a null device, so observers of both
        // keys must handle those cases.
        DeviceConnectionData data = new DeviceConnectionData(device, status);
        LiveDataBus.get("BTRcspEventCallback", DeviceConnectionData.class).post(data);
        LiveDataBus.get("RecordmConnectionMLD", DeviceConnectionData.class).post(data);
        MyRepository repository = Injection.provideMyRepository();
        if (status == CONNECTION_OK) {
            CustomCmdParsesHelper helper = CustomCmdParsesHelper.getInstance();
            // The parser is initialised on the first connect and reused on later ones.
            if (!helper.isInit()) {
                helper.initByCommonEarbuds(BaseApplication.getInstance());
            }
            helper.registerCustomCmdParsesCallback(RcspEventHandleTask.class, mBatteryCallback);
            repository.connectEarbudsChip.setValue(CHIP_JIELI);
            updateWidget();
            // The parsed answer to this query reaches mBatteryCallback.onEarBattery.
            D12Manager.getInstance().sendDataToCommonEarbudsNoNotifinl(CMD_GET_BATTERY);
        } else if (status == CONNECTION_DISCONNECT && device != null) {
            UIHelper.saveDisconnectLocation(BaseApplication.getInstance(), device.getAddress());
        }
        // Separate from the branch above so one device dropping does not clear shared state while
        // another headset is still connected. The chip becomes CHIP_NONE and the battery null
        // before the widget refresh reads them.
        if (status == CONNECTION_DISCONNECT && !D12Manager.getInstance().isHeadsetConnected()) {
            D12Manager.getInstance().setCalling(false);
            CustomCmdParsesHelper.getInstance().clearCommEarbuds();
            repository.connectEarbudsChip.setValue(CHIP_NONE);
            repository.connectEarbudsBatteryInfo.setValue(null);
            updateWidget();
        }
    }

    @Override
    public void onDeviceData(BluetoothDevice device, byte[] data) {
        ParsesHelper.getInstance().parses(data);
    }

    @Override
    public void onDeviceVoiceData(BluetoothDevice device, byte[] data) {
        D12Manager.getInstance().onVoiceData(device, data);
    }

    /**
     * 正在使用的耳机记入设备表（已有的保留名称和类型）并缓存为最近连接的地址
     */
    private void saveDevice(BluetoothDevice device) {
        String address = device.getAddress();
        DbHelper.CommonDeviceDao dao = DbHelper.getInstance().getCommonDeviceDao();
        // An existing row is left untouched, so a known device keeps its stored name and type; the
        // address is cached in both cases.
        if (dao.getDeviceByAddress(address) == null) {
            TargetInfoResponse info = JL_BluetoothManager.getInstance(BaseApplication.getInstance()).getDeviceInfo(device);
            // The name comes from the SDK's target info when it has one, otherwise from the
            // Bluetooth name, or the address if there is none.
            String name = info == null || TextUtils.isEmpty(info.getName()) ? UIHelper.getDeviceName(device) : info.getName();
            dao.insert(new CommonDevice(address, name, mAddDevType));
        }
        CacheUtil.setDeviceAddress(address);
    }

    private static void updateWidget() {
        // Skipped when no base function is set, so the widget keeps showing its previous state.
        if (DhfApp.mBaseFunction != null) {
            DhfApp.mBaseFunction.updateBatteryAppWidgetStatus(BaseApplication.getInstance());
        }
    }
}
