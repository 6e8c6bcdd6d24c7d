/*
 * Declares the typed handle for layout_store: ten views exposed as public final fields, and three
 * nullable Boolean values, showBack, isInternation and canChange, each with a getter and an
 * abstract setter. The static inflate overloads inflate layout_store under an optional parent or
 * detached, and bind wraps a view that already came from that layout. The overloads without a
 * component supply the default binding component to the deprecated ones. The subclass decides how
 * each value reaches the views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dhf.lib.trans.R;

public abstract class LayoutStoreBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAreaContainer;

  /**
   * This is the root view of the layout; the subclass fills it from array slot 0.
   */
  @NonNull
  public final RelativeLayout clStoreContainer;

  @NonNull
  public final ImageView ivArea;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFiltrate;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvEarbuds;

  @NonNull
  public final TextView tvPhone;

  /**
   * Null until set; the getter returns it unchanged.
   */
  @Bindable
  protected Boolean mShowBack;

  @Bindable
  protected Boolean mIsInternation;

  @Bindable
  protected Boolean mCanChange;

  /**
   * Parameters follow the alphabetical order of the field names, and the subclass must pass its
   * mapped views in exactly this order.
   */
  protected LayoutStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAreaContainer, RelativeLayout clStoreContainer, ImageView ivArea,
      ImageView ivBack, ImageView ivFiltrate, ImageView ivSearch, TextView tvAll, TextView tvArea,
      TextView tvEarbuds, TextView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAreaContainer = clAreaContainer;
    this.clStoreContainer = clStoreContainer;
    this.ivArea = ivArea;
    this.ivBack = ivBack;
    this.ivFiltrate = ivFiltrate;
    this.ivSearch = ivSearch;
    this.tvAll = tvAll;
    this.tvArea = tvArea;
    this.tvEarbuds = tvEarbuds;
    this.tvPhone = tvPhone;
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind; calling one here does
   * not touch views directly.
   */
  public abstract void setShowBack(@Nullable Boolean showBack);

  @Nullable
  public Boolean getShowBack() {
    return mShowBack;
  }

  public abstract void setIsInternation(@Nullable Boolean isInternation);

  @Nullable
  public Boolean getIsInternation() {
    return mIsInternation;
  }

  public abstract void setCanChange(@Nullable Boolean canChange);

  @Nullable
  public Boolean getCanChange() {
    return mCanChange;
  }

  @NonNull
  public static LayoutStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, a non-null parent still supplies layout parameters for the
    // inflated root.
    return ViewDataBinding.<LayoutStoreBinding>inflateInternal(inflater, R.layout.layout_store, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root has no parent here, so it gets layout parameters only once it is added to a
    // container.
    return ViewDataBinding.<LayoutStoreBinding>inflateInternal(inflater, R.layout.layout_store, null, false, component);
  }

  @NonNull
  public static LayoutStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutStoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_store.
    return (LayoutStoreBinding)bind(component, view, R.layout.layout_store);
  }
}
