/*
 * Declares the data-binding contract for the item_full_del_sound_recording layout: fifteen view
 * fields plus two bindable variables, a RecordBean and a Boolean check flag. The class is
 * abstract, so setSoundRecord and setShowCheck are left to a concrete subclass, and the getters
 * return the protected fields that subclass fills. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, using
 * DataBindingUtil's default component when none is given.
 */
package dhf.lib.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import dhf.lib.base.db.entity.RecordBean;
import dhf.lib.trans.R;

public abstract class ItemFullDelSoundRecordingBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ConstraintLayout clParentContainer;

  @NonNull
  public final ConstraintLayout clRecordContainer;

  @NonNull
  public final ImageView ivRecordDownload;

  @NonNull
  public final ImageView ivRecordLocation;

  @NonNull
  public final ImageView ivRecordTime;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final SwipeMenuLayout smlView;

  @NonNull
  public final TextView tvRecordContent;

  @NonNull
  public final TextView tvRecordDate;

  @NonNull
  public final TextView tvRecordDuration;

  @NonNull
  public final TextView tvRecordLocation;

  @NonNull
  public final TextView tvRecordTitle;

  @NonNull
  public final LinearLayout tvRecordTitleRel;

  @NonNull
  public final View viewRecordLine;

  /**
   * Nullable record for the row; getSoundRecord returns it as stored, including null when none has
   * been set.
   */
  @Bindable
  protected RecordBean mSoundRecord;

  /**
   * A boxed Boolean has three states, null, true and false, so callers of getShowCheck must handle
   * null before unboxing.
   */
  @Bindable
  protected Boolean mShowCheck;

  protected ItemFullDelSoundRecordingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnDelete, ConstraintLayout clParentContainer,
      ConstraintLayout clRecordContainer, ImageView ivRecordDownload, ImageView ivRecordLocation,
      ImageView ivRecordTime, ImageView ivSelect, SwipeMenuLayout smlView,
      TextView tvRecordContent, TextView tvRecordDate, TextView tvRecordDuration,
      TextView tvRecordLocation, TextView tvRecordTitle, LinearLayout tvRecordTitleRel,
      View viewRecordLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.clParentContainer = clParentContainer;
    this.clRecordContainer = clRecordContainer;
    this.ivRecordDownload = ivRecordDownload;
    this.ivRecordLocation = ivRecordLocation;
    this.ivRecordTime = ivRecordTime;
    this.ivSelect = ivSelect;
    this.smlView = smlView;
    this.tvRecordContent = tvRecordContent;
    this.tvRecordDate = tvRecordDate;
    this.tvRecordDuration = tvRecordDuration;
    this.tvRecordLocation = tvRecordLocation;
    this.tvRecordTitle = tvRecordTitle;
    this.tvRecordTitleRel = tvRecordTitleRel;
    this.viewRecordLine = viewRecordLine;
  }

  public abstract void setSoundRecord(@Nullable RecordBean soundRecord);

  @Nullable
  public RecordBean getSoundRecord() {
    return mSoundRecord;
  }

  public abstract void setShowCheck(@Nullable Boolean showCheck);

  @Nullable
  public Boolean getShowCheck() {
    return mShowCheck;
  }

  @NonNull
  public static ItemFullDelSoundRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so the deprecated four-argument form is needed
    // only to pass a specific one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFullDelSoundRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id into root, honouring attachToRoot, and returns the
    // binding for it; the explicit type argument fixes the return type.
    return ViewDataBinding.<ItemFullDelSoundRecordingBinding>inflateInternal(inflater, R.layout.item_full_del_sound_recording, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFullDelSoundRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFullDelSoundRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned binding's root is unattached.
    return ViewDataBinding.<ItemFullDelSoundRecordingBinding>inflateInternal(inflater, R.layout.item_full_del_sound_recording, null, false, component);
  }

  public static ItemFullDelSoundRecordingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFullDelSoundRecordingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to create for view, and the result is cast
    // to this type.
    return (ItemFullDelSoundRecordingBinding)bind(component, view, R.layout.item_full_del_sound_recording);
  }
}
