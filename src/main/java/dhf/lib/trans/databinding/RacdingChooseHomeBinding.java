/*
 * Declares the typed binding for the racding_choose_home layout. It holds 31 public final view
 * references covering the call, dialogue translation, live, simultaneous and video recording
 * entries, voice notes and a few standalone texts. The constructor assigns the references once and
 * they never change. No bindable variables are declared, so the class only gives typed access to
 * views. Static inflate and bind factories create the binding or attach it to an existing view,
 * using the default component when none is given.
 */
package dhf.lib.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dhf.lib.trans.R;

public abstract class RacdingChooseHomeBinding extends ViewDataBinding {
  /**
   * Field types follow the layout, not the name prefixes: callRecordingViewLine is a TextView and
   * tvVoiceNotesIcon an ImageView, so code that picks a type from a prefix would cast wrongly.
   */
  @NonNull
  public final ImageView callRecordingIcon;

  @NonNull
  public final ConstraintLayout callRecordingView;

  @NonNull
  public final AppCompatImageView callRecordingViewImage;

  @NonNull
  public final TextView callRecordingViewImageTitle;

  @NonNull
  public final TextView callRecordingViewLine;

  /**
   * Fields are in alphabetical order, so the views of one entry are not always next to each other.
   * For example, the voice notes views are spread across clVoiceNotes, ivVoiceNotes,
   * tvVoiceNotesIcon and tvVoiceNotesTitle.
   */
  @NonNull
  public final ConstraintLayout clVoiceNotes;

  @NonNull
  public final ConstraintLayout dialogueTranslationView;

  @NonNull
  public final ImageView dialogueTranslationViewIcon;

  @NonNull
  public final AppCompatImageView dialogueTranslationViewImage;

  @NonNull
  public final TextView dialogueTranslationViewImageTitle;

  @NonNull
  public final TextView dialogueTranslationViewValue;

  @NonNull
  public final AppCompatImageView ivVoiceNotes;

  @NonNull
  public final ConstraintLayout liveRecordingView;

  @NonNull
  public final AppCompatImageView liveRecordingViewImage;

  @NonNull
  public final TextView liveRecordingViewImageTitle;

  @NonNull
  public final TextView liveRecordingViewImageValue;

  @NonNull
  public final ImageView liveRightIcon;

  /**
   * The container uses the longer simultaneousInterpretation prefix, while its image, title and
   * icon use simultaneousRecording or simultaneousRight.
   */
  @NonNull
  public final ConstraintLayout simultaneousInterpretationRecordingView;

  @NonNull
  public final AppCompatImageView simultaneousRecordingViewImage;

  @NonNull
  public final TextView simultaneousRecordingViewImageTitle;

  @NonNull
  public final ImageView simultaneousRightIcon;

  /**
   * These text fields and tvVoiceNotesIcon are standalone views, not grouped under a container by
   * name.
   */
  @NonNull
  public final TextView tvCallRecordingIcon;

  @NonNull
  public final TextView tvConnectTranslateEarbuds;

  @NonNull
  public final TextView tvMovementRecordDuration;

  @NonNull
  public final ImageView tvVoiceNotesIcon;

  @NonNull
  public final TextView tvVoiceNotesTitle;

  @NonNull
  public final ImageView videoRecordingIcon;

  @NonNull
  public final ConstraintLayout videoRecordingView;

  @NonNull
  public final AppCompatImageView videoRecordingViewImage;

  @NonNull
  public final TextView videoRecordingViewImageTitle;

  @NonNull
  public final TextView videoRecordingViewImageValue;

