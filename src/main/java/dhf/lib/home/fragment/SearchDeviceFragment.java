/*
 * Shows the search screen for locating a headset: a map child fragment, a bottom panel of child
 * fragments, header labels for device name and online state, and the device's last known address,
 * with actions to ring the earbuds or open an external navigation app. initData reads the target
 * address and images from the arguments and builds the child fragments. initViewObservable then
 * routes LiveData from the view model, LocationHelper and the LxBaseViewModel repository into
 * updateHistoryDeviceUI and updateDeviceLocationUI, which set mTargetDevAddress and
 * mTargetLocation. The fields jumpLa, jumpLo and jumpStrAddress are filled by location updates and
 * read by toMaps and the open map methods.
 */
package dhf.lib.home.fragment;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.tool.DeviceStatusManager;
import com.jieli.bluetooth.utils.BluetoothUtil;
import com.jieli.component.utils.ToastUtil;
import com.jieli.jl_dialog.Jl_Dialog;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.base.Injection;
import dhf.lib.base.base.MyBaseFragment;
import dhf.lib.base.bean.Latlon;
import dhf.lib.base.bean.LocationInfo;
import dhf.lib.base.bean.MapSwitchBean;
import dhf.lib.base.db.DbHelper;
import dhf.lib.base.db.entity.CommonDevice;
import dhf.lib.base.utils.AppUtil;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.base.utils.KLog;
import dhf.lib.base.utils.ToastUtils;
import dhf.lib.home.BR;
import dhf.lib.home.R;
import dhf.lib.home.databinding.FragmentSearchDeviceBinding;
import dhf.lib.home.lanxun.devicemanager.cmd.request.FindDeviceRequest;
import dhf.lib.home.lanxun.models.ABEarbuds;
import dhf.lib.home.lanxun.viewmodels.LxBaseViewModel;
import dhf.lib.home.utils.LocationHelper;
import dhf.lib.home.utils.MapUtil;
import dhf.lib.home.utils.UIHelper;
import dhf.lib.home.viewModel.SearchDeviceViewModel;

import java.util.List;

/**
 * 设备搜索业务
 *
 */
public class SearchDeviceFragment extends MyBaseFragment<FragmentSearchDeviceBinding, SearchDeviceViewModel> {
    /**
     * Delay in milliseconds before the TWS-disconnect refresh runs. Any newer TWS status cancels
     * the pending refresh, so a drop followed by a reconnect within this window produces only the
     * connected refresh.
     */
    private static final int DELAY_UPDATE = 6050;

    /**
     * Handler message codes. The first carries a Location to turn into an address; the second
     * carries a BluetoothDevice whose TWS disconnect should refresh the location UI.
     */
    private static final int MSG_UPDATE_LOCATION_INFO = 0x3C4;
    private static final int MSG_UPDATE_TWS_DISCONNECT_UI = 0x3C5;

    /**
     * Argument key. When true, the back icon is hidden, and the activity is no longer finished
     * when the target history device is removed or when a device-type-6 record has no active
     * earbuds.
     */
    public static final String HIDE_SEARCH_BACK_ICON = "hide_search_back_icon";
    private static final int MAP_DISPLAY_ZOOM_LEVEL = 17;
    private boolean isHideBack;
    /**
     * Address of the device being searched for. setTargetDevAddress also passes it to the view
     * model, while the mConnectionDataMLD observer assigns it directly.
     */
    private String mTargetDevAddress;
    /**
     * Last known coordinates of the device. findTargetLocation fills it only while it is null, and
     * updateLocationMsgUI overwrites its values in place.
     */
    private Latlon mTargetLocation;
    /**
     * Channel being rung, as in the playSoundByWay doc: 0 both, 1 left, 2 right. onDestroyView
     * resets it to 0.
     */
    private int playWay = 0; //0 or 1 or 2

    /**
     * Becomes true once the user presses play in the tips dialog. Until then, playHeadsetSound
     * shows the dialog instead of playing.
     */
    private boolean isShowedPlaySoundTipsDialog;
    private Jl_Dialog mPlaySoundTipsDialog;
    /**
     * Address handed to the map fragment and used to load commonDevice. It is replaced by
     * connection updates and active-device updates.
     */
    private String locationMac;
    /**
     * Image URL handed to the map fragment. It starts from the cached device image and is replaced
     * by the argument URL or by the connected device's large picture.
     */
    private String locationImgUrl = CacheUtil.getDeviceImg();

    FragmentManager fragmentManager = null;
    FragmentTransaction transaction = null;
    /**
     * True only when initMapFragment installed AMapFragment.
     */
    private boolean useAMap;
    /**
     * Coordinates copied from mTargetLocation by updateLocationMsgUI and used for address lookups
     * and external navigation. Both stay 0 until the first location fix is handled.
     */
    public double jumpLa=0;
    public double jumpLo=0;
    /**
     * Database record for locationMac. Device type 6 sends updateHistoryDeviceUI into its own
     * branch and is required by getLanXunIsOnline.
     */
    private CommonDevice commonDevice;
    Boolean isOne=false;
    /**
     * Bottom-panel fragments created by initFragment. The ring fragment is handed to the main
     * fragment rather than added to the container here.
     */
    SearchBottomMainFragment mainFragment;
    SearchBottomRingUSFragment ringFragment;
    public boolean btnStatus;

