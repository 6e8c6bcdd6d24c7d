/*
 * Typed binding for the fragment_d40_home layout, exposing two children. homeEarbuds is the
 * FragmentD12HomeBinding of a nested layout, and tvWallpaper is a TextView. The protected
 * constructor stores both; a subclass supplies them after mapping the view tree. The static
 * inflate and bind overloads build instances through ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_d40_home, and any missing component defaults to
 * DataBindingUtil.getDefaultComponent().
 */
package dhf.lib.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dhf.lib.home.R;

public abstract class FragmentD40HomeBinding extends ViewDataBinding {
  @NonNull
  public final FragmentD12HomeBinding homeEarbuds;

  @NonNull
  public final TextView tvWallpaper;

  protected FragmentD40HomeBinding(Object _bindingComponent, View _root, int _localFieldCount, FragmentD12HomeBinding homeEarbuds, TextView tvWallpaper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeEarbuds = homeEarbuds;
    this.tvWallpaper = tvWallpaper;
  }

  @NonNull
  public static FragmentD40HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentD40HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or only takes its layout
    // parameters.
    return ViewDataBinding.<FragmentD40HomeBinding>inflateInternal(inflater, R.layout.fragment_d40_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentD40HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentD40HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller owns attaching the returned root.
    return ViewDataBinding.<FragmentD40HomeBinding>inflateInternal(inflater, R.layout.fragment_d40_home, null, false, component);
  }

  @NonNull
  public static FragmentD40HomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentD40HomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of a fragment_d40_home layout; the cast relies on that.
    return (FragmentD40HomeBinding)bind(component, view, R.layout.fragment_d40_home);
  }
}
