/*
 * View model that keeps a DeviceRepository in step with connection events and sends find-device
 * frames to its active earbuds. The constructor seeds the repository from D12Manager's current
 * headset state. It then observes the "BTRcspEventCallback" bus with observeForever, so release
 * must be called to remove that observer. sendRequest does nothing while no earbuds are active.
 */
package dhf.lib.home.lanxun.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import dhf.lib.base.base.MyBaseViewModel;
import dhf.lib.base.base.MyRepository;
import dhf.lib.base.bean.DeviceConnectionData;
import dhf.lib.base.utils.LiveDataBus;
import dhf.lib.home.lanxun.devicemanager.DeviceRepository;
import dhf.lib.home.lanxun.devicemanager.cmd.request.FindDeviceRequest;
import dhf.lib.home.lanxun.models.ABEarbuds;
import dhf.lib.home.manager.D12Manager;

/**
 * 蓝讯耳机：当前设备跟着连接状态更新，请求以自定义指令发给它
 */
public class LxBaseViewModel extends MyBaseViewModel<MyRepository> {
    public final DeviceRepository deviceRepository = new DeviceRepository();

    private final Observer<DeviceConnectionData> mConnectionObserver = data -> {
        // Status 1 looks up the device now in use rather than the event's device; status 0 clears
        // only when the event names the active earbuds; other statuses are ignored.
        if (data.getStatus() == 1) {
            deviceRepository.update(D12Manager.getInstance().getUsingDevice());
        } else if (data.getStatus() == 0) {
            ABEarbuds active = deviceRepository.getActiveDevice().getValue();
            if (active != null && data.getDevice() != null && active.getAddress().equals(data.getDevice().getAddress())) {
                deviceRepository.update(null);
            }
        }
    };

    public LxBaseViewModel(@NonNull Application application, MyRepository model) {
        super(application, model);
        deviceRepository.update(D12Manager.getInstance().isHeadsetConnected() ? D12Manager.getInstance().getUsingDevice() : null);
        // observeForever is not bound to a lifecycle, so the observer stays registered until
        // release removes it.
        LiveDataBus.get("BTRcspEventCallback", DeviceConnectionData.class).observeForever(mConnectionObserver);
    }

    public void sendRequest(FindDeviceRequest request) {
        ABEarbuds active = deviceRepository.getActiveDevice().getValue();
        if (active != null) {
            // The frame goes through D12Manager.sendCustomData, which does not send to a device
            // that is not connected and certified.
            D12Manager.getInstance().sendCustomData(active.getDevice(), request.getData());
        }
    }

    public void release() {
        LiveDataBus.get("BTRcspEventCallback", DeviceConnectionData.class).removeObserver(mConnectionObserver);
    }
}