    /**
     * The callback handles both message codes and returns false, so the plain Handler's own empty
     * handleMessage also runs.
     */
    private final Handler mHandler = new Handler(message -> {
        switch (message.what) {
            case MSG_UPDATE_LOCATION_INFO:
                // The only sender, the location observer, posts a non-null Location, but the cast
                // still tolerates a null obj.
                Location location = (Location) message.obj;
                if (location != null) {
                    updateLocationMsgUI(location);
                }
                break;
            case MSG_UPDATE_TWS_DISCONNECT_UI:
                // Reached after DELAY_UPDATE with no newer TWS status, or early when a location
                // update for the target device flushes the pending message.
                if (message.obj instanceof BluetoothDevice) {
                    BluetoothDevice device = (BluetoothDevice) message.obj;
                    if (viewModel.isTargetDevice(device)) {
                        if (viewModel != null) {
                            updateDeviceLocationUI();
                        }
                    }
                }
                break;
        }
        return false;
    });

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_search_device;
    }

    @Override
    public int initVariableId() {
        // Binding variable id under which the base fragment binds the view model into the layout.
        return BR.searchDeviceViewModel;
    }


    /**
     * 生命周期
     *
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 保存状态
     *
     * @param outState
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the shared LocationHelper listener whenever the fragment pauses.
        LocationHelper.getInstance().unEnableLocationListener();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Passing the current playWay makes playSoundByWay take its same-channel branch and call
        // stopSound, provided the target is still connected.
        if (viewModel != null && viewModel.isPlayingSound(mTargetDevAddress)) {
            playSoundByWay(mTargetDevAddress, playWay);
        }
        super.onDestroyView();
        // Stops sound unconditionally as well, which covers the case where playSoundByWay's
        // connection checks fail.
        viewModel.stopSound();
        setTargetDevAddress(null);
        dismissPlaySoundTipsDialog();
        // Drops pending location and TWS messages so that none of them touch the destroyed
        // binding.
        mHandler.removeCallbacksAndMessages(null);
        playWay = 0;
        isShowedPlaySoundTipsDialog = false;
        // Releases the LxBaseViewModel created in initData; the next initData creates a new one.
        lxBaseViewModel.release();
    }

    /**
     * 初始化界面或者数据
     */
    @Override
    public void initData() {
        super.initData();
        long start = System.currentTimeMillis();
        // lxBaseViewModel must exist before initViewObservable reads its deviceRepository.
        lxBaseViewModel = new LxBaseViewModel(requireActivity().getApplication(), Injection.provideMyRepository());
        viewModel.initData(requireActivity());
        Bundle bundle = getArguments();
        if (bundle != null) {
            locationMac = bundle.getString("key_search_device_addr");
            commonDevice = DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(locationMac);
            String url_a = bundle.getString("key_search_device_url");
            String main_url_b = bundle.getString("key_main_device_url");
            // Loads the main device image into the header. The headphone drawable is shown if the
            // load fails.
            Glide.with(requireActivity()).asBitmap().load(main_url_b).centerInside().diskCacheStrategy(DiskCacheStrategy.DATA).error(R.drawable.home_icon_headphones).into(binding.ivDeviceImg);
            locationImgUrl = url_a;
            // Only a valid Bluetooth address string becomes the target. For example,
            // "AA:BB:CC:11:22:33" passes, while lowercase hex or an empty string fails and leaves
            // mTargetDevAddress unchanged.
            if (BluetoothAdapter.checkBluetoothAddress(locationMac)) {
                setTargetDevAddress(locationMac);
            }
            isHideBack = bundle.getBoolean(HIDE_SEARCH_BACK_ICON, false);
            if (isHideBack) {
                binding.ivBack.setVisibility(View.GONE);
            }
        }
        isOne=true;
        setListener();
        // Order matters here. The map fragment needs locationMac and locationImgUrl, the bottom
        // panel takes mTargetDevAddress at construction, and only then are the header labels
        // filled.
        initMapFragment();
        initFragment();
        updateHistoryDeviceUI();
        intNote();

    }
    /**
     * Picks the map fragment. With a language other than "zh" and the AMap switch off,
     * GoogleMapFragment is used. Otherwise TianMapFragment is used when the view model's map
     * switch says so, and AMapFragment when it does not or when that value is still null. For
     * example, "en" with the switch off gives Google, and "zh" with no switch value gives AMap.
     */
    private void initMapFragment() {
        Bundle args = new Bundle();
        args.putString("key_search_device_addr", locationMac);
        args.putString("key_map_show_img", locationImgUrl);
        boolean enableUseGoogleMap = !CacheUtil.getCurrentLanguage().equals("zh") && !BaseApplication.getBaseInstance().getDhfSwitch().isAMapToUse();
        if (enableUseGoogleMap) {
            useAMap = false;
            replaceFragmentReload(R.id.fl_fragment_map, GoogleMapFragment.class.getCanonicalName(), args);
        } else {
            MapSwitchBean mapSwitchBean = viewModel.getMapSwitchMLD().getValue();
            if (mapSwitchBean != null && mapSwitchBean.isTianDiTu()) {
                useAMap = false;
                replaceFragmentReload(R.id.fl_fragment_map, TianMapFragment.class.getCanonicalName(), args);
            } else {
                useAMap = true;
                replaceFragmentReload(R.id.fl_fragment_map, AMapFragment.class.getCanonicalName(), args);
            }
        }
    }

    private ABEarbuds mABEarbuds;
    private LxBaseViewModel lxBaseViewModel;

    /**
     * Returns true only when an active earbuds object exists and the stored record has device type
     * 6.
     */
    public boolean getLanXunIsOnline() {
        boolean res = false;
        if (mABEarbuds != null && commonDevice !=null && commonDevice.getDevType() == 6) {
            res =  true;
        }
        return res;
    }

    /**
     * Sends a FindDeviceRequest for one side through lxBaseViewModel. It does nothing when no
     * earbuds are active.
     */
    public void sendLanXunFindEar(boolean isLeft) {
        if (mABEarbuds != null ) {
            FindDeviceRequest request = new FindDeviceRequest(isLeft);
            lxBaseViewModel.sendRequest(request);
        }
    }

    /**
     * Wires the note icon to open the note dialog.
     */
    private void intNote() {
        binding.ivSearchNote.setOnClickListener(v -> {
            showQrcodeDialog();
        });
    }

    /**
     * Shows or hides the six header views together. GONE is used so that hidden views take no
     * layout space.
     */
    private void visibleNameAndIcon(boolean visible) {
        if (visible) {
            binding.tvDeviceName.setVisibility(View.VISIBLE);
            binding.ivDeviceImg.setVisibility(View.VISIBLE);
            binding.tvConnectStatus.setVisibility(View.VISIBLE);
            binding.ivLocation.setVisibility(View.VISIBLE);
            binding.tvDeviceStatusTips.setVisibility(View.VISIBLE);
            binding.tvSearchDeviceLocation.setVisibility(View.VISIBLE);
        } else {
            binding.tvDeviceName.setVisibility(View.GONE);
            binding.ivDeviceImg.setVisibility(View.GONE);
            binding.tvConnectStatus.setVisibility(View.GONE);
            binding.ivLocation.setVisibility(View.GONE);
            binding.tvDeviceStatusTips.setVisibility(View.GONE);
            binding.tvSearchDeviceLocation.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the note layout at 90% of the screen width, so a 1080 px wide screen gives a 972 px
     * dialog. The dialog is not cancelable, so only the OK button closes it.
     */
    public void showQrcodeDialog() {
        final Dialog dialog = new Dialog(getContext(), R.style.searchNoteDialog);
        final View dialogView = View.inflate(getContext(), R.layout.dialog_search_note, null);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        dialog.show();
        // The window's layout params are changed after show(), and the width is rounded from the
        // float product.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = Math.round(AppUtil.getScreenWidth(getActivity()) * 0.9f);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);
        dialogView.findViewById(R.id.btn_search_note_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Rebuilds the bottom panel for the current mTargetDevAddress. The picture-info observer calls
     * it again after removing the old fragments, so the new panel gets the new address.
     */
    private void initFragment() {
        fragmentManager = getChildFragmentManager();
        transaction = fragmentManager.beginTransaction();
        //创建Fragment实例并添加到容器中
        ringFragment = new SearchBottomRingUSFragment(fragmentManager, mTargetDevAddress, viewModel, binding.ivSearchBlack);
        mainFragment = new SearchBottomMainFragment(fragmentManager, ringFragment, binding.ivSearchBlack, this, mTargetDevAddress);
        // The main panel is added under the tag "frag1". The ring fragment is only passed in for
        // the main panel to show later.
        transaction.add(R.id.fl_search_container, mainFragment,"frag1");
        // The status refresh in initData runs before this commit, so the panel is refreshed again once it is in.
        transaction.runOnCommit(this::updateHistoryDeviceUI).commit();
        // The overlay closes the ring panel through the main fragment. It starts hidden.
        binding.ivSearchBlack.setOnClickListener(v -> {
            mainFragment.isShowRindFragemt(false);
        });
        binding.ivSearchBlack.setVisibility(View.GONE);
    }
    public void initFragmentNew(Boolean isOnline) {
    }

    private void addFragment(Fragment fragment,String fragmentName) {
        fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fl_search_container, fragment,fragmentName);
        transaction.commit();
    }

    /**
     * 初始化LiveData观察者
     */
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The value maps device addresses to address text. When it holds the target, the text is
        // shown and kept in jumpStrAddress for navigation. Otherwise, a lookup is requested for
        // jumpLa and jumpLo, which are 0 and 0 before the first fix. A null target also takes the
        // else branch.
        LocationHelper.getInstance().deviceLocationMsgMLD.observe(getViewLifecycleOwner(), addressStringHashMap -> {
            if (mTargetDevAddress!= null &&addressStringHashMap.containsKey(mTargetDevAddress)) {
                binding.tvSearchDeviceLocation.setText(addressStringHashMap.get(mTargetDevAddress));
                jumpStrAddress = addressStringHashMap.get(mTargetDevAddress);
            } else {
                LocationHelper.getInstance().getLocationMsg(getContext(), mTargetDevAddress, jumpLa,jumpLo);
            }
        });
        // Any change in play-sound status redraws the header, so the online labels and the ring
        // panel follow the sound state.
        viewModel.getPlaySoundStatusMLD().observe(getViewLifecycleOwner(), status -> updateHistoryDeviceUI());
        viewModel.getConnectionDataMLD().observe(getViewLifecycleOwner(), connectionData -> {
            // Every connection status except 3 refreshes both the header and the stored device
            // location.
            if (connectionData.getStatus() != 3) {
                updateHistoryDeviceUI();
                updateDeviceLocationUI();
            }
        });
        viewModel.getLocationChangeMLD().observe(getViewLifecycleOwner(), connectionInfo -> {
            Location location = connectionInfo.getLocation();
            BluetoothDevice device = connectionInfo.getDevice();
            if (location != null) {
                Latlon lastLocation = viewModel.getLastLocation(mTargetDevAddress);
                // The cached location of the target is preferred over the new fix. This value is
                // used only when no history record exists and earbuds are active.
                updateDeviceLocationUI(lastLocation == null ? new Latlon(location.getLatitude(), location.getLongitude()) : lastLocation);
                findTargetLocation();
                // The message is queued, so updateLocationMsgUI overwrites mTargetLocation with
                // this fix only after this observer returns. That includes the value
                // findTargetLocation just set.
                mHandler.sendMessage(mHandler.obtainMessage(MSG_UPDATE_LOCATION_INFO, location));
            }
            if (viewModel.isTargetDevice(device)) {
                // A pending TWS-disconnect refresh for the target is replaced by one sent now, so
                // it runs on the next loop pass instead of after the delay.
                if (mHandler.hasMessages(MSG_UPDATE_TWS_DISCONNECT_UI)) {
                    mHandler.removeMessages(MSG_UPDATE_TWS_DISCONNECT_UI);
                    mHandler.obtainMessage(MSG_UPDATE_TWS_DISCONNECT_UI, device).sendToTarget();
                }
            }
        });
        viewModel.getRemoveHistoryDeviceMLD().observe(getViewLifecycleOwner(), btDevice -> {
            // The screen stays open when the back icon is hidden or when the removed device is not
            // the target. Otherwise, including a null device, the activity finishes.
            if (isHideBack || (btDevice != null && !viewModel.isTargetDevice(btDevice.getAddress()))) {
                updateDeviceLocationUI();
            } else {
                requireActivity().finish();
            }
        });
        viewModel.getTwsStatusMLD().observe(getViewLifecycleOwner(), twsStatusInfo -> {
            BluetoothDevice device = twsStatusInfo.getDevice();
            // Every TWS status cancels the pending refresh. A connected status then refreshes at
            // once, and a disconnected status schedules a refresh after DELAY_UPDATE.
            if (mHandler.hasMessages(MSG_UPDATE_TWS_DISCONNECT_UI)) {
                mHandler.removeMessages(MSG_UPDATE_TWS_DISCONNECT_UI);
            }
            KLog.i(tag, "onTwsStatus >> device : " + BluetoothUtil.printBtDeviceInfo(device) + ", isTwsConnected : " + twsStatusInfo.getTwsConnected());
            if (twsStatusInfo.getTwsConnected()) {
                updateDeviceLocationUI();
            } else {
                mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_UPDATE_TWS_DISCONNECT_UI, device), DELAY_UPDATE);
            }
        });
        // runOnUiThread runs the block immediately when already on the main thread.
        viewModel.mConnectionDataMLD.observe(getViewLifecycleOwner(), connectionData -> requireActivity().runOnUiThread(() -> {
            if (connectionData != null) {
                int status = connectionData.getStatus();
                // On status 1, both addresses take the connected device's address. If picture info
                // then arrives, its observer passes locationMac to setTargetDevAddress.
                if (status == 1) {
                    locationMac = connectionData.getDevice().getAddress();
                    mTargetDevAddress = connectionData.getDevice().getAddress();
                    KLog.d("连接状态", status + "||" + connectionData.getDevice().getAddress());
                }
            }
        }));
        viewModel.getConnectedDevicePicInfo().observe(getViewLifecycleOwner(), devicePicBean -> {
            if (devicePicBean != null) {
                // The large picture is stored for the map fragment even when the early return
                // below is taken.
                locationImgUrl = devicePicBean.getLarge();
                if (TextUtils.isEmpty(locationMac)) return;
                KLog.d("连接状态", "MAC = " + locationMac + " URL = " + locationImgUrl);
                // Reloads the record and the target for the new address, then rebuilds the map and
                // bottom panel so that both are constructed with the new address and image.
                commonDevice = DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(locationMac);
                setTargetDevAddress(locationMac);
                Glide.with(requireActivity())
                        .asBitmap()
                        .load(devicePicBean.getInfo())
                        .centerInside()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .error(R.drawable.home_icon_headphones)
                        .into(binding.ivDeviceImg);
                setCurrentFragmentName("");
                FragmentTransaction removeTransaction = getChildFragmentManager().beginTransaction();
                if (mainFragment != null) removeTransaction.remove(mainFragment);
                if (ringFragment != null && ringFragment.isAdded()) removeTransaction.remove(ringFragment);
                removeTransaction.commit();
                // commit() is asynchronous, so the container's views are cleared immediately
                // instead of waiting for the removal to execute.
                binding.flSearchContainer.removeAllViews();
                initMapFragment();
                initFragment();
                updateHistoryDeviceUI();
            }
        });
        // The activity is the owner here, not the view lifecycle, so this observer stays
        // registered across view recreation for as long as the activity lives.
        lxBaseViewModel.deviceRepository.getActiveDevice().observe(requireActivity(), it -> {
            mABEarbuds = it;
            if (mABEarbuds != null) {
                locationMac = mABEarbuds.getAddress();
                commonDevice = DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(locationMac);
                // An active device becomes the location source and is shown online right away.
                LocationHelper.getInstance().startLocation(mABEarbuds.getDevice());
                updateDeviceStatus(true);
                updateHistoryDeviceUI();
            }
            KLog.d("activeDevice =  " + mABEarbuds);
            // With the back icon visible, losing the active earbuds for a device-type-6 record
            // closes the screen. The return skips the refresh on the finishing activity.
            if (!isHideBack && mABEarbuds == null && commonDevice != null && commonDevice.getDevType() == 6) {
                requireActivity().finish();
                return;
            }
            updateDeviceLocationUI();
        });
    }

    private void setListener() {
        // Back finishes the hosting activity. The three header views below all post true to the
        // map LiveData; postValue delivers it on the main thread later.
        binding.ivBack.setOnClickListener(v -> {
            requireActivity().finish();
        });
        binding.ivLocation.setOnClickListener(v -> {
            viewModel.getMapMLD().postValue(true);
        });
        binding.tvSearchDeviceLocation.setOnClickListener(v -> {
            viewModel.getMapMLD().postValue(true);
        });
        binding.ivDeviceImg.setOnClickListener(v -> {
            viewModel.getMapMLD().postValue(true);
        });
    }

    /**
     * 更新设备位置UI
     */
    private void updateDeviceLocationUI() {
        // A null location means only a history record can set the target location. The header is
        // redrawn afterwards.
        updateDeviceLocationUI(null);
        updateHistoryDeviceUI();
    }

    private void updateDeviceLocationUI(Latlon location) {
        // When the target is connected, the connected device's history record is preferred;
        // otherwise the record found by address is used.
        HistoryBluetoothDevice historyBtDevice = isUsingDevice() ? viewModel.getConnectedHistoryBtRecord() : null;
        if (null == historyBtDevice) {
            historyBtDevice = viewModel.getHistoryBtRecordByAddress(mTargetDevAddress);
        }
        if (historyBtDevice != null) {
            List<LocationInfo> list = UIHelper.getLocationInfosByHistoryDevice(historyBtDevice);
            // 倒序遍历所有位置,取第一条作为设备位置
            for (int i = list.size() - 1; i >= 0; i--) {
                LocationInfo info = list.get(i);
                Latlon latlon = new Latlon(info.getLatitude(), info.getLongitude());
                // Only index 0 does any work, so a list of three entries runs for i = 2 and i = 1
                // with no effect and then sets the target from entry 0. An empty list leaves the
                // target unchanged.
                if (i == 0) {
                    long updateTime = isUsingDevice() ? 0L : info.getUpdateTime();
                    setTargetLocation(latlon);
                    if (isUsingDevice()) {
                        // While connected, the target address switches to the address of the
                        // record that was used.
                        setTargetDevAddress(historyBtDevice.getAddress());
                    }
                }
            }

            if (location != null) {
                KLog.d("寻找耳机", "Latitude - " + location.getLatitude() + "; Latitude - " + location.getLongitude() + ";");
            }
        } else {
            KLog.w(tag, "updateDeviceLocationUI >> no cache target device.");
            // With no history record, the given location is used only when earbuds are active, and
            // their address becomes the target.
            if (null != location && mABEarbuds != null) {
                setTargetLocation(location);
                setTargetDevAddress(mABEarbuds.getAddress());
                KLog.d("寻找耳机", "Latitude - " + location.getLatitude() + "; Latitude - " + location.getLongitude() + ";");
            }
        }

    }

    String DeviceName;
    int count;
    public String jumpStrAddress;

    /**
     * 更新UI
     *
     * @param location 位置信息
     */
    private void updateLocationMsgUI(Location location) {
        // Skips work once the fragment is no longer attached, because queued handler messages can
        // arrive late.
        if (!isAdded() || isDetached())
            return;
        if (location == null) return;
        // The first fix creates mTargetLocation. Later fixes overwrite that same object's fields,
        // so anything holding it sees the new values.
        if (mTargetLocation == null) {
            setTargetLocation(new Latlon(location.getLatitude(), location.getLongitude()));
        } else {
            mTargetLocation.setLatitude(location.getLatitude());
            mTargetLocation.setLongitude(location.getLongitude());
        }
        jumpLa=mTargetLocation.getLatitude();
        jumpLo= mTargetLocation.getLongitude();
        if (mTargetDevAddress != null && !TextUtils.isEmpty(mTargetDevAddress)) {
            // The Google-map case asks LocationHelper for address text using a Context. The other
            // case asks getLocationMsgFromServer and increments count for each request.
            boolean enableUseGoogleMap = !CacheUtil.getCurrentLanguage().equals("zh") && !BaseApplication.getBaseInstance().getDhfSwitch().isAMapToUse();
            if (enableUseGoogleMap) {
                LocationHelper.getInstance().getLocationMsg(getContext(), mTargetDevAddress,jumpLa,jumpLo);
            } else {
                count++;
                LocationHelper.getInstance().getLocationMsgFromServer(mTargetDevAddress,jumpLa,jumpLo);
            }
        }
    }

    /**
     * A time of 0 selects the connected wording. Any other value is formatted by
     * UIHelper.descriptiveData into the last-seen string.
     */
    private String getLastUpdateTime(long time) {
        if (time == 0) {
            return getString(R.string.connected_device_time_tips);
        } else {
            return getString(R.string.last_time_tips, UIHelper.descriptiveData(BaseApplication.getInstance(), time));
        }
    }

    /**
     * 查找当前设备的地址
     */
    private void findTargetLocation() {
        // Fills mTargetLocation only while it is null, using entry 0 of the relevant history
        // record. An empty list leaves it null.
        if (viewModel == null || mTargetLocation != null) return;
        HistoryBluetoothDevice historyBtDevice = isUsingDevice() ? viewModel.getConnectedHistoryBtRecord() : viewModel.getHistoryBtRecordByAddress(mTargetDevAddress);
        if (historyBtDevice != null) {
            List<LocationInfo> list = UIHelper.getLocationInfosByHistoryDevice(historyBtDevice);
            if (list.size() > 0) {
                setTargetLocation(new Latlon(list.get(0).getLatitude(), list.get(0).getLongitude()));
            }
        }
    }

    private void setTargetLocation(Latlon location) {
        this.mTargetLocation = location;
    }

    /**
     * 更新当前定位设备
     */
    private void updateHistoryDeviceUI() {
        // Called from observers and from runOnCommit, so it returns early once the fragment is
        // detached.
        if (!isAdded() || isDetached())
            return;
        // Device-type-6 records take the name from the database and the online state from whether
        // earbuds are active, then return.
        boolean isLanxunDev = commonDevice != null && commonDevice.getDevType() == 6;
        if (isLanxunDev) {
            visibleNameAndIcon(true);
            isLanxunDev = true;
            DeviceName = commonDevice.getName();
            // Names longer than 12 characters are cut. For example, "ABCDEFGHIJKLMNO" becomes
            // "ABCDEFGHIJKL...".
            if (!TextUtils.isEmpty(commonDevice.getName()) && commonDevice.getName().length()>12) {
                DeviceName = commonDevice.getName().substring(0,12)+"...";
            }
            binding.tvDeviceName.setText(DeviceName);
            if(mABEarbuds!=null) {
                binding.tvConnectStatus.setText(getString(R.string.device_online));
                binding.tvDeviceStatusTips.setText(getString(R.string.device_status_tips2));
            } else {
                binding.tvConnectStatus.setText(getString(R.string.device_status_unconnected));
                binding.tvDeviceStatusTips.setText(getString(R.string.device_status_tips1));
            }
            updateDeviceStatus(mABEarbuds!=null);
            return;
        }

        HistoryBluetoothDevice historyBtDevice = viewModel.getHistoryBtRecordByAddress(mTargetDevAddress);
        if (historyBtDevice != null) {
            visibleNameAndIcon(true);
            if (isUsingDevice()) {
                // When the target is connected and advertisement info exists, the name comes from
                // that info and the online state comes from battery levels.
                ADVInfoResponse advInfo = DeviceStatusManager.getInstance().getAdvInfo(BluetoothUtil.getRemoteDevice(historyBtDevice.getAddress()));
                if (advInfo != null) {
                    if (advInfo.getDeviceName() != null && advInfo.getDeviceName() != "" && advInfo.getDeviceName().length()>12) {
                        DeviceName = advInfo.getDeviceName().substring(0,12)+"...";
                        binding.tvDeviceName.setText(DeviceName);
                    } else {
                        DeviceName = advInfo.getDeviceName();
                        if (DeviceName == null) {
                            DeviceName = historyBtDevice.getName();
                        }
                        binding.tvDeviceName.setText(DeviceName);
                    }
                    // The device counts as online if either side reports a level above 0. Left 0
                    // and right 40 gives online; both 0 or below gives offline.
                    boolean isOnline = !(advInfo.getLeftDeviceQuantity() <= 0 && advInfo.getRightDeviceQuantity() <= 0);
                    updateDeviceStatus(isOnline);
                    return;
                } else {
                    DeviceName = historyBtDevice.getName();
                    binding.tvDeviceName.setText(historyBtDevice.getName());
                }
            } else {
                DeviceName = historyBtDevice.getName();
                binding.tvDeviceName.setText(historyBtDevice.getName());
            }
        } else {
            // With no record, the header views are hidden and the status falls through to offline.
            visibleNameAndIcon(false);
            binding.tvDeviceName.setText("");
        }
        updateDeviceStatus(false);
    }

    /**
     * 更新设备状态和响铃状态
     *
     * @param isConnected 是否连接
     */
    private void updateDeviceStatus(boolean isConnected) {
        // The ring flag passed on is isPlayingSound(0), which is true only while playing with
        // playWay 0.
        updateDeviceStatusUI(isConnected, isPlayingSound(0));
    }

    /**
     * 更新设备状态UI
     *
     * @param isConnected  是否连接
     * @param isPlaySound  是否正在响铃
     */
    private void updateDeviceStatusUI(boolean isConnected, boolean isPlaySound) {
        if (!isAdded() || isDetached())
            return;
        // Re-applies DeviceName, so callers must set that field before calling in.
        binding.tvDeviceName.setText(DeviceName);
        if (mainFragment != null)
            mainFragment.setConnectStatus(isConnected);

        if (isConnected) {
            binding.tvConnectStatus.setText(getString(R.string.device_online));
            binding.tvDeviceStatusTips.setText(getString(R.string.device_status_tips2));
            isOne=false;
        } else {
            binding.tvConnectStatus.setText(getString(R.string.device_status_unconnected));
            binding.tvDeviceStatusTips.setText(getString(R.string.device_status_tips1));
            // When offline, the ring panel is closed and its overlay is hidden.
            if (mainFragment != null)
                mainFragment.isShowRindFragemt(false);
            binding.ivSearchBlack.setVisibility(View.GONE);
        }
    }


    /**
     * 按声道播放或停止设备声音
     * @param way  1 == 左耳播放， 2 == 右耳播放， 0 == 都播放
     */
    private void playSoundByWay(String address, int way) {
        // Acts only for the target device while it is connected. For example, while both channels
        // ring (playWay 0) with TWS connected, tapping left switches to right-only (playWay 2),
        // and tapping 2 again stops all sound. Tapping right while left rings (playWay 1) switches
        // back to both.
        if (viewModel != null && viewModel.isTargetDevice(address) && isUsingDevice()) {
            boolean isTwsConnected = viewModel.isTwsConnected(address);
            boolean isPlaying = viewModel.isPlayingSound(address);
            if (isPlaying) {
                if (playWay == way) { // 如果点击想要停止声音的声道和，正在播放的声道一致，就停止声音
                    viewModel.stopSound();
                } else {
                    if (isTwsConnected) {
                        // 已经在播放声音
                        if (playWay != 0) { // 如果正在单声道播放
                            playWay = 0;  // 切换成双声道播放
                        } else if (way == 1) { // 双声道播放时点击左耳
                            playWay = 2; // 切换成右耳播放
                        } else if (way == 2) {  // 双声道播放时点击右耳
                            playWay = 1;  // 切换成左耳播放
                        }
                        playHeadsetSound();
                    } else {
                        //立体声双耳关联状态断开就停止所有声音
                        viewModel.stopSound();
                    }
                }
            } else {
                playWay = way;
                playHeadsetSound();
            }
        }
    }

    /**
     * The first request only opens the tips dialog. Its play button sets the flag and calls
     * playSoundByWay again, which then reaches playSound.
     */
    private void playHeadsetSound() {
        if (!isShowedPlaySoundTipsDialog) {
            showPlaySoundTipsDialog();
        } else {
            // 播放声音
            if (viewModel != null) viewModel.playSound(playWay);
        }
    }

    /**
     * 显示播放声音的提示框
     */
    public void showPlaySoundTipsDialog() {
        // The dialog is built lazily. Dismissing it nulls the reference, so each showing builds a
        // new one. Cancel clears the flag so that the next request asks again.
        if (!isAdded() || isDetached())
            return;
        if (mPlaySoundTipsDialog == null) {
            mPlaySoundTipsDialog = Jl_Dialog.builder()
                    .title(getString(R.string.tips))
                    .content(getString(R.string.search_device_tips))
                    .left(getString(R.string.cancel))
                    .leftColor(getResources().getColor(R.color.color_text_title_sub2))
                    .leftClickListener((v, dialog) -> {
                        dismissPlaySoundTipsDialog();
                        isShowedPlaySoundTipsDialog = false;
                    })
                    .right(getString(R.string.play_sound))
                    .rightColor(getResources().getColor(R.color.color_app_main))
                    .rightClickListener((v, dialog) -> {
                        dismissPlaySoundTipsDialog();
                        isShowedPlaySoundTipsDialog = true;
                        playSoundByWay(mTargetDevAddress, playWay);
                    })
                    .build();
        }
        if (!mPlaySoundTipsDialog.isShow()) {
            mPlaySoundTipsDialog.show(getChildFragmentManager(), "play_sound_tips");
        }
    }

    /**
     * 消失播放声音的提示框
     */
    private void dismissPlaySoundTipsDialog() {
        // Clears the reference even when the dialog is not showing, so the next
        // showPlaySoundTipsDialog builds a new dialog.
        if (mPlaySoundTipsDialog != null) {
            if (mPlaySoundTipsDialog.isShow())
                mPlaySoundTipsDialog.dismiss();
            mPlaySoundTipsDialog = null;
        }
    }

    /**
     * Keeps the fragment and the view model pointed at the same target. A null address clears
     * both.
     */
    private void setTargetDevAddress(String address) {
        this.mTargetDevAddress = address;
        if (viewModel != null) {
            viewModel.setTargetDevAddress(address);
        }
    }

    /**
     * 判断是否在使用设备
     *
     * @return true-正在使用
     */
    private boolean isUsingDevice() {
        // Checks the RCSP connection of the current target address.
        return viewModel != null && RCSPController.getInstance().isDeviceConnected(BluetoothUtil.getRemoteDevice(mTargetDevAddress));
    }

    /**
     * 判断是否正在播放声音
     *
     * @param way 1 == 左耳播放， 2 == 右耳播放， 0 == 都播放
     * @return true-是 false-否
     */
    private boolean isPlayingSound(int way) {
        // Requires a valid target address that the view model reports as connected. Then playWay 0
        // matches any way, while playWay 1 matches only way 1. For example, playWay 1 with way 0
        // gives false.
        if (viewModel != null && BluetoothAdapter.checkBluetoothAddress(mTargetDevAddress)
                && viewModel.isConnectedDevice(BluetoothUtil.getRemoteDevice(mTargetDevAddress))) {
            return viewModel.isPlayingSound(mTargetDevAddress) && (playWay == 0 || playWay == way);
        }
        return false;
    }

    public boolean hasAddress() {
        // A non-null but empty jumpStrAddress still counts as having an address.
        if (jumpStrAddress != null) {
            return true;
        }
        return false;
    }

    /**
     * An empty address only shows the getting-location toast. Otherwise, map apps are tried in
     * order until one opens: Google first when the Google-map case applies, then Baidu, Gaode and
     * Tencent. Each app that is not installed shows its own toast, so one call can show several
     * toasts before the opening toast.
     */
    public void toMaps() {
        if (jumpStrAddress != null) {
            if (jumpStrAddress.isEmpty()) {
                ToastUtil.showToast(getString(R.string.getting_location), 1000);
            } else {
                Boolean enableUseGoogleMap = !CacheUtil.getCurrentLanguage().equals("zh") && !BaseApplication.getBaseInstance().getDhfSwitch().isAMapToUse();
                if (enableUseGoogleMap) {
                    if (openGoogleMap()) {
                        ToastUtils.showLong(getString(R.string.map_opening), getString(R.string.map_google));
                    } else if (openBaiDuMap()) {
                        ToastUtils.showLong(getString(R.string.map_opening), getString(R.string.map_baidu));
                    } else if (openGaoDeMap()) {
                        ToastUtils.showLong(getString(R.string.map_opening), getString(R.string.map_a));
                    } else if (openTencentMap()) {
                        ToastUtils.showLong(getString(R.string.map_opening), getString(R.string.map_tencent));
                    } else {
                        ToastUtils.showLong(getString(R.string.map_null));
                    }
                } else {
                    if (openBaiDuMap()) {
                        ToastUtils.showLong(getString(R.string.map_opening), getString(R.string.map_baidu));
                    } else if (openGaoDeMap()) {
                        ToastUtils.showLong(getString(R.string.map_opening), getString(R.string.map_a));
                    } else if (openTencentMap()) {
                        ToastUtils.showLong(getString(R.string.map_opening), getString(R.string.map_tencent));
                    } else {
                        ToastUtils.showLong(getString(R.string.map_null));
                    }
                }
            }
        }
    }

    /**
     * Converts jumpLo and jumpLa with MapUtil.transform, which takes longitude first, and starts
     * navigation to jumpStrAddress with a 0,0 start point. It returns false after the
     * not-installed toast.
     */
    public boolean openBaiDuMap() {
        if (MapUtil.isBaiduMapInstalled()) {
            Latlon baidu = MapUtil.transform(jumpLo, jumpLa);
            MapUtil.openBaiDuNavi(getContext(), 0, 0, "我的位置", baidu.getLatitude(), baidu.getLongitude(), jumpStrAddress);
            return true;
        } else {
            ToastUtils.showShort(getString(R.string.map_not_install), getString(R.string.map_baidu));
            return false;
        }


    }

    /**
     * Uses the same transform and 0,0 start point as openBaiDuMap, but with the Google navigation
     * intent.
     */
    public boolean openGoogleMap() {
        if (MapUtil.isGoogleMapInstalled()) {
            Latlon baidu = MapUtil.transform(jumpLo, jumpLa);
            MapUtil.openGoogleNavi(getContext(), 0, 0, "我的位置", baidu.getLatitude(), baidu.getLongitude(), jumpStrAddress);
            return true;
        } else {
            ToastUtils.showShort(getString(R.string.map_not_install), getString(R.string.map_google));
            return false;
        }


    }

    /**
     * Same flow as the other map launchers. The start label comes from the localized my_location
     * string.
     */
    private boolean openGaoDeMap() {
        if (MapUtil.isGdMapInstalled()) {
            Latlon gaoDe = MapUtil.transform(jumpLo, jumpLa);
            MapUtil.openGaoDeNavi(getContext(), 0, 0, getString(R.string.my_location), gaoDe.getLatitude(), gaoDe.getLongitude(), jumpStrAddress);
            return true;
        } else {
            ToastUtils.showShort(getString(R.string.map_not_install), getString(R.string.map_a));
            return false;
        }
    }

    /**
     * Same flow as the other map launchers, using the Tencent map intent.
     */
    private boolean openTencentMap() {
        if (MapUtil.isTencentMapInstalled()) {
            Latlon tencent = MapUtil.transform(jumpLo, jumpLa);
            MapUtil.openTencentMap(getContext(), 0, 0, "我的位置", tencent.getLatitude(), tencent.getLongitude(), jumpStrAddress);
            return true;
        } else {
            ToastUtils.showShort(getString(R.string.map_not_install), getString(R.string.map_tencent));
            return false;
        }
    }


}
