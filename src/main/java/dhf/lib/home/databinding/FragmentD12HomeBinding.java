/*
 * Gives typed access to the fragment_d12_home layout through five TextView fields that a subclass
 * resolves once and passes to the protected constructor. Callers create it with the static inflate
 * overloads, which build the tree from the layout resource, or wrap an existing view with the bind
 * overloads. The overloads without a component argument fetch DataBindingUtil's default component
 * and forward to the deprecated ones, so every path hands the same layout id to ViewDataBinding.
 */
package dhf.lib.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dhf.lib.home.R;

public abstract class FragmentD12HomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvLeftBattery;

  @NonNull
  public final TextView tvRightBattery;

  @NonNull
  public final TextView tvHealthData;

  @NonNull
  public final TextView tvFindDevice;

  /**
   * Stores the views in final fields, so they stay fixed for the binding's lifetime. Argument
   * order must match what the subclass passes, since all five share the TextView type and a
   * swapped pair would still compile.
   */
  protected FragmentD12HomeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvDeviceName, TextView tvLeftBattery, TextView tvRightBattery, TextView tvHealthData, TextView tvFindDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDeviceName = tvDeviceName;
    this.tvLeftBattery = tvLeftBattery;
    this.tvRightBattery = tvRightBattery;
    this.tvHealthData = tvHealthData;
    this.tvFindDevice = tvFindDevice;
  }

  @NonNull
  public static FragmentD12HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentD12HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the tree is added to root or root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentD12HomeBinding>inflateInternal(inflater, R.layout.fragment_d12_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentD12HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentD12HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentD12HomeBinding>inflateInternal(inflater, R.layout.fragment_d12_home, null, false, component);
  }

  @NonNull
  public static FragmentD12HomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentD12HomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentD12HomeBinding)bind(component, view, R.layout.fragment_d12_home);
  }
}
