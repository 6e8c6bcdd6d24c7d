/*
 * Creates FragmentJlearbudsKeySettingBinding objects for the fragment_jlearbuds_key_setting
 * layout. Callers either inflate the layout, optionally into a parent, or bind a view tree they
 * already hold; the layout id is fixed here on every path. Each convenience overload adds
 * DataBindingUtil.getDefaultComponent() and forwards to the matching deprecated overload, which
 * hands the work to ViewDataBinding.inflateInternal or ViewDataBinding.bind.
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

public abstract class FragmentJlearbudsKeySettingBinding extends ViewDataBinding {
  protected FragmentJlearbudsKeySettingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Example: inflate(inflater, container, false) gives a view laid out for container but not yet
   * added to it, ready to be returned as a fragment's view.
   */
  @NonNull
  public static FragmentJlearbudsKeySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJlearbudsKeySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentJlearbudsKeySettingBinding>inflateInternal(inflater, R.layout.fragment_jlearbuds_key_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJlearbudsKeySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Like inflate(inflater), but with a caller-chosen component that may be null.
   */
  @NonNull
  @Deprecated
  public static FragmentJlearbudsKeySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentJlearbudsKeySettingBinding>inflateInternal(inflater, R.layout.fragment_jlearbuds_key_setting, null, false, component);
  }

  @NonNull
  public static FragmentJlearbudsKeySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJlearbudsKeySettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentJlearbudsKeySettingBinding)bind(component, view, R.layout.fragment_jlearbuds_key_setting);
  }
}
