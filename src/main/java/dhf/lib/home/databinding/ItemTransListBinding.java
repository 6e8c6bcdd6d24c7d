/*
 * Gives typed access to the item_trans_list layout through static inflate and bind methods. The
 * simple overloads add DataBindingUtil.getDefaultComponent() and forward to deprecated overloads
 * with an explicit component. Those overloads call the base class's inflateInternal for new views
 * or bind for existing ones, passing R.layout.item_trans_list, and return an ItemTransListBinding.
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

public abstract class ItemTransListBinding extends ViewDataBinding {
  protected ItemTransListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemTransListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTransListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the new view joins root. Otherwise root, when non-null, only
    // supplies the layout params.
    return ViewDataBinding.<ItemTransListBinding>inflateInternal(inflater, R.layout.item_trans_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTransListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTransListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated root is detached and its declared layout params are not
    // resolved against a container.
    return ViewDataBinding.<ItemTransListBinding>inflateInternal(inflater, R.layout.item_trans_list, null, false, component);
  }

  @NonNull
  public static ItemTransListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTransListBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves view under this layout id, and the cast returns it as this type.
    return (ItemTransListBinding)bind(component, view, R.layout.item_trans_list);
  }
}
