/*
 * Typed binding for the fragment_spp_lan_xun_home layout, reached only through its static inflate
 * and bind entry points. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin. That twin gives the layout id to
 * ViewDataBinding, which builds the object.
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

public abstract class FragmentSppLanXunHomeBinding extends ViewDataBinding {
  protected FragmentSppLanXunHomeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentSppLanXunHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSppLanXunHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view tree is added to root. With false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<FragmentSppLanXunHomeBinding>inflateInternal(inflater, R.layout.fragment_spp_lan_xun_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSppLanXunHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSppLanXunHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null and attaching is off, so the caller gets a detached root view and must
    // add it to a hierarchy itself.
    return ViewDataBinding.<FragmentSppLanXunHomeBinding>inflateInternal(inflater, R.layout.fragment_spp_lan_xun_home, null, false, component);
  }

  @NonNull
  public static FragmentSppLanXunHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSppLanXunHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to produce for this view, and the cast expects
    // this type.
    return (FragmentSppLanXunHomeBinding)bind(component, view, R.layout.fragment_spp_lan_xun_home);
  }
}
