/*
 * Drives the phone-and-password login screen over LoginViewModel: initData wires the field,
 * toggle, agreement and button listeners, and initViewObservable maps view-model LiveData onto the
 * UI. A phone number is cached and sent for validation when its field loses focus, and the verdict
 * returns through validateAccountMLD. The login button checks input locally before loginByAccount,
 * whose progress arrives as loginMsg states that drive a waiting dialog and, on success, the move
 * to home. CacheUtil's cached mobile is shared state, and handlers cast the host to LoginActivity,
 * so it must be one.
 */
package dhf.lib.common.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import dhf.lib.base.DhfApp;
import dhf.lib.base.base.MyBaseActivity;
import dhf.lib.base.base.MyBaseFragment;
import dhf.lib.base.dialog.WaitingDialog;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.base.utils.StringUtils;
import dhf.lib.base.utils.ToastUtils;
import dhf.lib.common.BR;
import dhf.lib.common.R;
import dhf.lib.common.activity.LoginActivity;
import dhf.lib.common.databinding.FragmentLoginByPasswordBinding;
import dhf.lib.common.ui.CustomTextWatcher;
import dhf.lib.common.ui.UserAgreementView;
import dhf.lib.common.viewModule.LoginViewModel;

public class LoginByPasswordFragment extends MyBaseFragment<FragmentLoginByPasswordBinding, LoginViewModel>  {

    /**
     * Created on the first in-progress login state and reused afterwards; it stays null until
     * then, so every dismissal checks for null first.
     */
    private WaitingDialog waitingDialog;

    /**
     * Runs only when the phone field loses focus: an empty value shows an error and skips
     * validation, otherwise the trimmed number is cached and sent to validateAccount, whose answer
     * arrives in validateAccountMLD.
     */
    private final View.OnFocusChangeListener focusChangeListener = (v1, hasFocus) -> {

        if (v1.getId() == binding.etPhoneNumber.getId() && !hasFocus) {
            if (TextUtils.isEmpty(binding.etPhoneNumber.getText().toString().trim())) {
                showEditError(binding.etPhoneNumber, getString(R.string.phone_tips_empty));
                return;
            }
            String account = binding.etPhoneNumber.getText().toString().trim();
            CacheUtil.setCacheMobile(account);
            viewModel.validateAccount(account);
        }
    };

