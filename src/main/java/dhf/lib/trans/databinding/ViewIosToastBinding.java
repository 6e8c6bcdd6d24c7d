/*
 * Abstract binding for the view_ios_toast layout that exposes its container and content TextView
 * as final fields. Every inflate overload ends in inflateInternal with that layout; the overloads
 * differ only in parent, attach flag and binding component. The bind overloads wrap a view that
 * has already been inflated.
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

import dhf.lib.trans.R;


public abstract class ViewIosToastBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clStoreContainer;

  @NonNull
  public final TextView tvContent;

  protected ViewIosToastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clStoreContainer, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clStoreContainer = clStoreContainer;
    this.tvContent = tvContent;
  }

  /**
   * Uses the default binding component, and the root and attachToRoot arguments follow the usual
   * LayoutInflater rules.
   */
  @NonNull
  public static ViewIosToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewIosToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewIosToastBinding>inflateInternal(inflater, R.layout.view_ios_toast, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view to a
   * hierarchy.
   */
  @NonNull
  public static ViewIosToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewIosToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewIosToastBinding>inflateInternal(inflater, R.layout.view_ios_toast, null, false, component);
  }

  @NonNull
  public static ViewIosToastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewIosToastBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a general binding type. The view must come
    // from view_ios_toast.
    return (ViewIosToastBinding)bind(component, view, R.layout.view_ios_toast);
  }
}
