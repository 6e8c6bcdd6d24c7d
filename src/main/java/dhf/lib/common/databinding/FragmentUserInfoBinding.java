/*
 * Declares the typed view handle for the user-info layout. It exposes the title bar, the nickname
 * row and the profile text views as final fields. It also holds four bindable values: a title, a
 * back-button flag, a user record and a view model, which a concrete subclass turns into view
 * updates. Callers get an instance through inflate or bind, both tied to fragment_user_info and
 * the library's default component. They then push data with the abstract setters, and each getter
 * returns the last value stored.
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

import android.widget.LinearLayout;
import android.widget.TextView;
import dhf.lib.base.bean.UserInfo;
import dhf.lib.common.viewModule.EarphoneMineViewModel;
import dhf.lib.common.R;

public abstract class FragmentUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout llNickname;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvMemberState;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvWeight;

  @Bindable
  protected String mTitle;

  @Bindable
  protected Boolean mShowBack;

  @Bindable
  protected UserInfo mUserInfo;

  @Bindable
  protected EarphoneMineViewModel mEarphoneMineViewModel;

  /**
   * Receives views the subclass has already found in the mapped layout. _localFieldCount tells the
   * base class how many observable fields it must track.
   */
  protected FragmentUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBack, TextView tvTitle, LinearLayout llNickname, TextView tvNickname, TextView tvAccount, TextView tvMemberState, TextView tvGender, TextView tvBirthday, TextView tvHeight, TextView tvWeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
    this.llNickname = llNickname;
    this.tvNickname = tvNickname;
    this.tvAccount = tvAccount;
    this.tvMemberState = tvMemberState;
    this.tvGender = tvGender;
    this.tvBirthday = tvBirthday;
    this.tvHeight = tvHeight;
    this.tvWeight = tvWeight;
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

  /**
   * Implementations store the record and schedule a refresh of every profile text view. Null is
   * accepted and results in placeholder text.
   */
  public abstract void setUserInfo(@Nullable UserInfo userInfo);

  @Nullable
  public UserInfo getUserInfo() {
    return mUserInfo;
  }

  public abstract void setEarphoneMineViewModel(@Nullable EarphoneMineViewModel earphoneMineViewModel);

  @Nullable
  public EarphoneMineViewModel getEarphoneMineViewModel() {
    return mEarphoneMineViewModel;
  }

  /**
   * Inflates fragment_user_info. With attachToRoot false the root only supplies layout params, and
   * the caller adds the view itself.
   */
  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserInfoBinding>inflateInternal(inflater, R.layout.fragment_user_info, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUserInfoBinding)bind(component, view, R.layout.fragment_user_info);
  }
}
