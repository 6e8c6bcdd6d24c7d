/*
 * Typed access to R.layout.dialog_switch. The inflate and bind overloads without a component
 * argument add DataBindingUtil's default component and call the deprecated overloads. Those
 * inflate the layout through inflateInternal or bind an existing view with the same layout id.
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

public abstract class DialogSwitchBinding extends ViewDataBinding {
  protected DialogSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // Forwards all three arguments to ViewDataBinding; the concrete subclass passes 0 local
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSwitchBinding>inflateInternal(inflater, R.layout.dialog_switch, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the root is returned detached and gets no
    // parent-based layout parameters.
    return ViewDataBinding.<DialogSwitchBinding>inflateInternal(inflater, R.layout.dialog_switch, null, false, component);
  }

  @NonNull
  public static DialogSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for this view and layout id, cast to this type.
    return (DialogSwitchBinding)bind(component, view, R.layout.dialog_switch);
  }
}
