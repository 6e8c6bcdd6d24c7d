/*
 * Declares the binding for the fragment_record_call_process layout: public final references to its
 * views, three Bindable Boolean flags, and factories that inflate or bind that layout. The flags
 * live in protected fields that the getters read back. The setters are abstract, so the
 * implementing binding decides how a change is recorded and when views are rebound. Overloads
 * without a component pass DataBindingUtil's default component, and all of them resolve to
 * R.layout.fragment_record_call_process.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dhf.lib.kt.waveview.AudioWaveView;
import dhf.lib.trans.R;

public abstract class FragmentRecordCallProcessBinding extends ViewDataBinding {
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
  public final RecyclerView textListView;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvCopyDec;

  @NonNull
  public final TextView tvRecordResult;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvSourceLanguage;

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

  /**
   * A plain ConstraintLayout view here, not an included binding.
   */
  @NonNull
  public final ConstraintLayout viewTopbar;

  @Bindable
  protected Boolean mShowArea;

  @Bindable
  protected Boolean mShowTrans;

  @Bindable
  protected Boolean mShowDouble;

  /**
   * _localFieldCount tells the base class how many observable slots to track. The view arguments
   * are stored as given, in the order listed.
   */
  protected FragmentRecordCallProcessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AudioWaveView audioWaveView, ConstraintLayout clBottom,
      ImageView ivRecordControl, ImageView ivRecordPause, ImageView ivRecordStop,
      LinearLayoutCompat llRecordTrans, RecyclerView textListView, TextView tvCopy,
      TextView tvCopyDec, TextView tvRecordResult, TextView tvRecordTime,
      TextView tvSourceLanguage, TextView tvTopbarLeft, ImageView tvTopbarNarrow,
      ImageView tvTopbarRight, ImageView tvTopbarSwich, TextView tvTopbarTitle,
      TextView tvTranslate, TextView tvTranslateDec, ConstraintLayout viewTopbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioWaveView = audioWaveView;
    this.clBottom = clBottom;
    this.ivRecordControl = ivRecordControl;
    this.ivRecordPause = ivRecordPause;
    this.ivRecordStop = ivRecordStop;
    this.llRecordTrans = llRecordTrans;
    this.textListView = textListView;
    this.tvCopy = tvCopy;
    this.tvCopyDec = tvCopyDec;
    this.tvRecordResult = tvRecordResult;
    this.tvRecordTime = tvRecordTime;
    this.tvSourceLanguage = tvSourceLanguage;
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
   * Left abstract so the implementation can store the value and react to the change in one call.
   */
  public abstract void setShowArea(@Nullable Boolean showArea);

  @Nullable
  public Boolean getShowArea() {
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
  public static FragmentRecordCallProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the root to parent. With false, parent only supplies layout
    // parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecordCallProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id lets inflateInternal create the matching binding class for the inflated root.
    return ViewDataBinding.<FragmentRecordCallProcessBinding>inflateInternal(inflater, R.layout.fragment_record_call_process, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentRecordCallProcessBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut without a parent, for when the caller attaches the root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecordCallProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the root's layout parameters are not resolved against any
    // container.
    return ViewDataBinding.<FragmentRecordCallProcessBinding>inflateInternal(inflater, R.layout.fragment_record_call_process, null, false, component);
  }

  public static FragmentRecordCallProcessBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecordCallProcessBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast to this type, so the view must come from
    // fragment_record_call_process.
    return (FragmentRecordCallProcessBinding)bind(component, view, R.layout.fragment_record_call_process);
  }
}
