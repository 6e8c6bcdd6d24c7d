/*
 * Typed entry point for the fragment_modify_color layout, which has no variables or named child
 * views, so the binding holds only its root. inflate creates views from the layout id under an
 * optional parent, and bind wraps a view already inflated from that layout. Each overload without
 * a component forwards DataBindingUtil's default component to its deprecated twin, which does the
 * work.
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

public abstract class FragmentModifyColorBinding extends ViewDataBinding {
  protected FragmentModifyColorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The local field count is left to the subclass; the Impl in this package passes zero.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentModifyColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentModifyColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Returns the binding attached to the newly inflated root. When attachToRoot is true, that
    // root is also added to root.
    return ViewDataBinding.<FragmentModifyColorBinding>inflateInternal(inflater, R.layout.fragment_modify_color, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentModifyColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentModifyColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentModifyColorBinding>inflateInternal(inflater, R.layout.fragment_modify_color, null, false, component);
  }

  @NonNull
  public static FragmentModifyColorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentModifyColorBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentModifyColorBinding)bind(component, view, R.layout.fragment_modify_color);
  }
}
