/*
 * Typed binding for the fragment_d40_wallpaper layout, exposing backIcon and updateIcon TextViews
 * and a RecyclerView named recycler. The protected constructor stores the three views, which a
 * subclass supplies after mapping. The static inflate overloads call
 * ViewDataBinding.inflateInternal with R.layout.fragment_d40_wallpaper, and the bind overloads
 * call ViewDataBinding.bind with that layout. Overloads that take no component use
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
import androidx.recyclerview.widget.RecyclerView;

import dhf.lib.home.R;

public abstract class FragmentD40WallpaperBinding extends ViewDataBinding {
  @NonNull
  public final TextView backIcon;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView updateIcon;

  /**
   * Parameters come in field order (backIcon, recycler, updateIcon), which is not the order of
   * their mapped slots.
   */
  protected FragmentD40WallpaperBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView backIcon, RecyclerView recycler, TextView updateIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.recycler = recycler;
    this.updateIcon = updateIcon;
  }

  @NonNull
  public static FragmentD40WallpaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentD40WallpaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root may still supply layout parameters; with true, the view is
    // added to it.
    return ViewDataBinding.<FragmentD40WallpaperBinding>inflateInternal(inflater, R.layout.fragment_d40_wallpaper, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentD40WallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentD40WallpaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached.
    return ViewDataBinding.<FragmentD40WallpaperBinding>inflateInternal(inflater, R.layout.fragment_d40_wallpaper, null, false, component);
  }

  @NonNull
  public static FragmentD40WallpaperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentD40WallpaperBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of fragment_d40_wallpaper.
    return (FragmentD40WallpaperBinding)bind(component, view, R.layout.fragment_d40_wallpaper);
  }
}
