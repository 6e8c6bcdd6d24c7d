/*
 * Typed view handle for the wallpaper-detail layout. It holds the back button, title, wallpaper
 * image and choose button as final fields, plus two bindable values: a title and a back-button
 * flag. A concrete subclass implements the setters and applies them to the views. inflate and bind
 * create or attach an instance for fragment_wallpaper_detail through the library's default
 * component.
 */
package dhf.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.TextView;
import dhf.lib.common.R;

public abstract class FragmentWallpaperDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivWallpaper;

  @NonNull
  public final TextView btnWallpaperChoose;

  @Bindable
  protected String mTitle;

  @Bindable
  protected Boolean mShowBack;

  /**
   * Stores the views the subclass found in the mapped layout. Only the title and back button are
   * driven by bindable values; the image and choose button are left to the caller.
   */
  protected FragmentWallpaperDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBack, TextView tvTitle, ImageView ivWallpaper, TextView btnWallpaperChoose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
    this.ivWallpaper = ivWallpaper;
    this.btnWallpaperChoose = btnWallpaperChoose;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setShowBack(@Nullable Boolean showBack);

  @Nullable
  public Boolean getShowBack() {
    return mShowBack;
  }

  @NonNull
  public static FragmentWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWallpaperDetailBinding>inflateInternal(inflater, R.layout.fragment_wallpaper_detail, root, attachToRoot, component);
  }

  /**
   * Attaches to a view that was already inflated from this layout rather than inflating a new one.
   */
  public static FragmentWallpaperDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWallpaperDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWallpaperDetailBinding)bind(component, view, R.layout.fragment_wallpaper_detail);
  }
}
