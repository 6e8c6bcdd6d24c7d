/*
 * Shows the user's translation records as a paged, filterable list and starts new recording
 * sessions. The list can be filtered by source (all, phone or earbuds), by group, or by a search
 * keyword. Every query sends a page number and page size to the view model, and the records
 * observer either replaces or extends the adapter's list and works out the next page number. Group
 * data arrives through a separate observer, which stores it with a synthetic "All" entry at index
 * 0; the field postion indexes into that list, so every group-based query depends on that order.
 * Selecting, deleting and moving records run through the adapter's check mode, and the reloads
 * that follow are debounced through one shared runnable.
 */
package dhf.lib.trans.fragment;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import dhf.lib.base.DhfApp;
import dhf.lib.base.activity.ContentActivity;
import dhf.lib.base.base.AppViewModelFactory;
import dhf.lib.base.base.Injection;
import dhf.lib.base.base.MyBaseFragment;
import dhf.lib.base.base.TitleContentTwoButtonDialog;
import dhf.lib.base.bean.ConnectAiDeviceBean;
import dhf.lib.base.bean.DeviceConnectionData;
import dhf.lib.base.bean.TranslateGroupListBean;
import dhf.lib.base.bean.UserInfo;
import dhf.lib.base.db.DbHelper;
import dhf.lib.base.db.entity.RecordBean;
import dhf.lib.base.dialog.CustomDialog;
import dhf.lib.base.fragment.PermissionFragment;
import dhf.lib.base.help.TransTimeHelper;
import dhf.lib.base.utils.AreaUtils;
import dhf.lib.base.utils.BluetoothUtils;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.base.utils.ConvertUtils;
import dhf.lib.base.utils.DialogHelp;
import dhf.lib.base.utils.HandlerHelper;
import dhf.lib.base.utils.LiveDataBus;
import dhf.lib.base.utils.PermissionUtil;
import dhf.lib.base.utils.ToastUtils;
import dhf.lib.trans.BR;
import dhf.lib.trans.R;
import dhf.lib.trans.activity.RecordCallActivity;
import dhf.lib.trans.activity.RecordLiveActivity;
import dhf.lib.trans.activity.RecordSimultaneousNewActivity;
import dhf.lib.trans.activity.RecordTapeActivity;
import dhf.lib.trans.activity.RecordVoiceActivity;
import dhf.lib.trans.activity.SimultaneousInterpretationActivity;
import dhf.lib.trans.adapter.FullDelSoundRecordingAdapter;
import dhf.lib.trans.callback.RecordGroupCallback;
import dhf.lib.trans.databinding.FragmentEarphoneRecordBinding;
import dhf.lib.trans.dialog.ChooseListDialog;
import dhf.lib.trans.dialog.ChooseTranslateTypeDialog;
import dhf.lib.trans.dialog.EditSingleLineContentDialog;
import dhf.lib.trans.dialog.RequireGPSDialog;
import dhf.lib.trans.listener.OnOptionChooseAdpter;
import dhf.lib.trans.ui.CustomTextWatcher;
import dhf.lib.trans.utils.ActivityUtil;
import dhf.lib.trans.utils.VipUtils;
import dhf.lib.trans.viewModel.EarphoneRecordViewModel;
import dhf.lib.trans.viewModel.RecordGroupListViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class EarphoneRecordFragment extends MyBaseFragment<FragmentEarphoneRecordBinding, EarphoneRecordViewModel> {

    /**
     * Page number the next query asks for. Every fresh load sets it to 1, and the records observer
     * sets it to the returned page plus one, so load-more continues from the last page received.
     */
    public int currnt = 1;
    /**
     * Page size for every query. A returned page with fewer items than this tells the records
     * observer that there are no further pages.
     */
    public int size = 10;
    /**
     * Registered in initViewObservable with no lifecycle owner and removed again in onDestroy.
     */
    Observer<DeviceConnectionData> deviceConnectionData = new Observer<DeviceConnectionData>() {
        @Override
        public void onChanged(DeviceConnectionData deviceConnectionData) {

        }
    };
    /**
     * Copied from the RECORD_PAGE_SHOW_BACK argument. Besides showing the back arrows, it decides
     * the bottom margin of the recording-mode chooser in showRecordHomeDialog.
     */
    private boolean showBack;
    /**
     * Source filter passed to every query: 1 all, 2 phone, 3 earbuds, as set by selectSource.
     */
    private int currentSource;
    /**
     * Index into mtranslateGroupListBeans. 0 is the synthetic "All" entry and means "query by
     * source only"; any other value makes queries use that group's id.
     */
    int postion;
    private FullDelSoundRecordingAdapter recordListAdapter;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_earphone_record;
    }

    @Override
    public int initVariableId() {
        return BR.earphoneRecordViewModel;
    }

    public static EarphoneRecordFragment newInstance() {
        return new EarphoneRecordFragment();
    }

    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            showBack = getArguments().getBoolean(RECORD_PAGE_SHOW_BACK, false);
            binding.layoutStore.setShowBack(getArguments().getBoolean(RECORD_PAGE_SHOW_BACK, false));
            binding.layoutSearch.setShowBack(getArguments().getBoolean(RECORD_PAGE_SHOW_BACK, false));
            binding.layoutStore.ivBack.setOnClickListener(v -> requireActivity().finish());
            binding.layoutSearch.ivBack.setOnClickListener(v -> requireActivity().finish());
        }
        // This runs before initRecordList, so recordListAdapter is still null and selectSource
        // skips clearing it. Because postion is still 0, the query goes by source and never reads
        // the group list, which has not been loaded yet.
        selectSource(1);
        initRecordList();
        listener();
        recordListAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // With this off, a first page too short to fill the screen does not trigger load-more by
        // itself.
        recordListAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        recordListAdapter.setEmptyView(R.layout.layout_empty_record);
        viewModel.getAppSwitchSettings();
        // The binding flag is set only for the "huawei" channel and is never reset to false here.
        if (Objects.equals(DhfApp.channel, "huawei")) {
            binding.setIsHuaWei(true);
        }
    }

    /**
     * Runs a chain of checks, and any of them may show a dialog and return: cached languages, GPS,
     * membership and time left, then AI-device pairing. Only when all of them pass does it open
     * the recording screen for the given type. If the user info or its member info is null,
     * nothing happens at all.
     */
    private void startRecordActivity(int type) {
        // Without cached translation languages, this only requests the list and returns. The user
        // has to choose a mode again once the list is cached. The view model caches the one list
        // (it holds both areas' codes) under true, as the translate tab reads it.
        if (TextUtils.isEmpty(CacheUtil.getTransLanguagesBean(true))) {
            viewModel.getTransLanguagesList();
            return;
        }
        // With the GPS provider off, a location dialog is shown in place of the recording screen,
        // and the user has to choose the mode again afterwards.
        if (!PermissionUtil.checkGpsProviderEnable(requireActivity())) {
            RequireGPSDialog requireGPSDialog = new RequireGPSDialog(RequireGPSDialog.VIEW_TYPE_DEVICE, null);
            requireGPSDialog.setLocationService(true);
            requireGPSDialog.setCancelable(true);
            requireGPSDialog.show(requireActivity().getSupportFragmentManager(), RequireGPSDialog.class.getCanonicalName());
            return;
        }

        UserInfo userInfo = Injection.provideMyRepository().userInfoLiveData.getValue();
        if (userInfo != null && userInfo.getMemberInfo() != null) {
            UserInfo.MemberInfoDTO memberInfoDTO = userInfo.getMemberInfo();
            // canTrans is computed once here and used by both of the quota checks below.
            boolean canTrans = (TransTimeHelper.getInstance().isCanTrans(0));

            // On confirm, the click is stored through setClickTrialDialog and the method calls
            // itself again with the same type. Since isClickTrialDialog is now true, the second
            // pass skips this branch and goes on to the next check.
            if (!canTrans && memberInfoDTO.getIsGitVip() == 1 && !CacheUtil.isClickTrialDialog()) {
                //体验赠送窗口
                CustomDialog.showCustomDialog(requireActivity(), getString(R.string.ios_string_463),
                        getString(R.string.ios_string_464),
                        null, null,
                        getString(R.string.ios_string_465), new CustomDialog.OnClickListener() {
                            @Override
                            public void onConfirmClick(View view) {
                                CacheUtil.setClickTrialDialog();
                                startRecordActivity(type);
                            }
                        });
                return;
            }

            // For example, with canTrans false and a cached use time of 121, the VIP dialog is
            // shown even when getIsGitVip() is not 2.
            if (!canTrans && (memberInfoDTO.getIsGitVip() == 2 || CacheUtil.getTransVipUseTime() > 120)) {
                //用完了
                VipUtils.showVipDialog(requireActivity(), true, getChildFragmentManager());
                return;
            }

            // When getIsEnabled() is 2, a paired AI device must be cached, and the currently
            // connected Bluetooth device must have the same address. A missing cache offers
            // binding; a different or absent device opens the system Bluetooth settings.
            if (memberInfoDTO.getIsEnabled() == 2) {
                BluetoothDevice bluetoothDevice = BluetoothUtils.getBluetoothDevice();
                ConnectAiDeviceBean aiDeviceBean = CacheUtil.getConnectAiDevice();
                if (aiDeviceBean == null) {
                    //未连接配对AI设备
                    CustomDialog.showCustomDialog(requireActivity(), getString(R.string.ios_string_449), null, getString(R.string
                            .binding), null, null, new CustomDialog.OnClickListener() {
                        @Override
                        public void onConfirmClick(View view) {
                            if (DhfApp.mHomeFunction != null)
                                DhfApp.mHomeFunction.skipAiDeviceConnect(requireActivity(), null);
                        }
                    });
                    return;
                }

                // For example, a cached address that differs from the connected device's address,
                // or no connected device at all, lands here.
                if (bluetoothDevice == null || !TextUtils.equals(bluetoothDevice.getAddress(), aiDeviceBean.getDeviceAddress())) {
                    CustomDialog.showCustomDialog(requireActivity(), getString(R.string.ios_string_447), null,
                            getString(R.string.device_pair_intent), null, null, new CustomDialog.OnClickListener() {
                                @Override
                                public void onConfirmClick(View view) {
                                    startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                                }
                            });
                    return;
                }

            }

            //前往录音
            Bundle bundle = new Bundle();
            // Every mode uses request code 1000002. onActivityResult treats any code other than
            // RecordGroupListFragment.CODE as "reload the first page".
            switch (type) {
                // Type 1 launches only when mHomeFunction reports that the device is in a call;
                // otherwise the switch ends without opening any screen.
                case 1:
                    if (DhfApp.mHomeFunction != null && DhfApp.mHomeFunction.getDeviceIsCalling()) {
                        bundle.putInt("KEY_RECORD_TYPE", type);
                        ActivityUtil.startContentActivityForResult(requireActivity(), RecordCallActivity.class, bundle, 1000002);
                    }
                    break;
                case 2:
                    bundle.putInt("KEY_RECORD_TYPE", type);
                    ActivityUtil.startContentActivityForResult(requireActivity(), RecordTapeActivity.class, bundle, 1000002);
                    break;
                case 3:
                    bundle.putInt("KEY_RECORD_TYPE", type);
                    ActivityUtil.startContentActivityForResult(requireActivity(), RecordLiveActivity.class, bundle, 1000002);
                    break;
                case 4:
                    bundle.putInt("KEY_RECORD_TYPE", type);
                    ActivityUtil.startContentActivityForResult(requireActivity(), SimultaneousInterpretationActivity.class, bundle, 1000002);
                    break;
                case 5:
                    bundle.putInt("KEY_RECORD_TYPE", type);
                    ActivityUtil.startContentActivityForResult(requireActivity(), RecordVoiceActivity.class, bundle, 1000002);
                    break;
                case 6:
                    bundle.putInt("KEY_RECORD_TYPE", type);
                    ActivityUtil.startContentActivityForResult(requireActivity(), RecordSimultaneousNewActivity.class, bundle, 1000002);
                    break;
            }
        }

    }

    /**
     * Wires all click handlers of the page. Apart from closing search, every handler that loads
     * data or opens a dialog checks isTourist first and shows the login prompt instead.
     */
    private void listener() {
        binding.ivRecording.setOnClickListener(v -> {
            showRecordHomeDialog();
        });
        binding.ivToTap.setOnClickListener(v -> toTap());
        //全部
        binding.tvCheckAll.setOnClickListener(v -> recordListAdapter.allClickEvent());
        //完成
        binding.tvComplete.setOnClickListener(v -> finishCheck());
        //移动
        binding.clMoveRecord.setOnClickListener(v -> {
            // Moving does nothing unless at least one record is selected in check mode.
            if (recordListAdapter.getSelectRecordCount() > 0) {
                showChooseListDialog(recordListAdapter.getSelectRecordList());
            }
        });
        //删除
        binding.clDeleteRecord.setOnClickListener(v ->
                DialogHelp.getInstance().showDialoginde(getChildFragmentManager(), getActivity(),
                        getString(R.string.text_delete_record), getString(R.string.text_tips_delete_record),
                        () -> {
                            // Each selected record is removed from the local database by its
                            // createdAt, and the ids are joined with commas, e.g. ids 3, 8 and 11
                            // give "3,8,11", for one server call. The waiting dialog opened here
                            // is closed by the records observer once a reloaded page arrives.
                            if (recordListAdapter.getSelectRecordCount() > 0) {
                                showWaitingFDialog(false);
                                StringBuilder stringBuilder = new StringBuilder();
                                for (int index = 0; index < recordListAdapter.getSelectRecordList().size(); index++) {
                                    RecordBean recordBean = recordListAdapter.getSelectRecordList().get(index);
                                    deleteRecordsByLocal(recordBean);
                                    if (index == recordListAdapter.getSelectRecordList().size() - 1) {//最后一个
                                        stringBuilder.append(recordBean.getId());
                                    } else {
                                        stringBuilder.append(recordBean.getId()).append(",");
                                    }
                                }
                                if (!TextUtils.isEmpty(stringBuilder.toString())) {
                                    viewModel.deleteRecords(stringBuilder.toString());
                                }
                            }
                        })
        );
        binding.layoutStore.clAreaContainer.setOnClickListener(v -> {
                    if (viewModel.isTourist()) {
                        showTouristLoginDialog();
                        return;
                    }
                    // getCanChange is set to false by the userInfo observer, so once user info has
                    // arrived, this click no longer opens the area dialog.
                    if (binding.layoutStore.getCanChange()) {
                        showAreaDialog();
                    }
                }
        );
        binding.layoutStore.tvAll.setOnClickListener(v -> {
            selectSource(1);
        });
        //电话
        binding.layoutStore.tvPhone.setOnClickListener(v -> {
            selectSource(2);
        });
        //耳机
        binding.layoutStore.tvEarbuds.setOnClickListener(v -> {
            selectSource(3);
        });
        binding.clPermissionTips.setOnClickListener(v -> {
            // Opens PermissionFragment with the permission list the view model builds for this
            // activity.
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("PERMISSION_INFO_LIST", viewModel.getPermissions(requireActivity()));
            startContainerActivity(
                    PermissionFragment.class.getCanonicalName(), bundle);
        });
        binding.layoutStore.ivSearch.setOnClickListener(v -> {
            if (viewModel.isTourist()) {
                showTouristLoginDialog();
                return;
            }
            binding.setShowSearch(true);
        });
        //关闭
        binding.layoutSearch.ivCancel.setOnClickListener(v -> {
            // The text watcher ignores empty text, so clearing it causes no query. selectSource
            // then reloads page 1 for the current source and group without a keyword.
            binding.layoutSearch.etSearch.setText("");
            binding.setShowSearch(false);
            selectSource(currentSource);
        });
        binding.layoutSearch.etSearch.addTextChangedListener(mSearchwTextWatcher);
        // Both filter icons, in the normal header and the search header, open the same group
        // chooser.
        binding.layoutStore.ivFiltrate.setOnClickListener(v -> {
            if (viewModel.isTourist()) {
                showTouristLoginDialog();
                return;
            }
            showGroupDialog();
        });
        binding.layoutSearch.ivFiltrate.setOnClickListener(v -> {
            if (viewModel.isTourist()) {
                showTouristLoginDialog();
                return;
            }
            showGroupDialog();
        });
    }

    private void toTap() {
        // Scrolls only when the adapter has items. The button's visibility comes from the scroll
        // listener in initRecordList.
        if (recordListAdapter.getItemCount() > 0) {
            binding.rvRecord.scrollToPosition(0);
        }
    }

    /**
     * Updates the highlighted tab for 1, 2 or 3, then restarts paging. The adapter is cleared
     * first so that rows from the previous source don't stay visible while the new request runs. A
     * value outside 1–3 changes no highlight but is still stored and queried.
     */
    private synchronized void selectSource(int position) {
        switch (position) {
            case 1:
                binding.layoutStore.tvPhone.setSelected(false);
                binding.layoutStore.tvEarbuds.setSelected(false);
                binding.layoutStore.tvAll.setSelected(true);
                break;
            case 2:
                binding.layoutStore.tvAll.setSelected(false);
                binding.layoutStore.tvEarbuds.setSelected(false);
                binding.layoutStore.tvPhone.setSelected(true);
                break;
            case 3:
                binding.layoutStore.tvAll.setSelected(false);
                binding.layoutStore.tvPhone.setSelected(false);
                binding.layoutStore.tvEarbuds.setSelected(true);
                break;
        }
        currentSource = position;
        currnt = 1;
        if (recordListAdapter != null) recordListAdapter.setNewInstance(new ArrayList<>());
        if (postion == 0) {
            viewModel.queryRecordsBySource(currentSource, currnt, size);
        } else {
            // A non-zero postion reads the group id from mtranslateGroupListBeans, so this path
            // relies on the group observer having filled that list.
            viewModel.queryRecordsByGroupId(currentSource, mtranslateGroupListBeans.get(postion).getId(), currnt, size);
        }

    }

    /**
     * Height in pixels from the default display's metrics. showRecordHomeDialog uses it for the 2%
     * bottom margin.
     */
    public int getScreenHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        //得到屏幕的高度 (pix)
        return displayMetrics.heightPixels;
    }

    /**
     * Returns the display's density factor, i.e. pixels per dp.
     */
    public float getScreenDisply() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.density;
    }

    /**
     * Opens the recording-mode chooser. A chosen type goes through the tourist check and then
     * startRecordActivity.
     */
    private void showRecordHomeDialog() {
        ChooseTranslateTypeDialog mMineEditAvatarDialog = new ChooseTranslateTypeDialog();
        if (DhfApp.mHomeFunction != null) {
            // The call option is shown only when mHomeFunction reports earbuds type 2; with no
            // mHomeFunction, the dialog keeps its default.
            mMineEditAvatarDialog.showCallView(DhfApp.mHomeFunction.getEarbudsType() == 2);
        }
        mMineEditAvatarDialog.setOnclick(type -> {
            // A type of -10 from the chooser returns without any check or navigation.
            if (type == -10) {
                return;
            }
            //未登录--弹窗提示/提供登录按钮。	登录按钮-跳转到登录页面
            if (viewModel.isTourist()) {
                showTouristLoginDialog();
                return;
            }
            startRecordActivity(type);

        });

        if (!mMineEditAvatarDialog.isShow()) {
            // When opened with a back arrow, the margin is 2% of the screen height, e.g. a 2000 px
            // screen gives 40 px. Otherwise it is a fixed 72 dp converted to pixels.
            if (showBack) {
                mMineEditAvatarDialog.setMarginBottom((int) (getScreenHeight() * 0.02f));
            } else {
                mMineEditAvatarDialog.setMarginBottom(ConvertUtils.dp2px(72f));
            }
        }
        mMineEditAvatarDialog.show(getChildFragmentManager(), "ChooseTranslateTypeDialog");
    }

    private void showdilog() {
        // With location permission already granted, it goes straight to device adding. Otherwise a
        // tips dialog explains the request, and its right button goes through the dispatcher's
        // permission check before toAddDeviceFragment runs.
        if (PermissionUtil.isHasLocationPermission(requireContext())) {
            toAddDeviceFragment();
            return;
        }
        DialogHelp.getInstance().showPermissionsTipsDialog(getChildFragmentManager(), getActivity(),
                String.format(Locale.getDefault(), "%s%s", getString(R.string.request_location_permissions),
                        getString(R.string.request_connect_permissions_tips)),
                new TitleContentTwoButtonDialog.OnRightButtonClickListener() {
                    @Override
                    public void onRightButtonClick() {
                        EarphoneRecordFragmentPermissionsDispatcher.toAddDeviceFragmentWithPermissionCheck(getThis());
                    }
                });
    }

    public static boolean isConnectCommon;

    @Override
    public void onResume() {
        super.onResume();
        binding.layoutStore.setIsInternation(AreaUtils.isInternationalByCode());
        // Tourists get pull-to-refresh turned off and any rows already loaded cleared, and no
        // request is made for them.
        if (viewModel.isTourist()) {
            binding.swipe.setEnabled(false);
            if (recordListAdapter != null && recordListAdapter.getItemCount() > 0) {
                recordListAdapter.getData().clear();
                recordListAdapter.notifyDataSetChanged();
            }
            return;
        }
        binding.swipe.setEnabled(true);
        viewModel.getUserInfo();
        viewModel.getListGroup();
        // Paging restarts at page 1 so that the records observer replaces the list instead of
        // appending to it.
        currnt = 1;
        if (postion == 0) {
            viewModel.queryRecordsBySource(currentSource, currnt, size);
        } else {
            viewModel.queryRecordsByGroupId(currentSource, mtranslateGroupListBeans.get(postion).getId(), currnt, size);
        }

        if (binding != null)
            binding.setHadAllPermission(viewModel.hadAllPermission(requireActivity()));
    }

    /**
     * Does nothing when DhfApp.mHomeFunction is null.
     */
    public void toAddDeviceFragment() {
        if (DhfApp.mHomeFunction != null) {
            DhfApp.mHomeFunction.skipAddDevice(requireActivity(), null);
        }

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Sticky and forever: the observer gets the last posted value right away and stays
        // registered past view destruction, until onDestroy removes it.
        LiveDataBus.get("BTRcspEventCallback", DeviceConnectionData.class).observeStickyForever(deviceConnectionData);

        LiveDataBus.get("RecordListUpdate", String.class).observeSticky(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The posted string is passed to the adapter's notif. Until initRecordList runs,
                // the adapter is null and the value is dropped.
                if (recordListAdapter != null) recordListAdapter.notif(s);
            }
        });

        // Handles every records page, whatever query produced it. Page 1 replaces the list and
        // stops the refresh spinner; later pages append. For example, page 1 with 10 items sets
        // currnt to 2 and keeps load-more open, and page 2 with 4 items ends load-more.
        viewModel.mutableLiveData.observe(getViewLifecycleOwner(), recordsBeans -> {
            if (!isFragmentValid())
                return;
            if (recordListAdapter == null) return;
            // Load-more is re-enabled here because the swipe refresh listener turns it off while a
            // refresh is in flight.
            recordListAdapter.getLoadMoreModule().setEnableLoadMore(true);
            if (recordsBeans.getCurrentPage() == 1) {
                binding.swipe.setRefreshing(false);
                recordListAdapter.initList(recordsBeans.getItems());
            } else {
                recordListAdapter.addList(recordsBeans.getItems());
            }
            if (recordsBeans.getItems().size() < size) {
                recordListAdapter.getLoadMoreModule().loadMoreEnd(true);
            } else {
                recordListAdapter.getLoadMoreModule().loadMoreComplete();
            }
            currnt = recordsBeans.getCurrentPage() + 1;
            dismissWaitingFDialog();
        });

        // Rebuilds the group list with an "All" entry (id -1) at index 0, whose file count is the
        // sum over all groups. For example, groups with 3 and 5 files give All a count of 8. The
        // stored list therefore always has "All" first, and showChooseListDialog depends on that
        // when it removes index 0.
        viewModel.listMutableLiveData.observe(getViewLifecycleOwner(), new Observer<List<TranslateGroupListBean>>() {
            @Override
            public void onChanged(List<TranslateGroupListBean> mtranslateGroupListBeans) {
                int all = 0;
                for (int i = 0; i < mtranslateGroupListBeans.size(); i++) {
                    all += mtranslateGroupListBeans.get(i).getFileNum();
                }
                TranslateGroupListBean homeBean = new TranslateGroupListBean();
                homeBean.setTitle(getString(R.string.all_string));
                homeBean.setFileNum(all);
                homeBean.setId(-1);
                List<TranslateGroupListBean> withAll = new ArrayList<>(mtranslateGroupListBeans);
                withAll.add(0, homeBean);
                int selected = 0;
                // Keeps the chosen group across reloads by id. For example, old list [All, A(5),
                // B(7)] with postion 2 and new groups [B(7), C(9)] give postion 1. If B no longer
                // exists, selected stays 0 and the view falls back to "All".
                if (postion != 0 && EarphoneRecordFragment.this.mtranslateGroupListBeans != null
                        && postion < EarphoneRecordFragment.this.mtranslateGroupListBeans.size()) {
                    TranslateGroupListBean old = EarphoneRecordFragment.this.mtranslateGroupListBeans.get(postion);
                    for (int i = 1; i < withAll.size(); i++) {
                        if (Objects.equals(withAll.get(i).getId(), old.getId())) {
                            selected = i;
                            break;
                        }
                    }
                }
                postion = selected;
                EarphoneRecordFragment.this.mtranslateGroupListBeans = withAll;
            }
        });
        viewModel.stringMutableLiveData.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Any pending reload is removed first, so a burst of events leads to one reload.
                // This path runs it immediately.
                HandlerHelper.removeCallbacks(repetitionDelayRunnable);
                HandlerHelper.postDelayed(repetitionDelayRunnable, 0);
            }
        });
        viewModel.typeMLD.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Same debounce, but with a 1000 ms delay: further events within that second push
                // the single reload back.
                HandlerHelper.removeCallbacks(repetitionDelayRunnable);
                HandlerHelper.postDelayed(repetitionDelayRunnable, 1000);
            }
        });
        viewModel.userInfoLiveData.observe(getViewLifecycleOwner(), userInfo -> {
            // Once real user info arrives, it refreshes the language list, updates the area flag
            // and locks the area switch by setting canChange to false.
            if (viewModel.isTourist()) return;
            viewModel.getTransLanguagesList();
            binding.layoutStore.setIsInternation(AreaUtils.isInternational("0"));
            binding.layoutStore.setCanChange(false);
        });
    }

    private void initRecordList() {
        // Builds the adapter and wires long press, item clicks, selection count, scrolling,
        // pull-to-refresh and load-more.
        recordListAdapter = new FullDelSoundRecordingAdapter();
        //长按监听
        recordListAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.cl_record_container) {
                // Long press enters check mode only while clMoreContainer is visible. Otherwise it
                // does nothing, but still returns true to consume the event.
                if (binding.clMoreContainer.getVisibility() == View.VISIBLE) {
                    binding.setShowCheck(true);
                    recordListAdapter.showCheckUI(true);
                }
            }

            return true;
        });
        //已选数量变化回调
        recordListAdapter.setListener(this::refreshSelectContent);
        recordListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            RecordBean recordBean = recordListAdapter.getItem(position);
            if (recordBean == null) return;
            //目录点击
            if (view.getId() == R.id.cl_record_container) {
                // In check mode a tap toggles selection. Otherwise it opens the record's result
                // screen with its time, id, type and the record itself.
                if (recordListAdapter.isShowCheck()) {
                    recordListAdapter.singeClickEvent(recordBean);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putLong("key_record_time", recordBean.getCreatedAtTime());
                    bundle.putInt("key_record_id", recordBean.getId());
                    bundle.putInt("key_record_type_title", recordBean.getType());
                    bundle.putSerializable("key_record_DATA", recordBean);
                    // Type 1 opens the call result screen and type 4 the simultaneous result
                    // screen; every other type uses the generic one. Request code 1000002 makes
                    // onActivityResult reload page 1 on return.
                    if (recordBean.getType() == 1) {
                        dhf.lib.base.activity.ContentActivity.startContentActivityForResult(this, RecordResultCallFragment.class.getCanonicalName(), bundle, 1000002);

                    } else if (recordBean.getType() == 4) {
                        dhf.lib.base.activity.ContentActivity.startContentActivityForResult(this, RecordResultSimulFragment.class.getCanonicalName(), bundle, 1000002);
                    } else {
                        dhf.lib.base.activity.ContentActivity.startContentActivityForResult(this, RecordResultFragment.class.getCanonicalName(), bundle, 1000002);
                    }
                }
                //删除
            } else if (view.getId() == R.id.sml_view) {
                ((SwipeMenuLayout) view).quickClose();
                // The swipe menu is closed first. After confirmation, deleteRecord either deletes
                // the record or refuses while it is still uploading.
                DialogHelp.getInstance().showDialoginde(getChildFragmentManager(), requireActivity(),
                        getString(R.string.text_delete_record), getString(R.string.text_tips_delete_record),
                        () -> {
                            showWaitingFDialog(false);
                            deleteRecord(recordBean);
                        });
                //多选选择
            } else if (view.getId() == R.id.iv_select) {
                recordListAdapter.singeClickEvent(recordBean);
            }
        });

        LinearLayoutManager llm = new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false);
        binding.rvRecord.setLayoutManager(llm);
        binding.rvRecord.setAdapter(recordListAdapter);
        binding.rvRecord.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //获取当前第一个可见位置
                int firstVisibleItemPosition = llm.findFirstVisibleItemPosition();
                // The to-top button shows as soon as the first visible row is anything but row 0.
                binding.setShowToTop(firstVisibleItemPosition > 0);
            }
        });
        binding.swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is turned off during a refresh so that the two can't request pages at
                // the same time. The records observer turns it back on.
                recordListAdapter.getLoadMoreModule().setEnableLoadMore(false);
                setList();
            }
        });
        recordListAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                binding.swipe.setRefreshing(false);
                recordListAdapter.getLoadMoreModule().setEnableLoadMore(true);
                // A non-empty search keyword takes priority over the group and source branches, so
                // load-more keeps paging the search results.
                String keyword = binding.layoutSearch.etSearch.getText().toString();
                if (!TextUtils.isEmpty(keyword)) {
                    viewModel.queryRecordByLikeContent(currentSource, mtranslateGroupListBeans.get(postion).getId(), keyword, currnt, size);
                } else if (postion == 0) {
                    viewModel.queryRecordsBySource(currentSource, currnt, size);
                } else {
                    viewModel.queryRecordsByGroupId(currentSource, mtranslateGroupListBeans.get(postion).getId(), currnt, size);
                }
            }
        });
    }

    /**
     * Timestamps of the last three taps, oldest first, used by click.
     */
    long[] mHits = new long[3];

    /**
     * 3次 连续点击
     *
     * @param view
     */
    public boolean click(View view) {
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        if (mHits[0] >= (SystemClock.uptimeMillis() - 500)) {
            return true;
        }
        return false;

    }

    private void finishCheck() {
        // Leaves check mode in both the binding and the adapter; releaseCheck on the adapter ends
        // its selection state.
        binding.setShowCheck(false);
        recordListAdapter.releaseCheck();
    }

    /**
     * Null until the first group response. After that, index 0 is always the synthetic "All"
     * entry, which postion 0 refers to.
     */
    List<TranslateGroupListBean> mtranslateGroupListBeans;

    public void showChooseListDialog(ArrayList<RecordBean> recordBeans) {
        // Copies the list and drops the "All" entry, so the dialog's indexes refer to real groups.
        // For example, [All, A, B] becomes [A, B], and choosing index 1 moves the records to B.
        List<TranslateGroupListBean> mlist = new ArrayList<>();
        mlist.addAll(mtranslateGroupListBeans);
        mlist.remove(0);
        ChooseListDialog chooseListDialog = new ChooseListDialog().setmList(mlist);
        chooseListDialog.show(getChildFragmentManager(), "ChooseListDialog");
        // The first selected record's group is preselected; the caller only gets here with at
        // least one selected record.
        chooseListDialog.setmGroupId(recordBeans.get(0).getGroupId());
        chooseListDialog.setTvConfirm(getResources().getString(R.string.cancel));
        chooseListDialog.setOnOptionChooseListener(new OnOptionChooseAdpter() {
            @Override
            public void onSelected(int postion) {
                showWaitingFDialog(false);
                for (RecordBean recordBean : recordBeans) {
                    // Each record gets the new group id and is sent to the server. The local row
                    // with the same createdAt, if any, is updated too, so both copies stay in
                    // step.
                    recordBean.setGroupId(mlist.get(postion).getId());
                    viewModel.updateRecordeDetails(recordBean);
                    RecordBean recordBean1 = DbHelper.getInstance().getRecordBeanDao().getRecordcCeatedAt(recordBean.getCreatedAt());
                    if (recordBean1 != null) {
                        recordBean1.setGroupId(recordBean.getGroupId());
                        DbHelper.getInstance().getRecordBeanDao().updateRecord(recordBean1);
                    }
                }
                chooseListDialog.dismiss();
            }

            @Override
            public void onClick() {
                chooseListDialog.dismiss();
            }

            @Override
            public void onCreateGroup() {
                super.onCreateGroup();
                chooseListDialog.dismiss();
                showCreateGroupDialog();
            }
        });
    }

    private EditSingleLineContentDialog addGroupDialog;
    private RecordGroupCallback groupCallback;

    /**
     * Opens a single-line dialog (at most 20 characters) for a new group name. When the group has
     * been added, it refreshes this page's groups.
     */
    public void showCreateGroupDialog() {

        // This local RecordGroupListViewModel is scoped to the activity and hides the fragment's
        // own viewModel field, which is why the callback below names
        // EarphoneRecordFragment.this.viewModel.
        RecordGroupListViewModel viewModel = new ViewModelProvider(requireActivity(), AppViewModelFactory.getInstance(requireActivity().getApplication())).get(RecordGroupListViewModel.class);

        addGroupDialog = new EditSingleLineContentDialog.Builder().setInPutType(1).setTitle(getString(R.string.new_group)).setWindowGravity(Gravity.CENTER).isCancelable(true).setMaxLength(20).builder();
        groupCallback = new RecordGroupCallback(this, viewModel) {
            @Override
            public void onConfirm(String content) {
                showWaitingFDialog(false);
                super.onConfirm(content);
            }

            @Override
            public void onAddGroup(String id) {
                super.onAddGroup(id);
                dismissWaitingFDialog();
                // A null id leaves the dialog open so that the user can try again. Only a real id
                // closes it, reloads groups and releases the callback.
                if (id != null) {
                    addGroupDialog.dismiss();
                    EarphoneRecordFragment.this.viewModel.getListGroup();
                    if (groupCallback != null) groupCallback.release();
                }
            }
        };
        addGroupDialog.setListener(groupCallback);
        if (!addGroupDialog.isShow()) {
            addGroupDialog.show(getChildFragmentManager(), "EditSingleLineContentDialog");
        }

    }

    public static final String RECORD_PAGE_SHOW_BACK = "RECORD_PAGE_SHOW_BACK";

    /**
     * Reloads page 1 for the current source and group, then the group list. Used by
     * pull-to-refresh, group choice and the debounced reload.
     */
    public void setList() {
        currnt = 1;
        if (postion == 0) {
            viewModel.queryRecordsBySource(currentSource, currnt, size);
        } else {
            viewModel.queryRecordsByGroupId(currentSource, mtranslateGroupListBeans.get(postion).getId(), currnt, size);
        }
        viewModel.getListGroup();
    }

    private void deleteRecordsByLocal(RecordBean data) {
        // Local removal is keyed by createdAt, not by server id. An IllegalArgumentException from
        // the DAO is caught so the rest of the deletion loop goes on.
        try {
            DbHelper.getInstance().getRecordBeanDao().deleteRecordByTime(data.getCreatedAt());
        } catch (IllegalArgumentException e) {
        }
    }

    private void deleteRecord(RecordBean recordBean) {
        File file = new File(recordBean.getAudioFilePath());
        // When getDownType() is 0 and the adapter's isUpdate check on the audio file size holds,
        // deletion is refused: the waiting dialog closes, check mode ends and a toast is shown.
        if (recordBean.getDownType() == 0 && FullDelSoundRecordingAdapter.isUpdate(file.length())) {
            dismissWaitingFDialog();
            finishCheck();
            ToastUtils.showShort(getString(R.string.uploading_now));
            return;
        }
        // Deletes the record by id on the server and by createdAt locally.
        viewModel.deleteRecorde(recordBean.getId());
        try {
            DbHelper.getInstance().getRecordBeanDao().deleteRecordByTime(recordBean.getCreatedAt());
        } catch (IllegalArgumentException e) {
        }
    }

    private void showGroupDialog() {
        // Shows the full list, "All" included, so the dialog's index maps straight onto postion.
        ChooseListDialog chooseAvatarDialog = new ChooseListDialog().setmList(mtranslateGroupListBeans);
        chooseAvatarDialog.show(getChildFragmentManager(), "ChooseListDialog");
        chooseAvatarDialog.setmSelect(postion);
        chooseAvatarDialog.setOnOptionChooseListener(new OnOptionChooseAdpter() {
            @Override
            public void onSelected(int postion) {
                // The callback parameter hides the field, so the field is set through the outer
                // instance before setList reloads page 1 for that group.
                EarphoneRecordFragment.this.postion = postion;
                setList();
                chooseAvatarDialog.dismiss();
            }

            @Override
            public void onClick() {
                chooseAvatarDialog.dismiss();
                // Request code RecordGroupListFragment.CODE makes onActivityResult reload only the group list, not the
                // records.
                dhf.lib.base.activity.ContentActivity.startContentActivityForResult(EarphoneRecordFragment.this, RecordGroupListFragment.class.getCanonicalName(), RecordGroupListFragment.CODE);
            }

            @Override
            public void onCreateGroup() {
                super.onCreateGroup();
                chooseAvatarDialog.dismiss();
                showCreateGroupDialog();

            }
        });
    }

    /**
     * Fills the format_selected_item string with the selection count that the adapter reports
     * through its listener.
     */
    private void refreshSelectContent(int selectSize) {
        binding.setSelectContent(String.format(Locale.getDefault(), getString(R.string.format_selected_item), String.valueOf(selectSize)));
    }

    /**
     * Shared by both debounced observers: reloads records and groups, then leaves check mode if
     * anything is still selected.
     */
    private final Runnable repetitionDelayRunnable = () -> {
        setList();
        viewModel.getListGroup();
        if (recordListAdapter.getSelectRecordCount() > 0)
            finishCheck();
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RecordGroupListFragment.CODE comes back from the group list screen, where only groups may have changed.
        // Any other code reloads the first page of records.
        if (requestCode != RecordGroupListFragment.CODE) {
            currnt = 1;
            if (postion == 0) {
                viewModel.queryRecordsBySource(currentSource, currnt, size);
            } else {
                viewModel.queryRecordsByGroupId(currentSource, mtranslateGroupListBeans.get(postion).getId(), currnt, size);
            }
        } else {
            viewModel.getListGroup();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EarphoneRecordFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The forever observer is not tied to any lifecycle, so it has to be removed here.
        LiveDataBus.get("BTRcspEventCallback", DeviceConnectionData.class).removeObserver(deviceConnectionData);

    }

    /**
     * Created once, then reused with a new title on every later call.
     */
    private TitleContentTwoButtonDialog areaDialog;

    /**
     * 非国际版：国际版切换弹窗
     * 国际版：大陆版切换弹窗
     */
    private void showAreaDialog() {
        // The title offers the opposite of the current area: mainland users are offered the
        // international version, all others the mainland version.
        boolean isChina = AreaUtils.isChineseMainlandByCode();
        String content = String.format(getString(R.string.format_switch), getString(R.string.mainland_version));
        if (isChina) {
            content = String.format(getString(R.string.format_switch), getString(R.string.international_version));
        }
        if (areaDialog == null) {
            areaDialog = new TitleContentTwoButtonDialog()
                    .setTitleText(content)
                    .setTitleTextSize(18)
                    .setContentButtonVisible(View.GONE)
                    .setLeftText(getString(R.string.cancel))
                    .setRightText(getString(R.string.confirm))
                    .setOnLeftButtonClickListener(() -> {

                    })
                    .setOnRightButtonClickListener(() -> {
                        // The area is read again at click time, so the listener created once stays
                        // right after earlier switches. When mainland, code 1 is passed and the
                        // header is marked international.
                        int country = AreaUtils.isChineseMainlandByCode() ? 1 : 0;
                        AreaUtils.switchToAreaByCode(country);
                        binding.layoutStore.setIsInternation(country == 1);
                        // The language list is fetched again for the new area, with a waiting
                        // dialog shown meanwhile.
                        viewModel.getTransLanguagesList();
                        showWaitingFDialog(false);
                    });
        } else {
            areaDialog.setTitleText(content);
        }
        areaDialog.setCancelable(false);
        areaDialog.show(getChildFragmentManager(), TitleContentTwoButtonDialog.class.getCanonicalName());
    }

    private final TextWatcher mSearchwTextWatcher = new CustomTextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            // Only non-empty text queries, from page 1, in the current source and group. With
            // postion 0 it passes the "All" entry's id of -1. Empty text is handled by the close
            // button.
            if (s == null) return;
            String string = s.toString();
            if (TextUtils.isEmpty(string) == false) {
                currnt = 1;
                viewModel.queryRecordByLikeContent(currentSource, mtranslateGroupListBeans.get(postion).getId(), string, currnt, size);
            }
        }
    };

    /**
     * Inside the anonymous dialog listener, this would mean the listener, so the dispatcher call
     * uses this method to get the fragment.
     */
    private EarphoneRecordFragment getThis() {
        return this;
    }
}
