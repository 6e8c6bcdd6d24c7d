/*
 * Holds typed references to the views of the fragment_record_result_call layout, plus two bindable
 * variables: a RecordResultViewModel and a Boolean flip flag. A concrete subclass turns these
 * variables into view updates. Callers get an instance from the static inflate methods, which
 * inflate that layout and return its binding, or from bind for a view already inflated from it.
 * The view fields are set once in the constructor and are final. The two variables are written
 * through setters that this class leaves abstract, and are read back through plain getters.
 */
package dhf.lib.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dhf.lib.trans.R;
import dhf.lib.trans.viewModel.RecordResultViewModel;

/**
 * Abstract: it fixes the public view fields and the factory entry points, while the subclass
 * supplies the setters and the work of rebinding views.
 */
public abstract class FragmentRecordResultCallBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSaveFile;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ImageView ivEditTitle;

  @NonNull
  public final ImageView ivRecordControl;

  @NonNull
  public final ImageView ivRecordDate;

  @NonNull
  public final ImageView ivRecordDownload;

  @NonNull
  public final ImageView ivRecordLocation;

  @NonNull
  public final ImageView ivTopbarGroup;

  @NonNull
  public final ImageView ivTopbarTitle;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final AppCompatSeekBar seekbar;

  @NonNull
  public final RecyclerView textListView;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvRecordCur;

  @NonNull
  public final TextView tvRecordDate;

  @NonNull
  public final TextView tvRecordLength;

  /**
   * Declared as an ImageView even though its name starts with tv; the subclass constructor casts
   * the matching slot to ImageView.
   */
  @NonNull
  public final ImageView tvRecordLengthImage;

  @NonNull
  public final TextView tvRecordLocation;

  @NonNull
  public final TextView tvRecordResult;

  @NonNull
  public final TextView tvRecordTitle;

  @NonNull
  public final TextView tvSetSize;

  @NonNull
  public final TextView tvSpeedText;

  @NonNull
  public final TextView tvTopbarGroup;

  @NonNull
  public final TextView tvTopbarLeft;

  @NonNull
  public final TextView tvTopbarRight;

  @NonNull
  public final TextView tvTopbarTitle;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ConstraintLayout viewTopbar;

  /**
   * Read back through getRecordResultViewModel. Writes go through the abstract setter, so the
   * subclass decides whether storing a model schedules a rebind.
   */
  @Bindable
  protected RecordResultViewModel mRecordResultViewModel;

  /**
   * Boxed, so it stays null until a value is set. Code that reads it must handle null before
   * unboxing.
   */
  @Bindable
  protected Boolean mIsFlip;

  /**
   * Receives views that the subclass has already located and cast. _localFieldCount sizes the base
   * class's table of observed fields that can send change callbacks.
   */
  protected FragmentRecordResultCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSaveFile, ConstraintLayout clBottom, ImageView ivEditTitle,
      ImageView ivRecordControl, ImageView ivRecordDate, ImageView ivRecordDownload,
      ImageView ivRecordLocation, ImageView ivTopbarGroup, ImageView ivTopbarTitle,
      ImageView searchIcon, AppCompatSeekBar seekbar, RecyclerView textListView, TextView tvCopy,
      TextView tvRecordCur, TextView tvRecordDate, TextView tvRecordLength,
      ImageView tvRecordLengthImage, TextView tvRecordLocation, TextView tvRecordResult,
      TextView tvRecordTitle, TextView tvSetSize, TextView tvSpeedText, TextView tvTopbarGroup,
      TextView tvTopbarLeft, TextView tvTopbarRight, TextView tvTopbarTitle, View viewLine,
      ConstraintLayout viewTopbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSaveFile = btnSaveFile;
    this.clBottom = clBottom;
    this.ivEditTitle = ivEditTitle;
    this.ivRecordControl = ivRecordControl;
    this.ivRecordDate = ivRecordDate;
    this.ivRecordDownload = ivRecordDownload;
    this.ivRecordLocation = ivRecordLocation;
    this.ivTopbarGroup = ivTopbarGroup;
    this.ivTopbarTitle = ivTopbarTitle;
    this.searchIcon = searchIcon;
    this.seekbar = seekbar;
    this.textListView = textListView;
    this.tvCopy = tvCopy;
    this.tvRecordCur = tvRecordCur;
    this.tvRecordDate = tvRecordDate;
    this.tvRecordLength = tvRecordLength;
    this.tvRecordLengthImage = tvRecordLengthImage;
    this.tvRecordLocation = tvRecordLocation;
    this.tvRecordResult = tvRecordResult;
    this.tvRecordTitle = tvRecordTitle;
    this.tvSetSize = tvSetSize;
    this.tvSpeedText = tvSpeedText;
    this.tvTopbarGroup = tvTopbarGroup;
    this.tvTopbarLeft = tvTopbarLeft;
    this.tvTopbarRight = tvTopbarRight;
    this.tvTopbarTitle = tvTopbarTitle;
    this.viewLine = viewLine;
    this.viewTopbar = viewTopbar;
  }

  /**
   * Implementations choose whether a new model marks the binding dirty or is only stored.
   */
  public abstract void setRecordResultViewModel(@Nullable RecordResultViewModel recordResultViewModel);

  @Nullable
  public RecordResultViewModel getRecordResultViewModel() {
    return mRecordResultViewModel;
  }

  /**
   * Implementations are expected to store the flag and apply it to the views on the next binding
   * pass.
   */
  public abstract void setIsFlip(@Nullable Boolean isFlip);

  @Nullable
  public Boolean getIsFlip() {
    return mIsFlip;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters, and the caller adds the returned root view itself.
   */
  @NonNull
  public static FragmentRecordResultCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecordResultCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_record_result_call under the given parent and returns the
    // binding tied to the new root view.
    return ViewDataBinding.<FragmentRecordResultCallBinding>inflateInternal(inflater, R.layout.fragment_record_result_call, root, attachToRoot, component);
  }

  /**
   * Same as passing a null parent and attachToRoot false, so no container layout parameters apply
   * to the root.
   */
  @NonNull
  public static FragmentRecordResultCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecordResultCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRecordResultCallBinding>inflateInternal(inflater, R.layout.fragment_record_result_call, null, false, component);
  }

  /**
   * For a view already inflated from fragment_record_result_call. The cast assumes the view really
   * came from that layout.
   */
  public static FragmentRecordResultCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecordResultCallBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRecordResultCallBinding)bind(component, view, R.layout.fragment_record_result_call);
  }
}
