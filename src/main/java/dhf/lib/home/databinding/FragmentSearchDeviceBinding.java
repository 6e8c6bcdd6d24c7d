/*
 * Gives typed access to fragment_search_device through ten final fields holding the layout's
 * views, which the subclass sets once. The static inflate and bind methods reach ViewDataBinding
 * with this layout id, and the overloads without a component add DataBindingUtil's default
 * component. Some iv-named fields, namely ivBack, ivLocation and ivSearchNote, are TextViews, so
 * text calls apply to them rather than image calls.
 */
package dhf.lib.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dhf.lib.home.R;

public abstract class FragmentSearchDeviceBinding extends ViewDataBinding {
  /**
   * This is the only container among the fields, and it is filled from the last id slot in the
   * subclass.
   */
  @NonNull
  public final FrameLayout flSearchContainer;

  @NonNull
  public final TextView ivBack;

  @NonNull
  public final ImageView ivDeviceImg;

  @NonNull
  public final TextView ivLocation;

  @NonNull
  public final ImageView ivSearchBlack;

  @NonNull
  public final TextView ivSearchNote;

  @NonNull
  public final TextView tvConnectStatus;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceStatusTips;

  @NonNull
  public final TextView tvSearchDeviceLocation;

  /**
   * Parameters are in field order, which differs from the subclass's slot order, so both must
   * change together.
   */
  protected FragmentSearchDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flSearchContainer, TextView ivBack, ImageView ivDeviceImg, TextView ivLocation, ImageView ivSearchBlack, TextView ivSearchNote, TextView tvConnectStatus, TextView tvDeviceName, TextView tvDeviceStatusTips, TextView tvSearchDeviceLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flSearchContainer = flSearchContainer;
    this.ivBack = ivBack;
    this.ivDeviceImg = ivDeviceImg;
    this.ivLocation = ivLocation;
    this.ivSearchBlack = ivSearchBlack;
    this.ivSearchNote = ivSearchNote;
    this.tvConnectStatus = tvConnectStatus;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceStatusTips = tvDeviceStatusTips;
    this.tvSearchDeviceLocation = tvSearchDeviceLocation;
  }

  @NonNull
  public static FragmentSearchDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only lends
    // layout parameters.
    return ViewDataBinding.<FragmentSearchDeviceBinding>inflateInternal(inflater, R.layout.fragment_search_device, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the caller attaches the returned root itself.
    return ViewDataBinding.<FragmentSearchDeviceBinding>inflateInternal(inflater, R.layout.fragment_search_device, null, false, component);
  }

  @NonNull
  public static FragmentSearchDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from fragment_search_device.
    return (FragmentSearchDeviceBinding)bind(component, view, R.layout.fragment_search_device);
  }
}
