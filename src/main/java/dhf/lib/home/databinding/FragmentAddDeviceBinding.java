/*
 * Exposes the fragment_add_device layout as a typed binding with direct references to its top bar,
 * two text views and a RecyclerView, so callers avoid findViewById. The subclass resolves these
 * views once and hands them to the protected constructor, which stores them in final fields. The
 * static inflate overloads create the tree from the layout resource, and the bind overloads wrap
 * an existing view. The ones without a component argument fetch DataBindingUtil's default
 * component and forward to the deprecated ones.
 */
package dhf.lib.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dhf.lib.home.R;

public abstract class FragmentAddDeviceBinding extends ViewDataBinding {
  /**
   * Holds the binding of the top bar rather than a plain view; FragmentAddDeviceBindingImpl sets
   * it to null when no view was found for that id.
   */
  @NonNull
  public final ViewTopbarBinding topbar;

  @NonNull
  public final TextView tvScanStatus;

  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final TextView tvScan;

  /**
   * Arguments arrive in the same order as the subclass's bindings slots 1 to 4.
   */
  protected FragmentAddDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewTopbarBinding topbar, TextView tvScanStatus, RecyclerView rvDevice, TextView tvScan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topbar = topbar;
    this.tvScanStatus = tvScanStatus;
    this.rvDevice = rvDevice;
    this.tvScan = tvScan;
  }

  @NonNull
  public static FragmentAddDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddDeviceBinding>inflateInternal(inflater, R.layout.fragment_add_device, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddDeviceBinding>inflateInternal(inflater, R.layout.fragment_add_device, null, false, component);
  }

  @NonNull
  public static FragmentAddDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAddDeviceBinding)bind(component, view, R.layout.fragment_add_device);
  }
}
