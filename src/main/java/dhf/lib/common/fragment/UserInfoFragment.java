/*
 * Shows the user's profile: the account comes from the locally cached mobile number, and the other
 * fields come from userInfoMLD through data binding. Tapping the nickname row opens an
 * EditTextDialog limited to NICKNAME_MAX characters, prefilled with the shown nickname. A
 * confirmed, trimmed, non-empty name goes to editNickname.
 */
package dhf.lib.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import dhf.lib.base.base.MyBaseFragment;
import dhf.lib.base.dialog.EditTextDialog;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.base.utils.ToastUtils;
import dhf.lib.common.BR;
import dhf.lib.common.R;
import dhf.lib.common.databinding.FragmentUserInfoBinding;
import dhf.lib.common.viewModule.EarphoneMineViewModel;

/**
 * 个人资料（“我的”页点名字、健康页点用户信息时打开）：显示后台保存的资料，点“编辑”改昵称
 */
public class UserInfoFragment extends MyBaseFragment<FragmentUserInfoBinding, EarphoneMineViewModel> {
    /**
     * Maximum nickname length handed to the edit dialog.
     */
    private static final int NICKNAME_MAX = 20;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_user_info;
    }

    @Override
    public int initVariableId() {
        return BR.earphoneMineViewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.setTitle(getString(R.string.user_info_title));
        binding.setShowBack(true);
        binding.tvBack.setOnClickListener(v -> requireActivity().finish());
        // Read from the local cache rather than from the server profile.
        binding.tvAccount.setText(CacheUtil.getCacheMobile());
        binding.llNickname.setOnClickListener(v -> showEditNickname());
        viewModel.getUserInfo();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Every emission, null included, is handed straight to the binding.
        viewModel.userInfoMLD.observe(getViewLifecycleOwner(), binding::setUserInfo);
    }

    private void showEditNickname() {
        // Prefills with the nickname on screen, which is what the last profile emission set.
        EditTextDialog dialog = new EditTextDialog(binding.tvNickname.getText().toString(), getString(R.string.user_nickname), NICKNAME_MAX);
        dialog.setOnConfirmListener(new EditTextDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String text) {
                // Null counts as empty; for example, "  Tom " becomes "Tom", while all spaces is
                // rejected with a toast and no request.
                String nickname = text == null ? "" : text.trim();
                if (nickname.isEmpty()) {
                    ToastUtils.showShort(getString(R.string.user_nickname_empty));
                    return;
                }
                viewModel.editNickname(nickname);
            }

            @Override
            public void onCancel() {
            }
        });
        // Shown with the child fragment manager, so the dialog belongs to this fragment; tagged
        // with the dialog's simple class name.
        dialog.show(getChildFragmentManager(), EditTextDialog.class.getSimpleName());
    }
}
