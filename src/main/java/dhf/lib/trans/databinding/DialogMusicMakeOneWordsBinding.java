/*
 * Abstract binding for dialog_music_make_one_words. It exposes nine views as final fields and
 * holds one nullable Boolean, isRecording, whose setter is abstract so the subclass can mark it
 * dirty and schedule a rebind. The inflate and bind overloads route to
 * ViewDataBinding.inflateInternal or bind with this layout id, supplying the default component
 * through DataBindingUtil when none is given.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dhf.lib.trans.R;

/**
 * Handle to the views of dialog_music_make_one_words, plus the isRecording flag that switches
 * between typing and speaking the prompt.
 */
public abstract class DialogMusicMakeOneWordsBinding extends ViewDataBinding {
  @NonNull
  public final TextView customConfirm;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final ImageView ivKeyboard;

  @NonNull
  public final ImageView ivRecording;

  @NonNull
  public final ImageView musicDelete;

  @NonNull
  public final EditText nameContentEdit;

  @NonNull
  public final ImageView recordIcon;

  @NonNull
  public final TextView voiceFemale;

  @NonNull
  public final TextView voiceMale;

  /**
   * While true the recording animation and its exit buttons show instead of the microphone.
   */
  @Bindable
  protected Boolean mIsRecording;

  /**
   * The subclass passes views in this parameter order, not in its slot order, so both have to
   * change together.
   */
  protected DialogMusicMakeOneWordsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView customConfirm,
      ImageView ivExit,
      ImageView ivKeyboard,
      ImageView ivRecording,
      ImageView musicDelete,
      EditText nameContentEdit,
      ImageView recordIcon,
      TextView voiceFemale,
      TextView voiceMale) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customConfirm = customConfirm;
    this.ivExit = ivExit;
    this.ivKeyboard = ivKeyboard;
    this.ivRecording = ivRecording;
    this.musicDelete = musicDelete;
    this.nameContentEdit = nameContentEdit;
    this.recordIcon = recordIcon;
    this.voiceFemale = voiceFemale;
    this.voiceMale = voiceMale;
  }

  /**
   * Null is accepted; the implementation treats it as false when setting visibilities.
   */
  public abstract void setIsRecording(@Nullable Boolean isRecording);

  @Nullable
  public Boolean getIsRecording() {
    // Returns the stored value as given, so this is null until a value is set.
    return mIsRecording;
  }

  @NonNull
  public static DialogMusicMakeOneWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMusicMakeOneWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<DialogMusicMakeOneWordsBinding>inflateInternal(inflater, R.layout.dialog_music_make_one_words, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMusicMakeOneWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMusicMakeOneWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and leaves the tree unattached.
    return ViewDataBinding.<DialogMusicMakeOneWordsBinding>inflateInternal(inflater, R.layout.dialog_music_make_one_words, null, false, component);
  }

  @NonNull
  public static DialogMusicMakeOneWordsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMusicMakeOneWordsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the generated implementation; the result is cast to this type.
    return (DialogMusicMakeOneWordsBinding)bind(component, view, R.layout.dialog_music_make_one_words);
  }
}
