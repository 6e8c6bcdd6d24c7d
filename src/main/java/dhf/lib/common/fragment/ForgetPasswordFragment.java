/*
 * Builds the forget-password page on the register page's SMS-code layout and shared setup, using
 * the password-change view model and its own title, submit text and success message.
 */
package dhf.lib.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import dhf.lib.base.base.MyBaseFragment;
import dhf.lib.common.BR;
import dhf.lib.common.R;
import dhf.lib.common.databinding.FragmentSmsCodeBinding;
import dhf.lib.common.viewModule.ModifyPwdViewModel;

/**
 * 找回密码页（登录页的“忘记密码”，在 ContainerActivity 打开）：给已注册的账号发验证码，凭验证码设新密码，
 * 成功后回到登录页
 */
public class ForgetPasswordFragment extends MyBaseFragment<FragmentSmsCodeBinding, ModifyPwdViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_sms_code;
    }

    @Override
    public int initVariableId() {
        return BR.modifyPwdViewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // ModifyPwdViewModel is passed where initSmsCodePage expects a SmsCodeViewModel, so it
        // must stay a subtype of it; sending the code, the countdown and the submit all come from
        // that shared method.
        RegisterFragment.initSmsCodePage(this, binding, viewModel, R.string.forget_password_title, R.string.forget_password_submit,
                R.string.modify_pwd_success);
        // Runs after the shared setup so this new-password hint replaces whatever hint the
        // password field had before.
        binding.etPassword.setHint(R.string.new_password_hint);
    }
}
