/*
 * Declares the binding for the record notes layout: four direct view references, a nested binding
 * for the included top bar, and one bindable view model reference. The subclass implements the
 * setter, while the getter returns whatever was last stored, or null until then. The static
 * methods inflate fragment_record_notes or bind an existing view, and return this binding type.
 */
package dhf.lib.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dhf.lib.trans.R;
import dhf.lib.trans.viewModel.RecordResultViewModel;

public abstract class FragmentRecordNotesBinding extends ViewDataBinding {
  @NonNull
  public final TextView ivLoading;

  @NonNull
  public final ImageView ivOriginalRecord;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvRecordResult;

  /**
   * Holds a binding for the included top bar rather than a plain view, so the top bar's own views
   * are reached through it.
   */
  @NonNull
  public final ViewTransTopBarBinding viewTopbar;

  @Bindable
  protected RecordResultViewModel mRecordResultViewModel;

  protected FragmentRecordNotesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ivLoading, ImageView ivOriginalRecord, TextView tvConfirm, TextView tvRecordResult,
      ViewTransTopBarBinding viewTopbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLoading = ivLoading;
    this.ivOriginalRecord = ivOriginalRecord;
    this.tvConfirm = tvConfirm;
    this.tvRecordResult = tvRecordResult;
    this.viewTopbar = viewTopbar;
  }

  /**
   * The subclass implementation decides whether storing a new model also schedules a rebind.
   */
  public abstract void setRecordResultViewModel(@Nullable RecordResultViewModel recordResultViewModel);

  @Nullable
  public RecordResultViewModel getRecordResultViewModel() {
    return mRecordResultViewModel;
  }

  @NonNull
  public static FragmentRecordNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component. attachToRoot behaves as in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecordNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecordNotesBinding>inflateInternal(inflater, R.layout.fragment_record_notes, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecordNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentRecordNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached and with no parent, so no layout parameters come from a container.
    return ViewDataBinding.<FragmentRecordNotesBinding>inflateInternal(inflater, R.layout.fragment_record_notes, null, false, component);
  }
  @NonNull
  public static FragmentRecordNotesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentRecordNotesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the shared bind helper returns the general binding type; the view
    // must come from fragment_record_notes.
    return (FragmentRecordNotesBinding)bind(component, view, R.layout.fragment_record_notes);
  }
}
