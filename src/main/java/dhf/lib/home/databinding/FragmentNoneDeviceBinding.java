/*
 * Typed binding for the fragment_none_device layout that exposes five child views: the
 * LinearLayout llHistory and the TextViews tvHistoryDevice, tvReconnect, tvFindDevice and
 * tvAddDevice. The fields are final and are filled once by the constructor, which a subclass calls
 * with views it found in the inflated tree. inflate builds the views from the layout id, and bind
 * attaches to views already inflated from it. Overloads without a component pass DataBindingUtil's
 * default component to the deprecated versions.
 */
package dhf.lib.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dhf.lib.home.R;

public abstract class FragmentNoneDeviceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final TextView tvHistoryDevice;

  @NonNull
  public final TextView tvReconnect;

  @NonNull
  public final TextView tvFindDevice;

  @NonNull
  public final TextView tvAddDevice;

  /**
   * The view arguments must arrive in this order, matching the fields; the Impl passes binding
   * slots 1 to 5.
   */
  protected FragmentNoneDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llHistory, TextView tvHistoryDevice, TextView tvReconnect, TextView tvFindDevice, TextView tvAddDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llHistory = llHistory;
    this.tvHistoryDevice = tvHistoryDevice;
    this.tvReconnect = tvReconnect;
    this.tvFindDevice = tvFindDevice;
    this.tvAddDevice = tvAddDevice;
  }

  @NonNull
  public static FragmentNoneDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNoneDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNoneDeviceBinding>inflateInternal(inflater, R.layout.fragment_none_device, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNoneDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNoneDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attach, the root is returned detached.
    return ViewDataBinding.<FragmentNoneDeviceBinding>inflateInternal(inflater, R.layout.fragment_none_device, null, false, component);
  }

  @NonNull
  public static FragmentNoneDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNoneDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from fragment_none_device.
    return (FragmentNoneDeviceBinding)bind(component, view, R.layout.fragment_none_device);
  }
}
