/*
 * Exposes the fragment_jlearbuds_home_new layout as a FragmentJlearbudsHomeNewBinding through
 * static inflate and bind methods. Inflation builds a fresh view tree from the layout resource via
 * ViewDataBinding.inflateInternal, and bind wraps an existing view via ViewDataBinding.bind and
 * casts the result. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take one.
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

public abstract class FragmentJlearbudsHomeNewBinding extends ViewDataBinding {
  protected FragmentJlearbudsHomeNewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentJlearbudsHomeNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component may be null; it is handed to inflateInternal unchanged, together with the layout
   * id, parent and attach flag.
   */
  @NonNull
  @Deprecated
  public static FragmentJlearbudsHomeNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentJlearbudsHomeNewBinding>inflateInternal(inflater, R.layout.fragment_jlearbuds_home_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJlearbudsHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJlearbudsHomeNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentJlearbudsHomeNewBinding>inflateInternal(inflater, R.layout.fragment_jlearbuds_home_new, null, false, component);
  }

  /**
   * Use on a view tree inflated from this layout; the default component is used.
   */
  @NonNull
  public static FragmentJlearbudsHomeNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJlearbudsHomeNewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentJlearbudsHomeNewBinding)bind(component, view, R.layout.fragment_jlearbuds_home_new);
  }
}
