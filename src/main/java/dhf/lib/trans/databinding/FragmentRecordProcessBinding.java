/*
 * Declares the binding for the record process layout: 22 public view references, three nullable
 * Boolean switches marked @Bindable, and factories. The factories inflate fragment_record_process
 * or bind an existing view. The subclass supplies the views through the constructor and implements
 * the three setters, which decide how the stored values reach the views. The getters here only
 * return the stored fields. Callers inflate or bind first, then set the switches, and reach views
 * through the public fields.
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

public abstract class FragmentRecordProcessBinding extends ViewDataBinding {
  /**
   * Typed as the custom wave view from dhf.lib.kt.waveview, so the subclass must cast its mapped
   * slot to exactly this class.
   */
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

  /**
   * Typed as ImageView, like tvTopbarHeader, tvTopbarNarrow and tvTopbarRight. The layout view at
   * this id must therefore be an ImageView, or the subclass cast fails.
   */
  @NonNull
  public final ImageView tvSave;

  @NonNull
  public final ImageView tvTopbarHeader;

  @NonNull
  public final TextView tvTopbarLeft;

  @NonNull
  public final ImageView tvTopbarNarrow;

  @NonNull
  public final ImageView tvTopbarRight;

  @NonNull
  public final TextView tvTopbarTitle;

  @NonNull
  public final TextView tvTranslate;

  @NonNull
  public final TextView tvTranslateDec;

  @NonNull
  public final ConstraintLayout viewTopbar;

  /**
   * Null is a legal value for all three switches, and each getter returns null until its setter
   * has run.
   */
  @Bindable
  protected Boolean mShowArea;

  @Bindable
  protected Boolean mShowTrans;

  @Bindable
  protected Boolean mShowDouble;

  /**
   * Parameters come in alphabetical field order and are assigned one to one to the final fields.
   * Many share a type, so a subclass that swaps two arguments still compiles but wires the wrong
   * view.
   */
  protected FragmentRecordProcessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AudioWaveView audioWaveView, ConstraintLayout clBottom,
      ImageView ivRecordControl, ImageView ivRecordPause, ImageView ivRecordStop,
      LinearLayoutCompat llRecordTrans, NestedScrollView scrollable, TextView textPre,
      TextView tvCopy, TextView tvCopyDec, TextView tvRecordLine, TextView tvRecordResult,
      TextView tvRecordTime, ImageView tvSave, ImageView tvTopbarHeader, TextView tvTopbarLeft,
      ImageView tvTopbarNarrow, ImageView tvTopbarRight, TextView tvTopbarTitle,
      TextView tvTranslate, TextView tvTranslateDec, ConstraintLayout viewTopbar) {
    // The local field count passes straight through to ViewDataBinding.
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
    this.tvTopbarHeader = tvTopbarHeader;
    this.tvTopbarLeft = tvTopbarLeft;
    this.tvTopbarNarrow = tvTopbarNarrow;
    this.tvTopbarRight = tvTopbarRight;
    this.tvTopbarTitle = tvTopbarTitle;
    this.tvTranslate = tvTranslate;
    this.tvTranslateDec = tvTranslateDec;
    this.viewTopbar = viewTopbar;
  }

  /**
   * The subclass implementation stores the value and decides whether a rebind is scheduled.
   */
  public abstract void setShowArea(@Nullable Boolean showArea);

  @Nullable
  public Boolean getShowArea() {
    // Returns the last stored value, or null when nothing has been set.
    return mShowArea;
  }

  public abstract void setShowTrans(@Nullable Boolean showTrans);

  @Nullable
  public Boolean getShowTrans() {
    return mShowTrans;
  }

  public abstract void setShowDouble(@Nullable Boolean showDouble);

  @Nullable
  public Boolean getShowDouble() {
    return mShowDouble;
  }

  @NonNull
  public static FragmentRecordProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component overload. When attachToRoot is false, root only supplies layout parameters
    // and the caller attaches the root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecordProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecordProcessBinding>inflateInternal(inflater, R.layout.fragment_record_process, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecordProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentRecordProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching it anywhere.
    return ViewDataBinding.<FragmentRecordProcessBinding>inflateInternal(inflater, R.layout.fragment_record_process, null, false, component);
  }
  @NonNull
  public static FragmentRecordProcessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentRecordProcessBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view inflated from fragment_record_process and casts the shared helper's
    // result to this type.
    return (FragmentRecordProcessBinding)bind(component, view, R.layout.fragment_record_process);
  }
}
