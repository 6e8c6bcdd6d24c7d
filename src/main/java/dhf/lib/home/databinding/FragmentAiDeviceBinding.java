/*
 * Provides a typed binding for the fragment_ai_device layout, holding a top bar binding, an
 * ImageView and three TextViews that the subclass resolves once and passes to the protected
 * constructor. Callers obtain it through the static inflate overloads, which build the view tree
 * from the layout resource, or the bind overloads, which wrap an existing view. Overloads without
 * a component argument use DataBindingUtil's default component and forward to the deprecated
 * overloads, so every path uses the same layout id.
 */
package dhf.lib.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dhf.lib.home.R;

public abstract class FragmentAiDeviceBinding extends ViewDataBinding {
  /**
   * Refers to the binding of the top bar, not a view; it is null when the subclass found no view
   * for that id.
   */
  @NonNull
  public final ViewTopbarBinding topbar;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvBoundDevice;

  @NonNull
  public final TextView tvBind;

  /**
   * Arguments follow the subclass's slot order 1 to 5, from topbar to tvBind.
   */
  protected FragmentAiDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewTopbarBinding topbar, ImageView ivDevice, TextView tvDeviceName, TextView tvBoundDevice, TextView tvBind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topbar = topbar;
    this.ivDevice = ivDevice;
    this.tvDeviceName = tvDeviceName;
    this.tvBoundDevice = tvBoundDevice;
    this.tvBind = tvBind;
  }

  @NonNull
  public static FragmentAiDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAiDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAiDeviceBinding>inflateInternal(inflater, R.layout.fragment_ai_device, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAiDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAiDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentAiDeviceBinding>inflateInternal(inflater, R.layout.fragment_ai_device, null, false, component);
  }

  @NonNull
  public static FragmentAiDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAiDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAiDeviceBinding)bind(component, view, R.layout.fragment_ai_device);
  }
}
