/*
 * Supplies inflate and bind entry points that produce a FragmentAMapBinding for the fragment_a_map
 * layout. Each overload lacking a component argument fetches DataBindingUtil.getDefaultComponent()
 * and delegates to its deprecated counterpart. That counterpart calls
 * ViewDataBinding.inflateInternal or bind with the fixed layout id. The class holds no view
 * references, so callers reach views through getRoot().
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

public abstract class FragmentAMapBinding extends ViewDataBinding {
  /**
   * Receives 0 from FragmentAMapBindingImpl, matching its lack of observed fields.
   */
  protected FragmentAMapBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentAMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAMapBinding>inflateInternal(inflater, R.layout.fragment_a_map, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null parent and false means the returned root is attached nowhere and gets no
    // layout parameters from a container.
    return ViewDataBinding.<FragmentAMapBinding>inflateInternal(inflater, R.layout.fragment_a_map, null, false, component);
  }

  @NonNull
  public static FragmentAMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAMapBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAMapBinding)bind(component, view, R.layout.fragment_a_map);
  }
}
