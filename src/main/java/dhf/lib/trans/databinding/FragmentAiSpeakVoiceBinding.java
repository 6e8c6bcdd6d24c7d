/*
 * Gives typed access to the eight views of the fragment_ai_speak_voice layout. A subclass finds
 * the views and hands them to the constructor, which stores each one in a final field. The static
 * inflate and bind factories create the binding from the layout id
 * R.layout.fragment_ai_speak_voice. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin, so both paths end in the same
 * ViewDataBinding call.
 */
package dhf.lib.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dhf.lib.trans.R;

/**
 * Handle to the views of fragment_ai_speak_voice, the voice chat screen of the AI assistant.
 */
public abstract class FragmentAiSpeakVoiceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView speakClose;

  @NonNull
  public final ImageView speakImage;

  @NonNull
  public final ImageView speakImageHint;

  @NonNull
  public final ImageView speakPlayButton;

  @NonNull
  public final NestedScrollView speakScrollable;

  @NonNull
  public final ImageView speakTextBt;

  @NonNull
  public final TextView textAiHint;

  @NonNull
  public final TextView tvSpeakResult;

  /**
   * Called only by a subclass once the views are found. _localFieldCount is the number of observed
   * fields the binding tracks, and the subclass in this package passes 0.
   */
  protected FragmentAiSpeakVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView speakClose,
      ImageView speakImage,
      ImageView speakImageHint,
      ImageView speakPlayButton,
      NestedScrollView speakScrollable,
      ImageView speakTextBt,
      TextView textAiHint,
      TextView tvSpeakResult) {
    // ViewDataBinding keeps the component, the root and the field count before the view fields are
    // filled in.
    super(_bindingComponent, _root, _localFieldCount);
    this.speakClose = speakClose;
    this.speakImage = speakImage;
    this.speakImageHint = speakImageHint;
    this.speakPlayButton = speakPlayButton;
    this.speakScrollable = speakScrollable;
    this.speakTextBt = speakTextBt;
    this.textAiHint = textAiHint;
    this.tvSpeakResult = tvSpeakResult;
  }

  /**
   * The parent and attachToRoot behave as they do in LayoutInflater. The parent may be null.
   */
  @NonNull
  public static FragmentAiSpeakVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAiSpeakVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for that layout id. The
    // type argument only fixes the return type, so the layout id and the binding class must agree.
    return ViewDataBinding.<FragmentAiSpeakVoiceBinding>inflateInternal(inflater, R.layout.fragment_ai_speak_voice, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAiSpeakVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAiSpeakVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root comes back unattached, and the caller must
    // add getRoot() to a container itself.
    return ViewDataBinding.<FragmentAiSpeakVoiceBinding>inflateInternal(inflater, R.layout.fragment_ai_speak_voice, null, false, component);
  }

  @NonNull
  public static FragmentAiSpeakVoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAiSpeakVoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view that is already inflated. The layout id tells ViewDataBinding which binding to
    // build, and the cast relies on that id matching this class.
    return (FragmentAiSpeakVoiceBinding)bind(component, view, R.layout.fragment_ai_speak_voice);
  }
}
