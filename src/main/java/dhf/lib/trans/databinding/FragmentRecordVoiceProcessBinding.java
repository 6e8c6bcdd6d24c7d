/*
 * Declares the binding type for the fragment_record_voice_process layout: one final reference per
 * id'd view, three nullable Boolean variables (showDouble, showTrans, showArea) and static
 * factories that inflate that layout or bind to a view already inflated from it. The variables are
 * read through plain getters, while writing them is left abstract;
 * FragmentRecordVoiceProcessBindingImpl stores the value and schedules a rebind. Every factory
 * overload without a component argument forwards to its deprecated sibling with
 * DataBindingUtil.getDefaultComponent(), so both paths end in the same ViewDataBinding call for
 * R.layout.fragment_record_voice_process.
 */
package dhf.lib.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dhf.lib.kt.waveview.AudioWaveView;
import dhf.lib.trans.R;

public abstract class FragmentRecordVoiceProcessBinding extends ViewDataBinding {
  @NonNull
  public final AudioWaveView audioWaveView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ImageView ivRecordControl;

  @NonNull
  public final ImageView ivRecordPause;

  @NonNull
  public final ImageView ivRecordStop;

  @NonNull
  public final LinearLayoutCompat llRecordTrans;

  @NonNull
  public final NestedScrollView scrollable;

  @NonNull
  public final TextView textPre;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvCopyDec;

  @NonNull
  public final TextView tvRecordLine;

  @NonNull
  public final TextView tvRecordResult;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final ImageView tvSave;

  @NonNull
  public final TextView tvTopbarLeft;

  @NonNull
  public final ImageView tvTopbarNarrow;

  @NonNull
  public final ImageView tvTopbarRight;

  @NonNull
  public final ImageView tvTopbarSwich;

  @NonNull
  public final TextView tvTopbarTitle;

  @NonNull
  public final TextView tvTranslate;

  @NonNull
  public final TextView tvTranslateDec;

  @NonNull
  public final ConstraintLayout viewTopbar;

  /**
   * Views arrive by position and are assigned in the same order; several parameters share a type
   * (TextView, ImageView), so swapping two arguments still compiles but wires the wrong view to a
   * field. _localFieldCount goes to ViewDataBinding and is 0 from the Impl, which observes no
   * fields.
   */
  protected FragmentRecordVoiceProcessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AudioWaveView audioWaveView, ConstraintLayout clBottom,
      ImageView ivRecordControl, ImageView ivRecordPause, ImageView ivRecordStop,
      LinearLayoutCompat llRecordTrans, NestedScrollView scrollable, TextView textPre,
      TextView tvCopy, TextView tvCopyDec, TextView tvRecordLine, TextView tvRecordResult,
      TextView tvRecordTime, ImageView tvSave, TextView tvTopbarLeft, ImageView tvTopbarNarrow,
      ImageView tvTopbarRight, ImageView tvTopbarSwich, TextView tvTopbarTitle, TextView tvTranslate,
      TextView tvTranslateDec, ConstraintLayout viewTopbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioWaveView = audioWaveView;
    this.clBottom = clBottom;
    this.ivRecordControl = ivRecordControl;
    this.ivRecordPause = ivRecordPause;
    this.ivRecordStop = ivRecordStop;
    this.llRecordTrans = llRecordTrans;
    this.scrollable = scrollable;
    this.textPre = textPre;
    this.tvCopy = tvCopy;
    this.tvCopyDec = tvCopyDec;
    this.tvRecordLine = tvRecordLine;
    this.tvRecordResult = tvRecordResult;
    this.tvRecordTime = tvRecordTime;
    this.tvSave = tvSave;
    this.tvTopbarLeft = tvTopbarLeft;
    this.tvTopbarNarrow = tvTopbarNarrow;
    this.tvTopbarRight = tvTopbarRight;
    this.tvTopbarSwich = tvTopbarSwich;
    this.tvTopbarTitle = tvTopbarTitle;
    this.tvTranslate = tvTranslate;
    this.tvTranslateDec = tvTranslateDec;
    this.viewTopbar = viewTopbar;
  }

  /**
   * Abstract so the subclass can pair storing the value with marking it dirty; a null argument is
   * accepted, and the Impl treats it like false when computing visibility.
   */
  public abstract void setShowDouble(@Nullable Boolean showDouble);

  @Nullable
  public Boolean getShowDouble() {
    // Returns whatever was last stored, or null before any setter ran.
    return mShowDouble;
  }

  public abstract void setShowTrans(@Nullable Boolean showTrans);

  @Nullable
  public Boolean getShowTrans() {
    return mShowTrans;
  }

  public abstract void setShowArea(@Nullable Boolean showArea);

  @Nullable
  public Boolean getShowArea() {
    return mShowArea;
  }

  @Bindable
  protected Boolean mShowDouble;

  @Bindable
  protected Boolean mShowTrans;

  @Bindable
  protected Boolean mShowArea;

  /**
   * Inflates a new view tree under the optional parent; with attachToRoot false the parent only
   * supplies layout params.
   */
  @NonNull
  public static FragmentRecordVoiceProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecordVoiceProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((FragmentRecordVoiceProcessBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_record_voice_process, root, attachToRoot, component));
  }

  @NonNull
  public static FragmentRecordVoiceProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecordVoiceProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ((FragmentRecordVoiceProcessBinding)ViewDataBinding.<FragmentRecordVoiceProcessBinding>inflateInternal(inflater, R.layout.fragment_record_voice_process, null, false, component));
  }

  /**
   * Use when the view was already inflated from this layout, instead of inflating a second copy.
   */
  public static FragmentRecordVoiceProcessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecordVoiceProcessBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentRecordVoiceProcessBinding)bind(component, view, R.layout.fragment_record_voice_process);
  }
}
