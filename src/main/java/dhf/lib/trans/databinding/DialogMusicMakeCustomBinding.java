/*
 * Abstract data-binding handle for dialog_music_make_custom that only exposes views. These are the
 * length label, the confirm and delete controls, the name field, two RecyclerViews and the two
 * voice choices, each a final field set once by the generated subclass. It declares no bindable
 * variables, so no field here changes after construction. The inflate and bind overloads all end
 * in ViewDataBinding.inflateInternal or bind with this layout id, and the versions without a
 * component supply DataBindingUtil.getDefaultComponent().
 */
package dhf.lib.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dhf.lib.trans.R;

/**
 * Handle to the views of dialog_music_make_custom: the song name field, the style and mood lists
 * and the voice choice.
 */
public abstract class DialogMusicMakeCustomBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentLength;

  @NonNull
  public final TextView customConfirm;

  @NonNull
  public final ImageView musicDelete;

  @NonNull
  public final EditText nameContentEdit;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RecyclerView recyclerMood;

  @NonNull
  public final TextView voiceFemale;

  @NonNull
  public final TextView voiceMale;

  /**
   * The subclass passes views in this parameter order, which differs from their slot order in its
   * mapped array, so both lists have to change together.
   */
  protected DialogMusicMakeCustomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentLength,
      TextView customConfirm,
      ImageView musicDelete,
      EditText nameContentEdit,
      RecyclerView recycler,
      RecyclerView recyclerMood,
      TextView voiceFemale,
      TextView voiceMale) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLength = contentLength;
    this.customConfirm = customConfirm;
    this.musicDelete = musicDelete;
    this.nameContentEdit = nameContentEdit;
    this.recycler = recycler;
    this.recyclerMood = recyclerMood;
    this.voiceFemale = voiceFemale;
    this.voiceMale = voiceMale;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static DialogMusicMakeCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMusicMakeCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMusicMakeCustomBinding>inflateInternal(inflater, R.layout.dialog_music_make_custom, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMusicMakeCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMusicMakeCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and leaves the tree unattached.
    return ViewDataBinding.<DialogMusicMakeCustomBinding>inflateInternal(inflater, R.layout.dialog_music_make_custom, null, false, component);
  }

  @NonNull
  public static DialogMusicMakeCustomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMusicMakeCustomBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which generated implementation is built; the result is cast to this
    // type.
    return (DialogMusicMakeCustomBinding)bind(component, view, R.layout.dialog_music_make_custom);
  }
}
