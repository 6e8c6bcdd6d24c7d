/*
 * Typed binding for the item_d40_wallpaper layout, made through static inflate and bind entry
 * points. Each overload missing a component hands DataBindingUtil.getDefaultComponent() to its
 * deprecated version. That version gives the layout id to ViewDataBinding, which produces the
 * instance.
 */
package dhf.lib.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dhf.lib.home.R;

public abstract class ItemD40WallpaperBinding extends ViewDataBinding {
  protected ItemD40WallpaperBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemD40WallpaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemD40WallpaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the tree is added to root. If false, root, possibly null, supplies
    // only layout parameters.
    return ViewDataBinding.<ItemD40WallpaperBinding>inflateInternal(inflater, R.layout.item_d40_wallpaper, root, attachToRoot, component);
  }

  @NonNull
  public static ItemD40WallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemD40WallpaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent and without attaching, so the root view is detached until the
    // caller adds it to a hierarchy.
    return ViewDataBinding.<ItemD40WallpaperBinding>inflateInternal(inflater, R.layout.item_d40_wallpaper, null, false, component);
  }

  @NonNull
  public static ItemD40WallpaperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemD40WallpaperBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding the library returns for this view, and the cast requires it
    // to be this type.
    return (ItemD40WallpaperBinding)bind(component, view, R.layout.item_d40_wallpaper);
  }
}
