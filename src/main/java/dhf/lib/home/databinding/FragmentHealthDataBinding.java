/*
 * Declares the binding type for R.layout.fragment_health_data. It exposes the user-info,
 * heart-rate and oxygen views, a nested ViewTopbarBinding, and one bindable int, showOxy. The
 * concrete subclass fills the final fields through the protected constructor and implements
 * setShowOxy, which stores mShowOxy and requests a rebind that drives the visibility of clOxy. The
 * static inflate and bind overloads all resolve to that layout id, and those without a component
 * use DataBindingUtil.getDefaultComponent().
 */
package dhf.lib.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dhf.lib.home.R;

public abstract class FragmentHealthDataBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clHeartRate;

  @NonNull
  public final ConstraintLayout clOxy;

  @NonNull
  public final RelativeLayout rlUserInfo;

  @NonNull
  public final ViewTopbarBinding topbar;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvClick;

  @NonNull
  public final TextView tvHealthHeart;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvOxyCount;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvWeight;

  /**
   * Written by setShowOxy. The rebind shows clOxy only when this value equals 1, so 0 or any other
   * value hides it.
   */
  @Bindable
  protected int mShowOxy;

  /**
   * Arguments are assigned in order to the public fields; the subclass passes each one from its
   * mapped view slot.
   */
  protected FragmentHealthDataBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clHeartRate, ConstraintLayout clOxy, RelativeLayout rlUserInfo, ViewTopbarBinding topbar, TextView tvAge, TextView tvClick, TextView tvHealthHeart, TextView tvHeight, TextView tvOxyCount, TextView tvSex, TextView tvWeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHeartRate = clHeartRate;
    this.clOxy = clOxy;
    this.rlUserInfo = rlUserInfo;
    this.topbar = topbar;
    this.tvAge = tvAge;
    this.tvClick = tvClick;
    this.tvHealthHeart = tvHealthHeart;
    this.tvHeight = tvHeight;
    this.tvOxyCount = tvOxyCount;
    this.tvSex = tvSex;
    this.tvWeight = tvWeight;
  }

  /**
   * getShowOxy returns mShowOxy, so an implementation has to store the value there for the getter
   * to see it.
   */
  public abstract void setShowOxy(int showOxy);

  public int getShowOxy() {
    return mShowOxy;
  }

  @NonNull
  public static FragmentHealthDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHealthDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHealthDataBinding>inflateInternal(inflater, R.layout.fragment_health_data, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHealthDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHealthDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.<FragmentHealthDataBinding>inflateInternal(inflater, R.layout.fragment_health_data, null, false, component);
  }

  @NonNull
  public static FragmentHealthDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHealthDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast, so view must be the root of fragment_health_data.
    return (FragmentHealthDataBinding)bind(component, view, R.layout.fragment_health_data);
  }
}
