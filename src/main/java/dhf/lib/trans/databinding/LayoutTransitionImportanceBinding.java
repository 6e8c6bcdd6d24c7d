/*
 * Declares the typed handle for layout_transition_importance. It exposes eleven views as public
 * final fields: left and right containers, icons, images, texts and description texts, plus
 * ivTransition. It carries seven nullable bindable values: four Strings for the left and right
 * texts and their descriptions, and three Booleans, leftSelect, rightSelect and showSetting. Each
 * value has a getter and an abstract setter. Static inflate and bind methods create the handle for
 * this layout or attach it to a view, using the default binding component unless one is given.
 */
package dhf.lib.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dhf.lib.trans.R;

public abstract class LayoutTransitionImportanceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat clLeft;

  @NonNull
  public final LinearLayoutCompat clRight;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivTransition;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvLeftDec;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvRightDec;

  /**
   * Each bindable field is null until its setter runs; the getters return whatever was last
   * stored.
   */
  @Bindable
  protected String mLeftText;

  @Bindable
  protected String mLeftTextDec;

  @Bindable
  protected String mRightText;

  @Bindable
  protected String mRightTextDec;

  /**
   * Kept boxed, so a getter can return null as well as true or false.
   */
  @Bindable
  protected Boolean mLeftSelect;

  @Bindable
  protected Boolean mRightSelect;

  @Bindable
  protected Boolean mShowSetting;

  /**
   * Parameters follow the alphabetical order of the field names, and a subclass must pass its
   * views in exactly this order.
   */
  protected LayoutTransitionImportanceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat clLeft, LinearLayoutCompat clRight,
      ImageView iconLeft, ImageView iconRight, ImageView ivLeft, ImageView ivRight,
      ImageView ivTransition, TextView tvLeft, TextView tvLeftDec, TextView tvRight,
      TextView tvRightDec) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLeft = clLeft;
    this.clRight = clRight;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivTransition = ivTransition;
    this.tvLeft = tvLeft;
    this.tvLeftDec = tvLeftDec;
    this.tvRight = tvRight;
    this.tvRightDec = tvRightDec;
  }

  /**
   * Implementations decide whether and how a value reaches the views; this class only holds the
   * last stored value.
   */
  public abstract void setLeftText(@Nullable String leftText);

  @Nullable
  public String getLeftText() {
    return mLeftText;
  }

  public abstract void setLeftTextDec(@Nullable String leftTextDec);

  @Nullable
  public String getLeftTextDec() {
    return mLeftTextDec;
  }

  public abstract void setRightText(@Nullable String rightText);

  @Nullable
  public String getRightText() {
    return mRightText;
  }

  public abstract void setRightTextDec(@Nullable String rightTextDec);

  @Nullable
  public String getRightTextDec() {
    return mRightTextDec;
  }

  /**
   * Callers can pass null as well as true or false.
   */
  public abstract void setLeftSelect(@Nullable Boolean leftSelect);

  @Nullable
  public Boolean getLeftSelect() {
    return mLeftSelect;
  }

  public abstract void setRightSelect(@Nullable Boolean rightSelect);

  @Nullable
  public Boolean getRightSelect() {
    return mRightSelect;
  }

  public abstract void setShowSetting(@Nullable Boolean showSetting);

  @Nullable
  public Boolean getShowSetting() {
    return mShowSetting;
  }

  @NonNull
  public static LayoutTransitionImportanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default binding component, then the deprecated overload inflates the layout.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTransitionImportanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the inflated root is added to parent; with false a non-null parent
    // only supplies layout parameters.
    return ViewDataBinding.<LayoutTransitionImportanceBinding>inflateInternal(inflater, R.layout.layout_transition_importance, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutTransitionImportanceBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form inflates detached, so the caller must add the root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTransitionImportanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag mean the root gets no layout parameters until it is
    // placed in a container.
    return ViewDataBinding.<LayoutTransitionImportanceBinding>inflateInternal(inflater, R.layout.layout_transition_importance, null, false, component);
  }

  @NonNull
  public static LayoutTransitionImportanceBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, such as an included one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTransitionImportanceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from layout_transition_importance.
    return (LayoutTransitionImportanceBinding)bind(component, view, R.layout.layout_transition_importance);
  }
}
