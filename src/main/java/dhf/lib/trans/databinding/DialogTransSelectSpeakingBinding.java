/*
 * Declares the device-selection dialog's binding: four row layouts as final fields plus two
 * bindable variables, isSelectDevice and devicesType, read through getters and written through
 * abstract setters. The static inflate and bind overloads supply
 * DataBindingUtil.getDefaultComponent() where no component is given. They then call
 * ViewDataBinding.inflateInternal or bind with R.layout.dialog_trans_select_speaking. The subclass
 * the library creates fills the fields and applies the variables on its next rebind.
 */
package dhf.lib.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dhf.lib.trans.R;

public abstract class DialogTransSelectSpeakingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout relDeviceType0;

  @NonNull
  public final LinearLayout relDeviceType2;

  @NonNull
  public final LinearLayout relDeviceType5;

  @NonNull
  public final LinearLayout relDeviceType6;

  /**
   * Null until set; the implementation unboxes null as false, so an unset value shows the
   * not-selected colours.
   */
  @Bindable
  protected Boolean mIsSelectDevice;

  /**
   * Compared with 2, 5 and 6 to choose which device row is shown; null unboxes to 0 and hides all
   * three of those rows.
   */
  @Bindable
  protected Integer mDevicesType;

  protected DialogTransSelectSpeakingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout relDeviceType0, LinearLayout relDeviceType2,
      LinearLayout relDeviceType5, LinearLayout relDeviceType6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.relDeviceType0 = relDeviceType0;
    this.relDeviceType2 = relDeviceType2;
    this.relDeviceType5 = relDeviceType5;
    this.relDeviceType6 = relDeviceType6;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind instead of touching views
   * directly, so the views change only when bindings next execute.
   */
  public abstract void setIsSelectDevice(@Nullable Boolean isSelectDevice);

  @Nullable
  public Boolean getIsSelectDevice() {
    return mIsSelectDevice;
  }

  public abstract void setDevicesType(@Nullable Integer devicesType);

  @Nullable
  public Integer getDevicesType() {
    return mDevicesType;
  }

  /**
   * The parent is required here, and attachToRoot decides whether the inflated layout is added to
   * it.
   */
  @NonNull
  public static DialogTransSelectSpeakingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_trans_select_speaking, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogTransSelectSpeakingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTransSelectSpeakingBinding>inflateInternal(inflater, R.layout.dialog_trans_select_speaking, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, leaving placement of the root to the caller.
   */
  @NonNull
  public static DialogTransSelectSpeakingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_trans_select_speaking, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogTransSelectSpeakingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogTransSelectSpeakingBinding>inflateInternal(inflater, R.layout.dialog_trans_select_speaking, null, false, component);
  }

  /**
   * The view must be the root of this layout, since the component overload casts the library's
   * result to this binding type.
   */
  public static DialogTransSelectSpeakingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogTransSelectSpeakingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogTransSelectSpeakingBinding)bind(component, view, R.layout.dialog_trans_select_speaking);
  }
}
