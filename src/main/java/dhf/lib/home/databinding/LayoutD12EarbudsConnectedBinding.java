/*
 * Typed entry points for the data binding of the layout_d12_earbuds_connected layout. Every
 * inflate overload ends in inflateInternal with that resource ID, and bind casts the result of the
 * generic ViewDataBinding.bind for the same ID. The non-deprecated overloads only add
 * DataBindingUtil's default component before forwarding to their deprecated counterparts.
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

public abstract class LayoutD12EarbudsConnectedBinding extends ViewDataBinding {
  protected LayoutD12EarbudsConnectedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutD12EarbudsConnectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The parent and attach flag are passed through unchanged. Only the component is filled in,
    // with the framework default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutD12EarbudsConnectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutD12EarbudsConnectedBinding>inflateInternal(inflater, R.layout.layout_d12_earbuds_connected, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutD12EarbudsConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutD12EarbudsConnectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and no attach, so the caller receives a detached root view.
    return ViewDataBinding.<LayoutD12EarbudsConnectedBinding>inflateInternal(inflater, R.layout.layout_d12_earbuds_connected, null, false, component);
  }

  @NonNull
  public static LayoutD12EarbudsConnectedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutD12EarbudsConnectedBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from layout_d12_earbuds_connected for this cast to hold, because the
    // generic bind is keyed on that layout ID.
    return (LayoutD12EarbudsConnectedBinding)bind(component, view, R.layout.layout_d12_earbuds_connected);
  }
}