    private final TextWatcher usernameTextWatcher = new CustomTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Text equal to the cached input number, such as the prefilled value from initData,
            // keeps the current validity; any other edit, including clearing the field, marks the
            // account invalid until it is validated again on focus loss.
            if (s != null && s.length() > 0 && viewModel.getCacheInputNumber().equals(s.toString())) {
                return;
            }
            viewModel.setAccountValidity(false);
            updateLoginState();
        }
    };

    private final TextWatcher passwordTextWatcher = new CustomTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (StringUtils.isEmpty(s)) {
                return;
            }
            String pwd = s.toString();
            // Length decides the error: "abc12" (5 chars) shows the format error, "abc123" (6)
            // clears it by passing null, and 13 chars shows the format error again.
            if (checkPassword(pwd)) {
                showEditError(binding.etPassword, null);
            } else if (pwd.length() == 0) {
                showEditError(binding.etPassword, getString(R.string.password_tips_empty));
            } else {
                showEditError(binding.etPassword, getString(R.string.password_tips_format_err));
            }
            updateLoginState();
        }
    };

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_login_by_password;
    }

    @Override
    public int initVariableId() {
        return BR.loginViewModel;
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.setAccountHint(binding.etPhoneNumber);
        // The prefill uses the same cached number that usernameTextWatcher compares against, so it
        // does not reset account validity.
        binding.setPhoneNumber(viewModel.getCacheInputNumber());

        binding.tvAccountRegister.setOnClickListener(v -> toRegisterFragment());//注册
        binding.tvForgotPassword.setOnClickListener(v -> toResetPassword());//重置密码

        binding.ivPhoneNumberToggle.setOnClickListener(v -> {
            // Acts only while the clear icon is visible; emptying the field also fires
            // usernameTextWatcher, which marks the account invalid.
            if (v.getVisibility() == View.VISIBLE) {
                CacheUtil.setCacheMobile("");
                binding.etPhoneNumber.setText("");
                updateLoginState();
            }
        });

        //密码登录
        binding.btnLogin.setOnClickListener(v -> {
            // Checks run in order account, then password, then agreement, and the first failure
            // shows a toast and stops; both values are trimmed before the checks and the call.
            String account = binding.etPhoneNumber.getText().toString().trim();
            String pwd = binding.etPassword.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                ToastUtils.showShort(getString(R.string.phone_tips_empty));
                return;
            }
            if (TextUtils.isEmpty(pwd)) {
                ToastUtils.showShort(getString(R.string.password_tips_empty));
                return;
            }
            if (!isUserServiceChecked()) {
                ToastUtils.showShort(getString(R.string.check_user_privacy));
                return;
            }
            viewModel.loginByAccount(account, pwd);
        });

        binding.ivPwdToggle.setOnClickListener(v -> {
            // A null value means no state yet and is ignored; 1 flips to 2 and anything else to 1,
            // posted so the observer below applies it on the main thread.
            if (viewModel.pwdVisibleMLD.getValue() == null) {
                return;
            }
            int state;
            if (viewModel.pwdVisibleMLD.getValue() == 1) {
                state = 2;
            } else {
                state = 1;
            }
            viewModel.pwdVisibleMLD.postValue(state);
        });

        binding.etPhoneNumber.addTextChangedListener(usernameTextWatcher);
        binding.etPhoneNumber.setOnFocusChangeListener(focusChangeListener);
        binding.etPassword.addTextChangedListener(passwordTextWatcher);

        binding.userAgreementView.setListener(new UserAgreementView.UserAgreementViewListenerImpl() {
            @Override
            public void onAgree(boolean checked) {
                // The checkbox state is also pushed to the host LoginActivity, while
                // isUserServiceChecked reads the view directly.
                super.onAgree(checked);
                ((LoginActivity) requireActivity()).setUserServiceChecked(checked);
            }
        });
        updateLoginState();

        // Only the visibility is skipped for the isGoogle case; the click listener is still
        // attached and hands the permission request to the host activity.
        if (((LoginActivity) requireActivity()).isGoogle()) {
            binding.btnLoginOneKey.setVisibility(View.GONE);
        }
        binding.btnLoginOneKey.setOnClickListener(v -> {
            ((LoginActivity) requireActivity()).requestPermission();
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.loginMsgMutableLiveData.observe(this.getViewLifecycleOwner(), loginMsg -> {
            // States 0 and 3 dismiss the dialog, 1 shows it, and 2 opens home and then dismisses
            // it; other values are ignored, and the view lifecycle owner stops delivery once the
            // view is destroyed.
            switch (loginMsg.getState()) {
                case 0:
                case 3:
                    if (waitingDialog != null) {
                        waitingDialog.dismiss();
                    }
                    break;
                case 1:
                    if (waitingDialog == null) {
                        waitingDialog = new WaitingDialog();
                    }
                    waitingDialog.show(getChildFragmentManager(), WaitingDialog.class.getCanonicalName());
                    break;
                case 2:
                    toHomeActivity();
                    if (waitingDialog != null) {
                        waitingDialog.dismiss();
                    }
                    break;
            }
        });

        viewModel.pwdVisibleMLD.observe(this.getViewLifecycleOwner(), state -> {
            // 1 shows the password as plain text and any other value masks it; the selection is
            // then moved to the end so the cursor sits after the text once the transformation
            // changes.
            if (state == 1) {
                binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            binding.etPassword.setSelection(binding.etPassword.length());
        });

        viewModel.validateAccountMLD.observe(this.getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean valid) {
                // Null is ignored; false clears the cached mobile and shows the account error on
                // the phone field, while true only triggers the state refresh.
                if (valid == null) {
                    return;
                }
                if (!valid) {
                    CacheUtil.setCacheMobile("");
                    showEditError(binding.etPhoneNumber, getString(R.string.error_code_201017));
                }
                updateLoginState();
            }
        });
    }


    public Boolean isUserServiceChecked() {
        return binding.userAgreementView.isChecked();
    }


    private void updateLoginState() {
    }

    private void showEditError(EditText editText, String error) {
        // A null field is ignored; passing a null error removes the field's error indicator, as
        // the password watcher does for a valid length.
        if (editText == null) {
            return;
        }
        editText.setError(error);
    }

    /**
     * Null is rejected; otherwise the length must be between 6 and 12 inclusive, counted in UTF-16
     * chars of the untrimmed text.
     */
    private boolean checkPassword(String input) {
        if (input == null) {
            return false;
        }
        return input.length() >= 6 && input.length() <= 12;
    }

    private void toLoginByCode() {
        ((MyBaseActivity) requireActivity()).replaceFragment(R.id.launcher_container, LoginByCodeFragment.class.getCanonicalName());
    }

    private void toResetPassword() {
        startContainerActivity(ForgetPasswordFragment.class.getCanonicalName());
    }

    private void toRegisterFragment() {
        startContainerActivity(RegisterFragment.class.getCanonicalName());
    }

    private void toHomeActivity() {
        // The host is finished right after starting the home activity, so back navigation does not
        // return to login.
        startActivity(DhfApp.homeActivity);
        getActivity().finish();
    }
}
