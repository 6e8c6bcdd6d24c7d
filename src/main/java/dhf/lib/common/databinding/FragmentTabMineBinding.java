/*
 * Declares the typed holder for the "mine" tab layout. It fixes nine views at construction: user
 * and messages rows, user name and member state texts, a message dot image, a cloud storage switch
 * and its label, a VIP entrance text and a logout text. It carries a single bindable view model
 * variable with a getter. Static factories inflate R.layout.fragment_tab_mine or attach to a view
 * already inflated from it, and the data binding library supplies the concrete subclass.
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

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import dhf.lib.common.viewModule.EarphoneMineViewModel;
import dhf.lib.common.R;

public abstract class FragmentTabMineBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvMemberState;

  @NonNull
  public final LinearLayout llMessages;

  @NonNull
  public final ImageView ivMessageDot;

  @NonNull
  public final Switch swCloudStorage;

  @NonNull
  public final TextView tvCloudStorage;

  @NonNull
  public final TextView tvVipEntrance;

  @NonNull
  public final TextView tvLogout;

  /**
   * Backs getEarphoneMineViewModel; written by the subclass setter and null until then.
   */
  @Bindable
  protected EarphoneMineViewModel mEarphoneMineViewModel;

  /**
   * The parameter order here differs from the slot order in the subclass, so each argument is
   * matched there by position in the cast list, not by slot number.
   */
  protected FragmentTabMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llUser,
      TextView tvUserName,
      TextView tvMemberState,
      LinearLayout llMessages,
      ImageView ivMessageDot,
      Switch swCloudStorage,
      TextView tvCloudStorage,
      TextView tvVipEntrance,
      TextView tvLogout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llUser = llUser;
    this.tvUserName = tvUserName;
    this.tvMemberState = tvMemberState;
    this.llMessages = llMessages;
    this.ivMessageDot = ivMessageDot;
    this.swCloudStorage = swCloudStorage;
    this.tvCloudStorage = tvCloudStorage;
    this.tvVipEntrance = tvVipEntrance;
    this.tvLogout = tvLogout;
  }

  public abstract void setEarphoneMineViewModel(@Nullable EarphoneMineViewModel earphoneMineViewModel);

  @Nullable
  public EarphoneMineViewModel getEarphoneMineViewModel() {
    return mEarphoneMineViewModel;
  }

  @NonNull
  public static FragmentTabMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the library's default component; the deprecated overload takes an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTabMineBinding>inflateInternal(inflater, R.layout.fragment_tab_mine, root, attachToRoot, component);
  }

  public static FragmentTabMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabMineBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout and casts the result to this type.
    return (FragmentTabMineBinding)bind(component, view, R.layout.fragment_tab_mine);
  }
}
