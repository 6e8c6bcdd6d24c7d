/*
 * Exposes static ways to get an ItemScreensaverSelectBinding for the item_screensaver_select
 * layout. A caller can inflate a fresh view tree, optionally under a parent, or wrap a view that
 * already exists. The overloads without a component use DataBindingUtil.getDefaultComponent().
 * They forward to deprecated versions taking an explicit component, and those call the base
 * class's inflateInternal or bind with the layout id.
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

public abstract class ItemScreensaverSelectBinding extends ViewDataBinding {
  protected ItemScreensaverSelectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemScreensaverSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScreensaverSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is false, root still shapes the inflated view's
    // layout params but does not receive the view.
    return ViewDataBinding.<ItemScreensaverSelectBinding>inflateInternal(inflater, R.layout.item_screensaver_select, root, attachToRoot, component);
  }

  @NonNull
  public static ItemScreensaverSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScreensaverSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so any layout params declared on the root element are not resolved
    // against a container.
    return ViewDataBinding.<ItemScreensaverSelectBinding>inflateInternal(inflater, R.layout.item_screensaver_select, null, false, component);
  }

  @NonNull
  public static ItemScreensaverSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScreensaverSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind keys on R.layout.item_screensaver_select, and the cast narrows its result to
    // this type.
    return (ItemScreensaverSelectBinding)bind(component, view, R.layout.item_screensaver_select);
  }
}
