/*
 * Builds the register page on the SMS-code layout. initSmsCodePage holds all the setup shared with
 * ForgetPasswordFragment, which calls it with its own view model, texts and success message. Each
 * page supplies only the strings and its view model; sending the code, the countdown, submitting
 * and finishing on success all happen in the shared method. That method registers observers
 * against the view's lifecycle owner, so it must be called once the fragment's view exists.
 */
package dhf.lib.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import dhf.lib.base.base.MyBaseFragment;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.base.utils.ToastUtils;
import dhf.lib.common.BR;
import dhf.lib.common.R;
import dhf.lib.common.databinding.FragmentSmsCodeBinding;
import dhf.lib.common.viewModule.SmsCodeViewModel;

/**
 * 注册页（登录页的“注册”，在 ContainerActivity 打开）：账号（先填上登录页记下的号码）、短信验证码、
 * 密码，注册成功后回到登录页
 */
public class RegisterFragment extends MyBaseFragment<FragmentSmsCodeBinding, SmsCodeViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_sms_code;
    }

    @Override
    public int initVariableId() {
        return BR.smsCodeViewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Uses the register title, the account_register button text and register_success as the
        // toast on success.
        initSmsCodePage(this, binding, viewModel, R.string.register_title, R.string.account_register, R.string.register_success);
    }

    /**
     * 注册页与找回密码页共用的部分：标题、返回、按钮文字，“获取验证码”和它的倒计时，提交，成功时提示 success 并回到登录页
     */
    static void initSmsCodePage(MyBaseFragment<?, ?> page, FragmentSmsCodeBinding binding, SmsCodeViewModel viewModel,
                                int title, int submit, int success) {
        binding.setTitle(page.getString(title));
        binding.setShowBack(true);
        binding.tvBack.setOnClickListener(v -> page.requireActivity().finish());
        binding.btnSubmit.setText(submit);
        // Prefills the account with the number cached locally, so a number typed on the login page
        // carries over.
        binding.etAccount.setText(CacheUtil.getCacheMobile());
        // The account is read and trimmed at tap time, not when the page opens, so later edits are
        // used.
        binding.tvSendCode.setOnClickListener(v -> viewModel.sendSmsCode(binding.etAccount.getText().toString().trim()));
        viewModel.countdownMLD.observe(page.getViewLifecycleOwner(), seconds -> {
            // Null or zero and below means the code can be sent. For example, 30 disables the
            // button and formats sms_code_resend with 30, while 0 enables it again with
            // sms_code_send.
            boolean canSend = seconds == null || seconds <= 0;
            binding.tvSendCode.setEnabled(canSend);
            binding.tvSendCode.setText(canSend ? page.getString(R.string.sms_code_send)
                    : page.getString(R.string.sms_code_resend, seconds));
        });
        // All three fields are trimmed and sent as they are; checking them is left to the view
        // model.
        binding.btnSubmit.setOnClickListener(v -> viewModel.submit(binding.etAccount.getText().toString().trim(),
                binding.etSmsCode.getText().toString().trim(), binding.etPassword.getText().toString().trim()));
        viewModel.doneMLD.observe(page.getViewLifecycleOwner(), done -> {
            // Only TRUE closes the page; false or null leaves the user on it to try again.
            if (Boolean.TRUE.equals(done)) {
                ToastUtils.showShort(page.getString(success));
                page.requireActivity().finish();
            }
        });
    }
}
