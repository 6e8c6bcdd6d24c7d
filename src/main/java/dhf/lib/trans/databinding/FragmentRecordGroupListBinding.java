/*
 * Declares the binding for the record group list layout: five public view references, no bindable
 * variables, and static factories. The factories inflate that layout or bind a view already
 * inflated from it, and return the matching binding.
 */
package dhf.lib.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dhf.lib.trans.R;

public abstract class FragmentRecordGroupListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView groupRecordRecyclerview;

  @NonNull
  public final TextView tvTopbarLeft;

  @NonNull
  public final TextView tvTopbarRight;

  @NonNull
  public final TextView tvTopbarTitle;

  @NonNull
  public final ConstraintLayout viewTopbar;

  /**
   * Stores the views the subclass located in the layout. Each field is final, so the references
   * stay fixed for the binding's lifetime.
   */
  protected FragmentRecordGroupListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView groupRecordRecyclerview, TextView tvTopbarLeft, TextView tvTopbarRight,
      TextView tvTopbarTitle, ConstraintLayout viewTopbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupRecordRecyclerview = groupRecordRecyclerview;
    this.tvTopbarLeft = tvTopbarLeft;
    this.tvTopbarRight = tvTopbarRight;
    this.tvTopbarTitle = tvTopbarTitle;
    this.viewTopbar = viewTopbar;
  }

  @NonNull
  public static FragmentRecordGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component. When attachToRoot is true the inflated tree is
    // added to root; otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecordGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecordGroupListBinding>inflateInternal(inflater, R.layout.fragment_record_group_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecordGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentRecordGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the binding's root
    // view to a hierarchy itself.
    return ViewDataBinding.<FragmentRecordGroupListBinding>inflateInternal(inflater, R.layout.fragment_record_group_list, null, false, component);
  }
  @NonNull
  public static FragmentRecordGroupListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentRecordGroupListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from fragment_record_group_list. The layout id tells the
    // shared helper which binding to create, and the cast narrows its general return type.
    return (FragmentRecordGroupListBinding)bind(component, view, R.layout.fragment_record_group_list);
  }
}
