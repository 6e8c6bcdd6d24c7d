/*
 * Declares the typed binding for the popup text-list layout, with public references to its
 * RecyclerView and title TextView plus a bindable title value. Static inflate and bind factories
 * create the binding, or attach it to an existing view, through ViewDataBinding using the default
 * component when none is given. The title setter is left abstract for a subclass.
 */
package dhf.lib.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dhf.lib.trans.R;

public abstract class PopupWindowTextListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the last title set. getTitle returns it as stored, and the implementing setTitle writes
   * it.
   */
  @Bindable
  protected String mTitle;

  protected PopupWindowTextListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvItem, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvItem = rvItem;
    this.tvTitle = tvTitle;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * Inflates popup_window_text_list with root as parent. When attachToRoot is true the new view is
   * added to root, as LayoutInflater does.
   */
  @NonNull
  public static PopupWindowTextListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that passes a caller-given component through; the overload above calls it with
   * the default component.
   */
  @NonNull
  @Deprecated
  public static PopupWindowTextListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupWindowTextListBinding>inflateInternal(inflater, R.layout.popup_window_text_list, root, attachToRoot, component);
  }

  @NonNull
  public static PopupWindowTextListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupWindowTextListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupWindowTextListBinding>inflateInternal(inflater, R.layout.popup_window_text_list, null, false, component);
  }

  /**
   * Binds a view that was already inflated from popup_window_text_list instead of inflating a new
   * one.
   */
  public static PopupWindowTextListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupWindowTextListBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupWindowTextListBinding)bind(component, view, R.layout.popup_window_text_list);
  }
}