  /**
   * Takes every view in the same alphabetical order as the fields. Callers must keep to that
   * order, because many parameters share a type and a swap would compile but wire the wrong view
   * to a field.
   */
  protected RacdingChooseHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView callRecordingIcon, ConstraintLayout callRecordingView,
      AppCompatImageView callRecordingViewImage, TextView callRecordingViewImageTitle,
      TextView callRecordingViewLine, ConstraintLayout clVoiceNotes,
      ConstraintLayout dialogueTranslationView, ImageView dialogueTranslationViewIcon,
      AppCompatImageView dialogueTranslationViewImage,
      TextView dialogueTranslationViewImageTitle, TextView dialogueTranslationViewValue,
      AppCompatImageView ivVoiceNotes, ConstraintLayout liveRecordingView,
      AppCompatImageView liveRecordingViewImage, TextView liveRecordingViewImageTitle,
      TextView liveRecordingViewImageValue, ImageView liveRightIcon,
      ConstraintLayout simultaneousInterpretationRecordingView,
      AppCompatImageView simultaneousRecordingViewImage,
      TextView simultaneousRecordingViewImageTitle, ImageView simultaneousRightIcon,
      TextView tvCallRecordingIcon, TextView tvConnectTranslateEarbuds,
      TextView tvMovementRecordDuration, ImageView tvVoiceNotesIcon, TextView tvVoiceNotesTitle,
      ImageView videoRecordingIcon, ConstraintLayout videoRecordingView,
      AppCompatImageView videoRecordingViewImage, TextView videoRecordingViewImageTitle,
      TextView videoRecordingViewImageValue) {
    // _localFieldCount tells the base class how many observable fields it tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.callRecordingIcon = callRecordingIcon;
    this.callRecordingView = callRecordingView;
    this.callRecordingViewImage = callRecordingViewImage;
    this.callRecordingViewImageTitle = callRecordingViewImageTitle;
    this.callRecordingViewLine = callRecordingViewLine;
    this.clVoiceNotes = clVoiceNotes;
    this.dialogueTranslationView = dialogueTranslationView;
    this.dialogueTranslationViewIcon = dialogueTranslationViewIcon;
    this.dialogueTranslationViewImage = dialogueTranslationViewImage;
    this.dialogueTranslationViewImageTitle = dialogueTranslationViewImageTitle;
    this.dialogueTranslationViewValue = dialogueTranslationViewValue;
    this.ivVoiceNotes = ivVoiceNotes;
    this.liveRecordingView = liveRecordingView;
    this.liveRecordingViewImage = liveRecordingViewImage;
    this.liveRecordingViewImageTitle = liveRecordingViewImageTitle;
    this.liveRecordingViewImageValue = liveRecordingViewImageValue;
    this.liveRightIcon = liveRightIcon;
    this.simultaneousInterpretationRecordingView = simultaneousInterpretationRecordingView;
    this.simultaneousRecordingViewImage = simultaneousRecordingViewImage;
    this.simultaneousRecordingViewImageTitle = simultaneousRecordingViewImageTitle;
    this.simultaneousRightIcon = simultaneousRightIcon;
    this.tvCallRecordingIcon = tvCallRecordingIcon;
    this.tvConnectTranslateEarbuds = tvConnectTranslateEarbuds;
    this.tvMovementRecordDuration = tvMovementRecordDuration;
    this.tvVoiceNotesIcon = tvVoiceNotesIcon;
    this.tvVoiceNotesTitle = tvVoiceNotesTitle;
    this.videoRecordingIcon = videoRecordingIcon;
    this.videoRecordingView = videoRecordingView;
    this.videoRecordingViewImage = videoRecordingViewImage;
    this.videoRecordingViewImageTitle = videoRecordingViewImageTitle;
    this.videoRecordingViewImageValue = videoRecordingViewImageValue;
  }

  /**
   * Inflates racding_choose_home with root as parent. When attachToRoot is true the new view is
   * added to root, as LayoutInflater does.
   */
  @NonNull
  public static RacdingChooseHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that passes a caller-given component to inflateInternal; the overload above
   * calls it with the default component.
   */
  @NonNull
  @Deprecated
  public static RacdingChooseHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RacdingChooseHomeBinding>inflateInternal(inflater, R.layout.racding_choose_home, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view is not attached and gets no layout params from a parent.
   * The caller must add it somewhere.
   */
  @NonNull
  public static RacdingChooseHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form of the no-parent inflate; it passes null and false so nothing is attached.
   */
  @NonNull
  @Deprecated
  public static RacdingChooseHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RacdingChooseHomeBinding>inflateInternal(inflater, R.layout.racding_choose_home, null, false, component);
  }

  /**
   * Binds a view that was already inflated from racding_choose_home instead of inflating a new
   * one, using the default component.
   */
  public static RacdingChooseHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RacdingChooseHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID is passed along with the view, and the result is cast to this type before it
    // is returned.
    return (RacdingChooseHomeBinding)bind(component, view, R.layout.racding_choose_home);
  }
}
