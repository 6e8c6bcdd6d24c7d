package dhf.lib.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dhf.lib.trans.R;
import dhf.lib.trans.ui.BilingualTranslateView;

/**
 * Binding for activity_simultaneous_interpretation. The view fields are set once at construction
 * and are never null; the subclass supplies setIsShowOneKey and the rebinding.
 */
public abstract class ActivitySimultaneousInterpretationBinding extends ViewDataBinding {
  @NonNull
  public final BilingualTranslateView btvClick;

  @NonNull
  public final ImageView ivIntent;

  @NonNull
  public final ConstraintLayout layoutTopbar;

  /**
   * This is the binding of an included layout, not a plain view. Reach its views through it.
   */
  @NonNull
  public final LayoutTransitionImportanceBinding layoutTransition;

  @NonNull
  public final LinearLayout oneBtRel;

  @NonNull
  public final TextView oneBtTv;

  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final ImageView tvTopbarHeader;

  @NonNull
  public final TextView tvTopbarLeft;

  @NonNull
  public final TextView tvTopbarRight;

  @NonNull
  public final ImageView tvTopbarSetting;

  @NonNull
  public final TextView tvTopbarTitle;

  /**
   * Null is allowed. When visibilities are chosen, null counts the same as false.
   */
  @Bindable
  protected Boolean mIsShowOneKey;

  protected ActivitySimultaneousInterpretationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BilingualTranslateView btvClick, ImageView ivIntent,
      ConstraintLayout layoutTopbar, LayoutTransitionImportanceBinding layoutTransition,
      LinearLayout oneBtRel, TextView oneBtTv, RecyclerView rvItem, ImageView tvTopbarHeader,
      TextView tvTopbarLeft, TextView tvTopbarRight, ImageView tvTopbarSetting,
      TextView tvTopbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btvClick = btvClick;
    this.ivIntent = ivIntent;
    this.layoutTopbar = layoutTopbar;
    this.layoutTransition = layoutTransition;
    this.oneBtRel = oneBtRel;
    this.oneBtTv = oneBtTv;
    this.rvItem = rvItem;
    this.tvTopbarHeader = tvTopbarHeader;
    this.tvTopbarLeft = tvTopbarLeft;
    this.tvTopbarRight = tvTopbarRight;
    this.tvTopbarSetting = tvTopbarSetting;
    this.tvTopbarTitle = tvTopbarTitle;
  }

  /**
   * Setting this only schedules a rebind, so the views change on the next binding pass, not at
   * once.
   */
  public abstract void setIsShowOneKey(@Nullable Boolean isShowOneKey);

  @Nullable
  public Boolean getIsShowOneKey() {
    return mIsShowOneKey;
  }

  /**
   * With attachToRoot true, the inflated view is added to root. Pass false when the caller
   * attaches the view itself.
   */
  @NonNull
  public static ActivitySimultaneousInterpretationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent to avoid causing linking error to Data Binding library when this method is
   * used by the app with Data Binding disabled. If you don't use Data Binding in your app, you can
   * pass any Object here.
   *
   * <p> This method is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivitySimultaneousInterpretationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Passes component through to the layout's binding adapters. Prefer the overload above.
    return ViewDataBinding.<ActivitySimultaneousInterpretationBinding>inflateInternal(inflater, R.layout.activity_simultaneous_interpretation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySimultaneousInterpretationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent to avoid causing linking error to Data Binding library when this method is
   * used by the app with Data Binding disabled. If you don't use Data Binding in your app, you can
   * pass any Object here.
   *
   * <p> This method is deprecated. Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivitySimultaneousInterpretationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's XML layout params are not resolved against one.
    return ViewDataBinding.<ActivitySimultaneousInterpretationBinding>inflateInternal(inflater, R.layout.activity_simultaneous_interpretation, null, false, component);
  }

  public static ActivitySimultaneousInterpretationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent to avoid causing linking error to Data Binding library when this method is
   * used by the app with Data Binding disabled. If you don't use Data Binding in your app, you can
   * pass any Object here.
   *
   * <p> This method is deprecated. Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivitySimultaneousInterpretationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view is the root of an activity_simultaneous_interpretation layout.
    return (ActivitySimultaneousInterpretationBinding)bind(component, view, R.layout.activity_simultaneous_interpretation);
  }
}
