/*
 * Abstract base for map pages that draw no map. Instead, a placeholder shows two text lines: where
 * the device was last seen and where the phone is. initData reads the device address from the
 * arguments, names the map with the subclass's string resource and fills the device line.
 * initViewObservable then hooks into the SearchDeviceViewModel of a parent SearchDeviceFragment.
 * It refreshes the phone line on location changes and the device line on connection or map events.
 * showDevice checks the current connection first, then the stored location history.
 */
package dhf.lib.home.fragment;

import android.location.Location;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.utils.BluetoothUtil;

import java.util.List;
import java.util.Locale;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.base.MyBaseFragment;
import dhf.lib.base.base.MyBaseViewModel;
import dhf.lib.base.bean.LocationInfo;
import dhf.lib.home.R;
import dhf.lib.home.utils.UIHelper;
import dhf.lib.home.viewModel.SearchDeviceViewModel;

/**
 * 地图的替身（谷歌地图、高德、天地图的渲染在这里跑不了）：一块占位底色代替地图，用文字写出耳机最后的位置
 * （连着时就在手机这里，没连时为断开时记下的位置）和手机的位置。位置跟着查找设备页的 ViewModel 变化。
 */
public abstract class StandInMapFragment<V extends ViewDataBinding> extends MyBaseFragment<V, MyBaseViewModel> {
    /**
     * Comes from the "key_search_device_addr" argument and is null when there are no arguments,
     * which keeps the device line unknown.
     */
    private String mAddress;
    private TextView tvDevice;
    private TextView tvPhone;

    /** 地图的名字 */
    protected abstract int getMapName();

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initData() {
        super.initData();
        mAddress = getArguments() == null ? null : getArguments().getString("key_search_device_addr");
        View root = binding.getRoot();
        ((TextView) root.findViewById(R.id.tv_map_name)).setText(getString(R.string.home_map_stand_in, getString(getMapName())));
        tvDevice = root.findViewById(R.id.tv_map_device);
        tvPhone = root.findViewById(R.id.tv_map_phone);
        // The phone line starts as unknown and changes only when a location arrives from the
        // parent's view model.
        tvPhone.setText(R.string.home_map_phone_unknown);
        showDevice();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Without a SearchDeviceFragment parent, no observers are added: the phone line stays
        // unknown and the device line is set only once, in initData.
        if (!(getParentFragment() instanceof SearchDeviceFragment)) return;
        // The parent fragment is the owner here, so this fragment gets the view model held for the
        // parent, not one of its own.
        SearchDeviceViewModel searchViewModel = new ViewModelProvider(getParentFragment()).get(SearchDeviceViewModel.class);
        searchViewModel.getLocationChangeMLD().observe(getViewLifecycleOwner(), change -> {
            Location location = change.getLocation();
            // A change with no location leaves the previous phone text in place.
            if (location != null) {
                tvPhone.setText(getString(R.string.home_map_phone_at, latLon(location.getLatitude(), location.getLongitude())));
            }
        });
        // Connection and map events carry values that are ignored; both only rerun showDevice.
        searchViewModel.getConnectionDataMLD().observe(getViewLifecycleOwner(), data -> showDevice());
        searchViewModel.getMapMLD().observe(getViewLifecycleOwner(), show -> showDevice());
    }

    /** 连着的耳机在手机这里；否则是最近一次断开时记下的位置 */
    private void showDevice() {
        if (TextUtils.isEmpty(mAddress)) {
            tvDevice.setText(R.string.home_map_device_unknown);
            return;
        }
        RCSPController controller = RCSPController.getInstance();
        // A connected device is shown as being at the phone, so no stored location is read.
        if (controller != null && controller.isDeviceConnected(BluetoothUtil.getRemoteDevice(mAddress))) {
            tvDevice.setText(R.string.home_map_device_here);
            return;
        }
        // Only the address is set on the HistoryBluetoothDevice used as the lookup key.
        List<LocationInfo> list = UIHelper.getLocationInfosByHistoryDevice(new HistoryBluetoothDevice().setAddress(mAddress));
        if (list.isEmpty()) {
            tvDevice.setText(R.string.home_map_device_unknown);
        } else {
            // The first list entry is the one shown, with its update time turned into text by
            // UIHelper.descriptiveData.
            LocationInfo last = list.get(0);
            tvDevice.setText(getString(R.string.home_map_device_at, latLon(last.getLatitude(), last.getLongitude()),
                    UIHelper.descriptiveData(BaseApplication.getInstance(), last.getUpdateTime())));
        }
    }

    private static String latLon(double latitude, double longitude) {
        // Locale.US keeps a dot as the decimal separator in any device language; for example,
        // 31.2304 and 121.4737 give "31.23040, 121.47370".
        return String.format(Locale.US, "%.5f, %.5f", latitude, longitude);
    }
}
