/*
 * Typed binding for activity_login that exposes its launcherContainer frame. The static inflate
 * and bind methods call the shared ViewDataBinding helpers with this layout's id. For this layout,
 * the module mapper builds an ActivityLoginBindingImpl.
 */
package dhf.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dhf.lib.common.R;

public abstract class ActivityLoginBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout launcherContainer;

  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout launcherContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.launcherContainer = launcherContainer;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers without a component of their own use
    // this overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_login into root, attaching it only if
    // attachToRoot is true, and returns the result typed as this class.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because getDataBinder returns an ActivityLoginBindingImpl for this layout. A
    // root whose tag is not "layout/activity_login_0" makes that method throw.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
