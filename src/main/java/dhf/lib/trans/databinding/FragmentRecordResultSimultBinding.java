/*
 * Holds typed references to the views of the fragment_record_result_simult layout, plus the same
 * two bindable variables as the call binding: a RecordResultViewModel and a Boolean flip flag.
 * Compared with the call binding, it has no clBottom, seekbar, searchIcon, ivRecordControl or
 * playback text fields. The static inflate methods inflate that layout and return its binding,
 * bind wraps a view already inflated from it, and a subclass supplies the two setters.
 */
package dhf.lib.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dhf.lib.trans.R;
import dhf.lib.trans.viewModel.RecordResultViewModel;

/**
 * Abstract: the view fields and factories are fixed here, while the rebinding logic belongs to a
 * subclass.
 */
public abstract class FragmentRecordResultSimultBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSaveFile;

  @NonNull
  public final ImageView ivEditTitle;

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
  public final RecyclerView textListView;

  @NonNull
  public final TextView tvRecordDate;

  @NonNull
  public final TextView tvRecordLocation;

  @NonNull
  public final TextView tvRecordResult;

  @NonNull
  public final TextView tvRecordTitle;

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
   * Read back through getRecordResultViewModel and written through the abstract setter.
   */
  @Bindable
  protected RecordResultViewModel mRecordResultViewModel;

  /**
   * Boxed and null until set, so readers must handle null before unboxing it.
   */
  @Bindable
  protected Boolean mIsFlip;

  /**
   * Takes views that the subclass has already located and cast, in this exact parameter order.
   * _localFieldCount sizes the base class's table of observed fields.
   */
  protected FragmentRecordResultSimultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnSaveFile, ImageView ivEditTitle, ImageView ivRecordDate,
      ImageView ivRecordDownload, ImageView ivRecordLocation, ImageView ivTopbarGroup,
      ImageView ivTopbarTitle, RecyclerView textListView, TextView tvRecordDate,
      TextView tvRecordLocation, TextView tvRecordResult, TextView tvRecordTitle,
      TextView tvTopbarGroup, TextView tvTopbarLeft, TextView tvTopbarRight, TextView tvTopbarTitle,
      View viewLine, ConstraintLayout viewTopbar) {
    // Must run before the field assignments; Java requires the super call first.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSaveFile = btnSaveFile;
    this.ivEditTitle = ivEditTitle;
    this.ivRecordDate = ivRecordDate;
    this.ivRecordDownload = ivRecordDownload;
    this.ivRecordLocation = ivRecordLocation;
    this.ivTopbarGroup = ivTopbarGroup;
    this.ivTopbarTitle = ivTopbarTitle;
    this.textListView = textListView;
    this.tvRecordDate = tvRecordDate;
    this.tvRecordLocation = tvRecordLocation;
    this.tvRecordResult = tvRecordResult;
    this.tvRecordTitle = tvRecordTitle;
    this.tvTopbarGroup = tvTopbarGroup;
    this.tvTopbarLeft = tvTopbarLeft;
    this.tvTopbarRight = tvTopbarRight;
    this.tvTopbarTitle = tvTopbarTitle;
    this.viewLine = viewLine;
    this.viewTopbar = viewTopbar;
  }

  /**
   * Implementations decide whether storing the model also schedules a rebind.
   */
  public abstract void setRecordResultViewModel(@Nullable RecordResultViewModel recordResultViewModel);

  @Nullable
  public RecordResultViewModel getRecordResultViewModel() {
    return mRecordResultViewModel;
  }

  /**
   * Implementations are expected to store the flag and apply it on the next binding pass.
   */
  public abstract void setIsFlip(@Nullable Boolean isFlip);

  @Nullable
  public Boolean getIsFlip() {
    return mIsFlip;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout parameters for
   * the inflated view.
   */
  @NonNull
  public static FragmentRecordResultSimultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecordResultSimultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_record_result_simult and returns the binding tied to its root view.
    return ViewDataBinding.<FragmentRecordResultSimultBinding>inflateInternal(inflater, R.layout.fragment_record_result_simult, root, attachToRoot, component);
  }

  /**
   * Same as passing a null parent and attachToRoot false.
   */
  @NonNull
  public static FragmentRecordResultSimultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecordResultSimultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRecordResultSimultBinding>inflateInternal(inflater, R.layout.fragment_record_result_simult, null, false, component);
  }

  /**
   * For a view already inflated from fragment_record_result_simult; the result is cast to this
   * type.
   */
  public static FragmentRecordResultSimultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecordResultSimultBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentRecordResultSimultBinding)bind(component, view, R.layout.fragment_record_result_simult);
  }
}
