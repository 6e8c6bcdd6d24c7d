/*
 * Gives typed access to fragment_search_bottom_main through five final view fields, which the
 * subclass fills once through the protected constructor. Each static inflate or bind method
 * reaches ViewDataBinding with this layout id. The overloads without a component supply
 * DataBindingUtil's default component.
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

public abstract class FragmentSearchBottomMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icSearchLeftBtn;

  @NonNull
  public final ImageView icSearchRightBtn;

  @NonNull
  public final RelativeLayout relSearchLeftBtn;

  @NonNull
  public final TextView tvNavigation;

  @NonNull
  public final TextView tvNotConnected;

  /**
   * Arguments arrive in field order. The subclass picks each one from the slot its id maps to, so
   * reordering these parameters means changing the subclass's call as well.
   */
  protected FragmentSearchBottomMainBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icSearchLeftBtn, ImageView icSearchRightBtn, RelativeLayout relSearchLeftBtn, TextView tvNavigation, TextView tvNotConnected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icSearchLeftBtn = icSearchLeftBtn;
    this.icSearchRightBtn = icSearchRightBtn;
    this.relSearchLeftBtn = relSearchLeftBtn;
    this.tvNavigation = tvNavigation;
    this.tvNotConnected = tvNotConnected;
  }

  @NonNull
  public static FragmentSearchBottomMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, which is null unless one
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchBottomMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only provides
    // layout parameters.
    return ViewDataBinding.<FragmentSearchBottomMainBinding>inflateInternal(inflater, R.layout.fragment_search_bottom_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchBottomMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchBottomMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, layout_ attributes on the layout's root have no parent to resolve against
    // until the view is added somewhere.
    return ViewDataBinding.<FragmentSearchBottomMainBinding>inflateInternal(inflater, R.layout.fragment_search_bottom_main, null, false, component);
  }

  @NonNull
  public static FragmentSearchBottomMainBinding bind(@NonNull View view) {
    // Meant for a view already inflated from this layout, so that the typed fields can be reached
    // for it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchBottomMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from fragment_search_bottom_main.
    return (FragmentSearchBottomMainBinding)bind(component, view, R.layout.fragment_search_bottom_main);
  }
}
