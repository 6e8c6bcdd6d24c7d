/*
 * Drives the Mine tab from EarphoneMineViewModel. Every entry that needs an account first checks
 * isTourist: tourists get the login dialog, or the login screen from the bottom button. Logged-in
 * users load profile, member-entry switch, cloud storage use and cloud config when the page is set
 * up, and the unread dot is queried again on each onResume. The observers only copy LiveData
 * values into views. The version check runs for everyone.
 */
package dhf.lib.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import dhf.lib.base.DhfApp;
import dhf.lib.base.base.MyBaseFragment;
import dhf.lib.common.BR;
import dhf.lib.common.R;
import dhf.lib.common.databinding.FragmentTabMineBinding;
import dhf.lib.common.viewModule.EarphoneMineViewModel;

/**
 * “我的”标签页：用户资料（点名字打开）与会员状态、消息（有未读时亮红点，点开消息页）、云存储用量与开关
 * （录音上传看这个开关，所以随本页加载）、会员入口与退出登录
 */
public class TabMineFragment extends MyBaseFragment<FragmentTabMineBinding, EarphoneMineViewModel> {

    public static TabMineFragment newInstance() {
        return new TabMineFragment();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_tab_mine;
    }

    @Override
    public int initVariableId() {
        return BR.earphoneMineViewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Opens the member page for all users, tourists included; the second argument is passed as
        // 0.
        binding.tvVipEntrance.setOnClickListener(v -> DhfApp.mCommonFunction.skipToVipMember(requireActivity(), 0));
        binding.llUser.setOnClickListener(v -> {
            // Tourists see the login dialog instead of the profile page; the messages row below
            // does the same.
            if (viewModel.isTourist()) {
                showTouristLoginDialog();
            } else {
                DhfApp.mCommonFunction.skipUserInfo(requireActivity());
            }
        });
        binding.llMessages.setOnClickListener(v -> {
            if (viewModel.isTourist()) {
                showTouristLoginDialog();
            } else {
                DhfApp.mCommonFunction.skipNotificationFragment(requireActivity());
            }
        });
        // 点一下开关先变过去再到这里，把新状态交给后台；游客没有云存储
        binding.swCloudStorage.setEnabled(!viewModel.isTourist());
        // Sends 1 when the switch is now on and 0 when it is off.
        binding.swCloudStorage.setOnClickListener(v -> viewModel.setUserConfig(binding.swCloudStorage.isChecked() ? 1 : 0));
        binding.tvLogout.setOnClickListener(v -> {
            // For tourists this button is the login entry rather than logout, matching the text
            // set below.
            if (viewModel.isTourist()) {
                viewModel.touristLoginActivity();
            } else {
                DhfApp.mCommonFunction.logout();
            }
        });
        // The text is chosen once during setup, so it does not follow a change in tourist state
        // while the view stays alive.
        binding.tvLogout.setText(viewModel.isTourist() ? R.string.login : R.string.logout);
        // Tourists skip all four requests, so their name, member state, storage text and switch
        // keep whatever the layout shows.
        if (!viewModel.isTourist()) {
            viewModel.getUserInfo();
            viewModel.getMemberEntrySwitch();
            viewModel.getUserUserCloudStorage();
            viewModel.getUserConfig();
        }
        // Runs for tourists as well; the first argument is passed as false.
        viewModel.checkAppVersion(false, requireActivity());
    }

    /** 每次回到本页重查未读（看过消息后红点要消失） */
    @Override
    public void onResume() {
        super.onResume();
        if (!viewModel.isTourist()) {
            // Hides the dot before the request so a stale dot does not stay visible after the
            // messages have been read.
            viewModel.NotificationMLD.setValue(false);
            viewModel.getMyMsgNotification();
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.userInfoMLD.observe(getViewLifecycleOwner(), userInfo -> {
            // A null profile leaves the name and member state as they were.
            if (userInfo == null) {
                return;
            }
            binding.tvUserName.setText(userInfo.getDisplayName());
            binding.tvMemberState.setText(userInfo.isVip() ? R.string.member_state_vip : R.string.member_state_normal);
        });
        viewModel.vipEntranceMLD.observe(getViewLifecycleOwner(), show ->
                binding.tvVipEntrance.setVisibility(Boolean.TRUE.equals(show) ? View.VISIBLE : View.GONE));
        viewModel.NotificationMLD.observe(getViewLifecycleOwner(), unread ->
                binding.ivMessageDot.setVisibility(Boolean.TRUE.equals(unread) ? View.VISIBLE : View.GONE));
        viewModel.UserCloudStorageBeanMLD.observe(getViewLifecycleOwner(), storage -> {
            if (storage != null) {
                // Both sizes are divided by 60000 before formatting; for example, a used size of
                // 120000 shows as 2.
                binding.tvCloudStorage.setText(getString(R.string.cloud_storage_used,
                        storage.getUsedSize() / 60000, storage.getTotalSize() / 60000));
            }
        });
        viewModel.UserCloudInfoBeanMLD.observe(getViewLifecycleOwner(), config ->
                binding.swCloudStorage.setChecked(config != null && config.getCloudStorageSwitch() == 1));
    }
}
