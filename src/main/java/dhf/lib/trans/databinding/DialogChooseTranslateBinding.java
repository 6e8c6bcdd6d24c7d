package dhf.lib.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dhf.lib.trans.R;

/**
 * Binding for dialog_choose_translate. It declares no variables, only the container, the click
 * image and an included layout.
 */
public abstract class DialogChooseTranslateBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivClick;

  /**
   * This is the binding of the included racding_choose_home layout, not a view.
   */
  @NonNull
  public final RacdingChooseHomeBinding layoutRacding;

  protected DialogChooseTranslateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clContainer, ImageView ivClick,
      RacdingChooseHomeBinding layoutRacding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContainer = clContainer;
    this.ivClick = ivClick;
    this.layoutRacding = layoutRacding;
  }

  @NonNull
  public static DialogChooseTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component for the layout's binding adapters.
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
  public static DialogChooseTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root at once. Prefer the overload
    // above.
    return ViewDataBinding.<DialogChooseTranslateBinding>inflateInternal(inflater, R.layout.dialog_choose_translate, root, attachToRoot, component);
  }

  @NonNull
  public static DialogChooseTranslateBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static DialogChooseTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's XML layout params are not resolved against one.
    return ViewDataBinding.<DialogChooseTranslateBinding>inflateInternal(inflater, R.layout.dialog_choose_translate, null, false, component);
  }

  public static DialogChooseTranslateBinding bind(@NonNull View view) {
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
  public static DialogChooseTranslateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of a dialog_choose_translate layout.
    return (DialogChooseTranslateBinding)bind(component, view, R.layout.dialog_choose_translate);
  }
}
