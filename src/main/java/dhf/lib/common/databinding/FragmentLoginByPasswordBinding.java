/*
 * Typed binding for fragment_login_by_password. It holds final references to the layout's buttons,
 * the phone and password fields, their toggle icons, the register and forgot-password texts and
 * the UserAgreementView. It also holds two bindable variables, phoneNumber and loginViewModel.
 * FragmentLoginByPasswordBindingImpl supplies the setters and the binding pass, and the static
 * inflate and bind helpers go through this layout's id to produce it.
 */
package dhf.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dhf.lib.common.R;
import dhf.lib.common.ui.UserAgreementView;
import dhf.lib.common.viewModule.LoginViewModel;

public abstract class FragmentLoginByPasswordBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView btnLoginOneKey;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final ImageView ivPhoneNumberToggle;

  @NonNull
  public final ImageView ivPwdToggle;

  @NonNull
  public final TextView tvAccountRegister;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final UserAgreementView userAgreementView;

  @Bindable
  protected String mPhoneNumber;

  /**
   * Returned by getLoginViewModel. The concrete setter only stores it and drives no view from it.
   */
  @Bindable
  protected LoginViewModel mLoginViewModel;

  /**
   * The views arrive in parameter order, not layout order. The subclass passes each one from its
   * own slot in the mapped array, so both lists must stay in step.
   */
  protected FragmentLoginByPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnLogin, TextView btnLoginOneKey, EditText etPassword,
      EditText etPhoneNumber, ImageView ivPhoneNumberToggle, ImageView ivPwdToggle,
      TextView tvAccountRegister, TextView tvForgotPassword, UserAgreementView userAgreementView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.btnLoginOneKey = btnLoginOneKey;
    this.etPassword = etPassword;
    this.etPhoneNumber = etPhoneNumber;
    this.ivPhoneNumberToggle = ivPhoneNumberToggle;
    this.ivPwdToggle = ivPwdToggle;
    this.tvAccountRegister = tvAccountRegister;
    this.tvForgotPassword = tvForgotPassword;
    this.userAgreementView = userAgreementView;
  }

  /**
   * Abstract so the concrete class can mark the value dirty and request a rebind; calling it
   * through this type is how the phone field gets updated.
   */
  public abstract void setPhoneNumber(@Nullable String phoneNumber);

  @Nullable
  public String getPhoneNumber() {
    return mPhoneNumber;
  }

  /**
   * Implemented in the subclass as a plain store, with no rebind.
   */
  public abstract void setLoginViewModel(@Nullable LoginViewModel loginViewModel);

  @Nullable
  public LoginViewModel getLoginViewModel() {
    return mLoginViewModel;
  }

  @NonNull
  public static FragmentLoginByPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, but with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginByPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_login_by_password into root, attaching it only if attachToRoot is
    // true, and returns the result typed as this class.
    return ViewDataBinding.<FragmentLoginByPasswordBinding>inflateInternal(inflater, R.layout.fragment_login_by_password, root, attachToRoot, component);
  }

  public static FragmentLoginByPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginByPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view. Its root tag must be "layout/fragment_login_by_password_0",
    // or getDataBinder throws.
    return (FragmentLoginByPasswordBinding)bind(component, view, R.layout.fragment_login_by_password);
  }
}
