/*
 * Provides static factories that return an ItemPhotoDeviceImageBinding, either by inflating the
 * item_photo_device_image layout or by binding an existing view. Each overload without a component
 * argument fills in DataBindingUtil.getDefaultComponent(). It then forwards to a deprecated
 * overload that takes the component explicitly. That overload calls the base class's
 * inflateInternal or bind with this layout's resource id.
 */
package dhf.lib.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dhf.lib.home.R;

public abstract class ItemPhotoDeviceImageBinding extends ViewDataBinding {
  protected ItemPhotoDeviceImageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemPhotoDeviceImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPhotoDeviceImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated view is added to root. If it is false, root only
    // supplies layout params, and the caller must add the view itself.
    return ViewDataBinding.<ItemPhotoDeviceImageBinding>inflateInternal(inflater, R.layout.item_photo_device_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPhotoDeviceImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPhotoDeviceImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the new root gets no parent-derived layout params
    // and stays detached.
    return ViewDataBinding.<ItemPhotoDeviceImageBinding>inflateInternal(inflater, R.layout.item_photo_device_image, null, false, component);
  }

  @NonNull
  public static ItemPhotoDeviceImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPhotoDeviceImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for view under this layout id, and the cast narrows it to
    // this type.
    return (ItemPhotoDeviceImageBinding)bind(component, view, R.layout.item_photo_device_image);
  }
}
