/*
 * Bottom panel of the device-search screen, driven by its parent SearchDeviceFragment. The left
 * button plays a sound in one of two ways. When the parent reports the LanXun device online, it
 * toggles a find sound on that device. Otherwise, if the parent's btnStatus is set, it swaps this
 * panel for the shared ring panel through the supplied FragmentManager. The right button asks the
 * parent (or the constructor's context) to open a map when an address is known. setConnectStatus
 * and isShowRindFragemt are called from outside to keep the parent's btnStatus, the icons and the
 * visible panel in step.
 */
package dhf.lib.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jieli.component.utils.ToastUtil;

import dhf.lib.base.base.MyBaseFragment;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.base.utils.KLog;
import dhf.lib.base.utils.ToastUtils;
import dhf.lib.base.utils.Utils;
import dhf.lib.home.BR;
import dhf.lib.home.R;
import dhf.lib.home.databinding.FragmentSearchBottomMainBinding;
import dhf.lib.home.utils.MapUtil;
import dhf.lib.home.viewModel.SearchBottomMainModel;

public class SearchBottomMainFragment extends MyBaseFragment<FragmentSearchBottomMainBinding, SearchBottomMainModel> {
    /**
     * Fields set by the other constructor (manager, btnBlack, mTargetDevAddress) stay null when
     * this one is used; context falls back to the parent fragment in initData.
     */
    public SearchBottomMainFragment() {
    }

    public SearchBottomMainFragment(FragmentManager manager, SearchBottomRingUSFragment fragement, View btn,
                                    SearchDeviceFragment context,
                                    String mTargetDevAddress) {
        super();
        this.manager = manager;
        this.ringFragment = fragement;
        this.btnBlack = btn;
        this.context = context;
        this.mTargetDevAddress = mTargetDevAddress;
    }

    FragmentManager manager;
    /**
     * Static, so every instance shares one ring panel; each call of the five-argument constructor
     * replaces it for all of them.
     */
    static SearchBottomRingUSFragment ringFragment;

    View btnBlack;
    SearchDeviceFragment context;
    private SearchDeviceFragment parentFragment;
    String la = null;
    String mTargetDevAddress;
    public boolean isLanXunFinding;

    @Override
    public int initVariableId() {
        return BR.SearchBottomMainModel;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_search_bottom_main;
    }

    @Override
    public void initData() {
        super.initData();
        // The parent must be a SearchDeviceFragment, or this cast throws; the later lines of
        // initData read parentFragment.btnStatus directly.
        parentFragment = (SearchDeviceFragment) getParentFragment();
        if (context == null) {
            context = parentFragment;
        }
        binding.relSearchLeftBtn.setOnClickListener(v -> {
            if (parentFragment == null) {
                return;
            }
            if (parentFragment.getLanXunIsOnline()) {
                // The first tap while online only stores the cache flag and shows the QR help
                // dialog; the find sound starts on the next tap.
                if (!CacheUtil.getMapUseHelpDialog()) {
                    CacheUtil.setMapUseHelpDialog();
                    parentFragment.showQrcodeDialog();
                    return;
                }
                // Each later tap flips the find state, sends it to the device, and switches the
                // icon and label between "stop" and "play sound" to match.
                isLanXunFinding = !isLanXunFinding;
                parentFragment.sendLanXunFindEar(isLanXunFinding);
                binding.icSearchLeftBtn.setImageResource(isLanXunFinding ? R.drawable.home_look_up_icon_play_back : R.drawable.home_look_up_icon_play_sound);
                binding.tvNotConnected.setText(getResources().getText(isLanXunFinding ? R.string.ring_stop : R.string.play_sound));
                return;
            }
            // When the device is not online this way, a tap only opens the ring panel if the
            // parent marks the device connected; otherwise it does nothing.
            if (parentFragment.btnStatus) {
                isShowRindFragemt(true);
                btnBlack.setVisibility(View.VISIBLE);
                KLog.d("2 Fragments size = " + manager.getFragments().size());
            }
        });
        binding.icSearchRightBtn.setOnClickListener(view -> {
            // context is the constructor argument, or the parent fragment when the no-argument
            // constructor was used.
            if (context.hasAddress()) {
                ToastUtil.showToast(getString(R.string.opening_the_map), 3000);
                context.toMaps();
            } else {
                ToastUtils.showShort(getString(R.string.ios_string_120));
            }
        });
        binding.tvNavigation.setText(Utils.getContext().getResources().getText(R.string.navigation));
        binding.icSearchLeftBtn.setImageResource(parentFragment.btnStatus ? R.drawable.home_look_up_icon_play_sound : R.drawable.home_look_up_icon_unconnected);
        binding.tvNotConnected.setText(parentFragment.btnStatus ? getString(R.string.play_sound) : getResources().getText(R.string.search_not_connected));
    }

