/*
 * Declares the typed view holders for the record_group_viewpage layout and the static entry points
 * that create them. The inflate overloads without a component forward to the ones taking
 * DataBindingUtil's default component, which inflate the layout resource through
 * ViewDataBinding.inflateInternal. bind attaches to a view that was already inflated. A concrete
 * subclass supplies the views through the protected constructor.
 */
package dhf.lib.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dhf.lib.trans.R;

public abstract class RecordGroupViewpageBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout clickView;

  @NonNull
  public final ImageView ivTransition;

  @NonNull
  public final RecyclerView rgChooseView;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  /**
   * Each view reference is assigned once here into a final field, so it stays fixed for the life
   * of the binding.
   */
  protected RecordGroupViewpageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout clickView, ImageView ivTransition, RecyclerView rgChooseView, TextView tvLeft,
      TextView tvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clickView = clickView;
    this.ivTransition = ivTransition;
    this.rgChooseView = rgChooseView;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @NonNull
  public static RecordGroupViewpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecordGroupViewpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; when attachToRoot is true, the inflated layout is added to it.
    return ViewDataBinding.<RecordGroupViewpageBinding>inflateInternal(inflater, R.layout.record_group_viewpage, root, attachToRoot, component);
  }

  @NonNull
  public static RecordGroupViewpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecordGroupViewpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the new view is not attached to anything.
    return ViewDataBinding.<RecordGroupViewpageBinding>inflateInternal(inflater, R.layout.record_group_viewpage, null, false, component);
  }

  public static RecordGroupViewpageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecordGroupViewpageBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from the record_group_viewpage
    // layout.
    return (RecordGroupViewpageBinding)bind(component, view, R.layout.record_group_viewpage);
  }
}
