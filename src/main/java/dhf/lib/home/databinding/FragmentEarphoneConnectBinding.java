/*
 * Creates bindings for the fragment_earphone_connect layout. Callers either inflate a new tree,
 * attached to or detached from a parent, or bind a view they already have. Calls without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_earphone_connect.
 * No child view fields exist, so the binding offers only the root and base-class methods.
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

public abstract class FragmentEarphoneConnectBinding extends ViewDataBinding {
  protected FragmentEarphoneConnectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentEarphoneConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEarphoneConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the result is added to root; when false, root only shapes its
    // layout parameters.
    return ViewDataBinding.<FragmentEarphoneConnectBinding>inflateInternal(inflater, R.layout.fragment_earphone_connect, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEarphoneConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEarphoneConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and false, so the returned root is not in any hierarchy yet.
    return ViewDataBinding.<FragmentEarphoneConnectBinding>inflateInternal(inflater, R.layout.fragment_earphone_connect, null, false, component);
  }

  @NonNull
  public static FragmentEarphoneConnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEarphoneConnectBinding bind(@NonNull View view, @Nullable Object component) {
    // Assumes view is the root of fragment_earphone_connect; otherwise the cast fails.
    return (FragmentEarphoneConnectBinding)bind(component, view, R.layout.fragment_earphone_connect);
  }
}
