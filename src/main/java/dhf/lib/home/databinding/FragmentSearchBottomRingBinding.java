/*
 * Gives typed access to fragment_search_bottom_ring. Its nine final view fields form three groups,
 * left, middle and right, each made of a RelativeLayout, an ImageView and a TextView. The subclass
 * supplies them once through the protected constructor. The static inflate and bind methods reach
 * ViewDataBinding with this layout id, and the overloads without a component add DataBindingUtil's
 * default component.
 */
package dhf.lib.home.databinding;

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

import dhf.lib.home.R;

public abstract class FragmentSearchBottomRingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnRingLeft;

  @NonNull
  public final ImageView btnRingMiddle;

  @NonNull
  public final ImageView btnRingRight;

  @NonNull
  public final RelativeLayout relRingLeft;

  @NonNull
  public final RelativeLayout relRingMiddle;

  @NonNull
  public final RelativeLayout relRingRight;

  @NonNull
  public final TextView tvRingLeft;

  @NonNull
  public final TextView tvRingMiddle;

  @NonNull
  public final TextView tvRingRight;

  /**
   * Parameters are grouped by type: all ImageViews, then RelativeLayouts, then TextViews, each
   * group ordered left, middle, right. The subclass must pass its slots in this same order.
   */
  protected FragmentSearchBottomRingBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnRingLeft, ImageView btnRingMiddle, ImageView btnRingRight, RelativeLayout relRingLeft, RelativeLayout relRingMiddle, RelativeLayout relRingRight, TextView tvRingLeft, TextView tvRingMiddle, TextView tvRingRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRingLeft = btnRingLeft;
    this.btnRingMiddle = btnRingMiddle;
    this.btnRingRight = btnRingRight;
    this.relRingLeft = relRingLeft;
    this.relRingMiddle = relRingMiddle;
    this.relRingRight = relRingRight;
    this.tvRingLeft = tvRingLeft;
    this.tvRingMiddle = tvRingMiddle;
    this.tvRingRight = tvRingRight;
  }

  @NonNull
  public static FragmentSearchBottomRingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchBottomRingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentSearchBottomRingBinding>inflateInternal(inflater, R.layout.fragment_search_bottom_ring, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchBottomRingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchBottomRingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and does not attach, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<FragmentSearchBottomRingBinding>inflateInternal(inflater, R.layout.fragment_search_bottom_ring, null, false, component);
  }

  @NonNull
  public static FragmentSearchBottomRingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchBottomRingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is sound only for a view inflated from fragment_search_bottom_ring.
    return (FragmentSearchBottomRingBinding)bind(component, view, R.layout.fragment_search_bottom_ring);
  }
}
