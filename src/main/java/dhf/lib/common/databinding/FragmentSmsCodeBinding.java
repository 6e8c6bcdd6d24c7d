/*
 * Declares the typed holder for the SMS code layout. It holds seven views fixed at construction:
 * back and title texts, account, code and password input fields, a send-code text and a submit
 * control. It also carries three bindable variables (title, back-button flag, view model) with
 * getters. Static factories either inflate R.layout.fragment_sms_code or attach to an existing
 * view of it through the data binding library. The library returns the concrete subclass, which
 * implements the abstract setters.
 */
package dhf.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.EditText;
import android.widget.TextView;
import dhf.lib.common.viewModule.SmsCodeViewModel;
import dhf.lib.common.R;

public abstract class FragmentSmsCodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final TextView btnSubmit;

  /**
   * Backing values for the variables: subclass setters write them, the getters read them, and each
   * stays null until set.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected Boolean mShowBack;

  @Bindable
  protected SmsCodeViewModel mSmsCodeViewModel;

  protected FragmentSmsCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBack, TextView tvTitle, EditText etAccount, EditText etSmsCode, TextView tvSendCode, EditText etPassword, TextView btnSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
    this.etAccount = etAccount;
    this.etSmsCode = etSmsCode;
    this.tvSendCode = tvSendCode;
    this.etPassword = etPassword;
    this.btnSubmit = btnSubmit;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setShowBack(@Nullable Boolean showBack);

  @Nullable
  public Boolean getShowBack() {
    return mShowBack;
  }

  public abstract void setSmsCodeViewModel(@Nullable SmsCodeViewModel smsCodeViewModel);

  @Nullable
  public SmsCodeViewModel getSmsCodeViewModel() {
    return mSmsCodeViewModel;
  }

  @NonNull
  public static FragmentSmsCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the library's default component; the deprecated four-argument form exists to pass a
    // specific one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSmsCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSmsCodeBinding>inflateInternal(inflater, R.layout.fragment_sms_code, root, attachToRoot, component);
  }

  public static FragmentSmsCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSmsCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one; the result is
    // cast to this type.
    return (FragmentSmsCodeBinding)bind(component, view, R.layout.fragment_sms_code);
  }
}
