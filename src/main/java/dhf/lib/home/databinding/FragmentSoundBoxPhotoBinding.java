/*
 * Gives typed access to the fragment_sound_box_photo layout. Each static inflate and bind method
 * calls ViewDataBinding with that layout id, and the overloads without a component pass
 * DataBindingUtil's default component. No views are exposed as fields, so the content is reached
 * through getRoot().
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

public abstract class FragmentSoundBoxPhotoBinding extends ViewDataBinding {
  /**
   * Only the subclass calls this, and the count it passes sizes the base class's set of observed
   * fields.
   */
  protected FragmentSoundBoxPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentSoundBoxPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSoundBoxPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentSoundBoxPhotoBinding>inflateInternal(inflater, R.layout.fragment_sound_box_photo, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSoundBoxPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSoundBoxPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the caller must place the returned view in a container itself.
    return ViewDataBinding.<FragmentSoundBoxPhotoBinding>inflateInternal(inflater, R.layout.fragment_sound_box_photo, null, false, component);
  }

  @NonNull
  public static FragmentSoundBoxPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSoundBoxPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from fragment_sound_box_photo.
    return (FragmentSoundBoxPhotoBinding)bind(component, view, R.layout.fragment_sound_box_photo);
  }
}