    public void setConnectStatus(boolean btnStatus) {
        // Skipped while the fragment is not attached, since binding and parentFragment are only
        // set up once initData has run.
        if (!isAdded() || isDetached()) {
            return;
        }
        KLog.d("setConnectStatus = " + btnStatus);
        // Writes back to the parent so the left-button click handler and a later initData read the
        // same connection state.
        parentFragment.btnStatus = btnStatus;
        binding.icSearchLeftBtn.setImageResource(btnStatus ? R.drawable.home_look_up_icon_play_sound : R.drawable.home_look_up_icon_unconnected);
        binding.tvNotConnected.setText(btnStatus ? getString(R.string.play_sound) : getResources().getText(R.string.search_not_connected));
    }

    public void isShowRindFragemt(boolean isOpen) {//更换布局
        if (!isAdded() || isDetached()) {
            return;
        }
        // Uses the manager given to the constructor, so the ring panel goes into the container
        // that manager controls; isOpen true adds it and hides this panel, false reverses that.
        FragmentTransaction beginTransaction = manager.beginTransaction();
        if (isOpen) {
            beginTransaction.add(R.id.fl_search_container, ringFragment, "frag2");
            beginTransaction.hide(this);
        } else {
            beginTransaction.show(this);
            // Removing the ring panel destroys its view, and its onDestroyView then stops any
            // playing sound.
            beginTransaction.remove(ringFragment);
            btnBlack.setVisibility(View.GONE);
        }
        // Allowing state loss lets the swap run after the host's state is saved, at the cost that
        // the swap may be missing after a restore.
        beginTransaction.commitAllowingStateLoss();
    }

    /**
     * 高德地图未安装时提示
     */
    private void openGaoDeMap() {
        if (!MapUtil.isGdMapInstalled()) {
            ToastUtils.showShort(getString(R.string.map_not_install), getString(R.string.map_a));
        }
    }

    /**
     * Fixed destination coordinates and name used by openTencentMap.
     */
    Double longitude = 120.162979;
    Double latitude = 30.276701;
    String locationName = "杭州市西湖文化广场";

    /**
     * 调用腾讯地图
     */
    private void openTencentMap() {
        if (MapUtil.isTencentMapInstalled()) {
            MapUtil.openTencentMap(getContext(), 0d, 0d, null, latitude, longitude, locationName);
        } else {
            ToastUtils.showShort(getString(R.string.map_not_install), getString(R.string.map_tencent));
        }
    }


    /**
     * Adds to the parent's FragmentManager, not to the manager passed to the constructor.
     */
    private void addFragment(Fragment fragment, String tag) {
        FragmentTransaction beginTransaction = getParentFragmentManager().beginTransaction();
        beginTransaction.add(R.id.fl_search_container, fragment, tag);
        beginTransaction.commitAllowingStateLoss();
    }

    public static void openGaoDeNavi(Context context, double slatitude, double slongitude, String sname, double dlatitude, double dlongitude, String dname) {
        /**
         sourceApplication	调用应用名称
         sname	【起点】POI名称
         slat	【起点】纬度
         slon	【起点】经度
         dname	【终点】POI名称
         dlat	【终点】纬度
         dlon	【终点】经度
         dev	坐标是否为偏移坐标，0：GPS坐标
         t	算路方式
         */
        StringBuilder builder = new StringBuilder();
        builder.append("amapuri://route/plan?sourceApplication=maxuslife");
        if (slatitude != 0) {
            builder.append("&sname=").append(Uri.encode(sname))
                    .append("&slat=").append(slatitude)
                    .append("&slon=").append(slongitude);
        }
        builder.append("&dlat=").append(dlatitude)
                .append("&dlon=").append(dlongitude)
                .append("&dname=").append(Uri.encode(dname))
                .append("&dev=0&t=0");
        String uri = builder.toString();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage("com.autonavi.minimap");
        intent.setData(Uri.parse(uri));
        // startActivity throws ActivityNotFoundException when no installed app handles the pinned
        // package.
        context.startActivity(intent);
    }


}
