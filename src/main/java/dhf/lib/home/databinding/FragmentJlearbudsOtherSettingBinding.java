/*
 * Wraps the fragment_jlearbuds_other_setting layout: it holds a typed, final reference to each
 * named view in it, plus a bindable DeviceSettingViewModel slot. The layout is a settings list
 * built from nine ConstraintLayout rows, each with an icon and a label. The modify-name, work-mode
 * and mic rows add an arrow and a value text, and the 3D-model and ear-detection rows add a
 * SwitchButton. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout resource. A concrete subclass supplies the views
 * through the protected constructor and implements the view-model setter.
 */
package dhf.lib.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dhf.lib.base.ui.SwitchButton;
import dhf.lib.home.R;
import dhf.lib.home.viewModel.DeviceSettingViewModel;

public abstract class FragmentJlearbudsOtherSettingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cl3dModel;

  @NonNull
  public final ConstraintLayout clEarDetection;

  @NonNull
  public final ConstraintLayout clFactoryReset;

  @NonNull
  public final ConstraintLayout clLightSetting;

  @NonNull
  public final ConstraintLayout clMic;

  @NonNull
  public final ConstraintLayout clModifyColor;

  @NonNull
  public final ConstraintLayout clModifyName;

  @NonNull
  public final ConstraintLayout clOta;

  @NonNull
  public final ConstraintLayout clWorkMode;

  @NonNull
  public final ImageView iv3dModel;

  @NonNull
  public final ImageView ivEarDetection;

  @NonNull
  public final ImageView ivFactoryReset;

  @NonNull
  public final ImageView ivLightSetting;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final ImageView ivMicArrow;

  @NonNull
  public final ImageView ivModifyColor;

  @NonNull
  public final ImageView ivModifyName;

  @NonNull
  public final ImageView ivModifyNameArrow;

  @NonNull
  public final ImageView ivOta;

  @NonNull
  public final ImageView ivWorkMode;

  @NonNull
  public final ImageView ivWorkModeArrow;

  /**
   * This field is not a view but a nested binding for the included top-bar layout, so callers
   * reach the top bar's own views through it, for example layoutTopbar.someView, rather than
   * through this class.
   */
  @NonNull
  public final ViewTopbarBinding layoutTopbar;

  @NonNull
  public final SwitchButton sb3dModelEnable;

  @NonNull
  public final SwitchButton sbEarDetection;

  @NonNull
  public final TextView tv3dModel;

  @NonNull
  public final TextView tvEarDetection;

  @NonNull
  public final TextView tvFactoryReset;

  @NonNull
  public final TextView tvLightSetting;

  @NonNull
  public final TextView tvMic;

  @NonNull
  public final TextView tvMicValue;

  @NonNull
  public final TextView tvModifyColor;

  @NonNull
  public final TextView tvModifyName;

  @NonNull
  public final TextView tvModifyNameValue;

  @NonNull
  public final TextView tvOta;

  @NonNull
  public final TextView tvWorkMode;

  @NonNull
  public final TextView tvWorkModeValue;

  /**
   * Backing field for the layout variable; it stays null until the subclass setter stores a model,
   * and the getter below returns it unchanged.
   */
  @Bindable
  protected DeviceSettingViewModel mDeviceSettingViewModel;

  /**
   * Every view is received once here and stored in a final field, so the references cannot be
   * swapped later. The parameter order is a contract with the subclass, which passes entries of
   * its bindings array in exactly this order; reordering parameters without updating that call
   * would assign views to the wrong fields or fail the casts. _localFieldCount tells
   * ViewDataBinding how many observable fields it must track.
   */
  protected FragmentJlearbudsOtherSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout cl3dModel, ConstraintLayout clEarDetection,
      ConstraintLayout clFactoryReset, ConstraintLayout clLightSetting, ConstraintLayout clMic,
      ConstraintLayout clModifyColor, ConstraintLayout clModifyName, ConstraintLayout clOta,
      ConstraintLayout clWorkMode, ImageView iv3dModel, ImageView ivEarDetection,
      ImageView ivFactoryReset, ImageView ivLightSetting, ImageView ivMic, ImageView ivMicArrow,
      ImageView ivModifyColor, ImageView ivModifyName, ImageView ivModifyNameArrow,
      ImageView ivOta, ImageView ivWorkMode, ImageView ivWorkModeArrow,
      ViewTopbarBinding layoutTopbar, SwitchButton sb3dModelEnable, SwitchButton sbEarDetection,
      TextView tv3dModel, TextView tvEarDetection, TextView tvFactoryReset,
      TextView tvLightSetting, TextView tvMic, TextView tvMicValue, TextView tvModifyColor,
      TextView tvModifyName, TextView tvModifyNameValue, TextView tvOta, TextView tvWorkMode,
      TextView tvWorkModeValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cl3dModel = cl3dModel;
    this.clEarDetection = clEarDetection;
    this.clFactoryReset = clFactoryReset;
    this.clLightSetting = clLightSetting;
    this.clMic = clMic;
    this.clModifyColor = clModifyColor;
    this.clModifyName = clModifyName;
    this.clOta = clOta;
    this.clWorkMode = clWorkMode;
    this.iv3dModel = iv3dModel;
    this.ivEarDetection = ivEarDetection;
    this.ivFactoryReset = ivFactoryReset;
    this.ivLightSetting = ivLightSetting;
    this.ivMic = ivMic;
    this.ivMicArrow = ivMicArrow;
    this.ivModifyColor = ivModifyColor;
    this.ivModifyName = ivModifyName;
    this.ivModifyNameArrow = ivModifyNameArrow;
    this.ivOta = ivOta;
    this.ivWorkMode = ivWorkMode;
    this.ivWorkModeArrow = ivWorkModeArrow;
    this.layoutTopbar = layoutTopbar;
    this.sb3dModelEnable = sb3dModelEnable;
    this.sbEarDetection = sbEarDetection;
    this.tv3dModel = tv3dModel;
    this.tvEarDetection = tvEarDetection;
    this.tvFactoryReset = tvFactoryReset;
    this.tvLightSetting = tvLightSetting;
    this.tvMic = tvMic;
    this.tvMicValue = tvMicValue;
    this.tvModifyColor = tvModifyColor;
    this.tvModifyName = tvModifyName;
    this.tvModifyNameValue = tvModifyNameValue;
    this.tvOta = tvOta;
    this.tvWorkMode = tvWorkMode;
    this.tvWorkModeValue = tvWorkModeValue;
  }

  /**
   * Abstract so the concrete binding decides how a new model is stored and whether it triggers a
   * rebind.
   */
  public abstract void setDeviceSettingViewModel(@Nullable DeviceSettingViewModel deviceSettingViewModel);

  /**
   * Returns whatever the setter last stored, or null if it was never called or was given null.
   */
  @Nullable
  public DeviceSettingViewModel getDeviceSettingViewModel() {
    return mDeviceSettingViewModel;
  }

  @NonNull
  public static FragmentJlearbudsOtherSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default binding component, so this call behaves like the component
    // overload with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentJlearbudsOtherSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root is attached to nothing, and
    // LayoutInflater ignores the layout parameters of the root element because it has no parent to
    // build them from.
    return (FragmentJlearbudsOtherSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_jlearbuds_other_setting, null, false, component);
  }

  @NonNull
  public static FragmentJlearbudsOtherSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Use this form when the fragment or container must supply a parent, so the root's layout
    // parameters are resolved against that ViewGroup.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentJlearbudsOtherSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; the returned binding still
    // refers to the layout's own views either way.
    return (FragmentJlearbudsOtherSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_jlearbuds_other_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJlearbudsOtherSettingBinding bind(@NonNull View view) {
    // Binds an already inflated view, again through the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentJlearbudsOtherSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in is expected to come from fragment_jlearbuds_other_setting, since the
    // result is cast to this binding type.
    return (FragmentJlearbudsOtherSettingBinding)bind(component, view, R.layout.fragment_jlearbuds_other_setting);
  }
}
