/*
 * Declares the binding type for R.layout.fragment_earphone_home. It exposes the FrameLayout
 * flNoneDevice and the nested bindings of two included layouts, d12Home and d40Home. Every static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * that layout id, so whichever subclass the library creates for the layout fills these fields.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package dhf.lib.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dhf.lib.home.R;

public abstract class FragmentEarphoneHomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flNoneDevice;

  @NonNull
  public final FragmentD12HomeBinding d12Home;

  @NonNull
  public final FragmentD40HomeBinding d40Home;

  /**
   * Stores the view and nested-binding references only; _localFieldCount is handed to
   * ViewDataBinding unchanged.
   */
  protected FragmentEarphoneHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flNoneDevice, FragmentD12HomeBinding d12Home, FragmentD40HomeBinding d40Home) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flNoneDevice = flNoneDevice;
    this.d12Home = d12Home;
    this.d40Home = d40Home;
  }

  @NonNull
  public static FragmentEarphoneHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEarphoneHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEarphoneHomeBinding>inflateInternal(inflater, R.layout.fragment_earphone_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEarphoneHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEarphoneHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root gets no parent layout
    // params and is not attached until the caller adds it.
    return ViewDataBinding.<FragmentEarphoneHomeBinding>inflateInternal(inflater, R.layout.fragment_earphone_home, null, false, component);
  }

  @NonNull
  public static FragmentEarphoneHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEarphoneHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding returned for fragment_earphone_home, so view must be that layout's
    // root.
    return (FragmentEarphoneHomeBinding)bind(component, view, R.layout.fragment_earphone_home);
  }
}
