/*
 * Typed entry points for the data binding of the layout_d12_storehouse_connected layout. Both
 * inflate routes end in inflateInternal with that layout ID. Both bind routes call the generic
 * ViewDataBinding.bind with the same ID and cast the result to this type. Overloads without a
 * component supply DataBindingUtil's default component and forward to the deprecated overloads
 * that hold the logic.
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

public abstract class LayoutD12StorehouseConnectedBinding extends ViewDataBinding {
  protected LayoutD12StorehouseConnectedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutD12StorehouseConnectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the framework's default component. The parent and attach choice are kept as
    // given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutD12StorehouseConnectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutD12StorehouseConnectedBinding>inflateInternal(inflater, R.layout.layout_d12_storehouse_connected, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutD12StorehouseConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutD12StorehouseConnectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null parent with attach false yields a detached root view that the caller must add
    // itself.
    return ViewDataBinding.<LayoutD12StorehouseConnectedBinding>inflateInternal(inflater, R.layout.layout_d12_storehouse_connected, null, false, component);
  }

  @NonNull
  public static LayoutD12StorehouseConnectedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutD12StorehouseConnectedBinding bind(@NonNull View view, @Nullable Object component) {
    // This cast is valid only when the view was inflated from layout_d12_storehouse_connected, the
    // ID handed to the generic bind.
    return (LayoutD12StorehouseConnectedBinding)bind(component, view, R.layout.layout_d12_storehouse_connected);
  }
}
