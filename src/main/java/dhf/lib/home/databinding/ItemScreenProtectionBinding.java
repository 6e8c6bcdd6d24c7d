/*
 * Gives callers typed entry points to the item_screen_protection layout. They can inflate it with
 * or without a parent, or bind a view that was already inflated. The short overloads supply
 * DataBindingUtil.getDefaultComponent(). They delegate to deprecated overloads that take an
 * explicit component, which in turn call ViewDataBinding's inflateInternal or bind using
 * R.layout.item_screen_protection.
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

public abstract class ItemScreenProtectionBinding extends ViewDataBinding {
  protected ItemScreenProtectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemScreenProtectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScreenProtectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The parent, if given, determines layout params. The view is attached to it only when
    // attachToRoot is true.
    return ViewDataBinding.<ItemScreenProtectionBinding>inflateInternal(inflater, R.layout.item_screen_protection, root, attachToRoot, component);
  }

  @NonNull
  public static ItemScreenProtectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScreenProtectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Because no parent is passed and attachToRoot is false, the returned root has no parent and
    // no parent-derived layout params.
    return ViewDataBinding.<ItemScreenProtectionBinding>inflateInternal(inflater, R.layout.item_screen_protection, null, false, component);
  }

  @NonNull
  public static ItemScreenProtectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScreenProtectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup is keyed by this layout id, and the cast gives back this class's type.
    return (ItemScreenProtectionBinding)bind(component, view, R.layout.item_screen_protection);
  }
}
