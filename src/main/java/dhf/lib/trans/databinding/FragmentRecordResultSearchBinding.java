/*
 * Holds typed references to the search text field and the right-hand top bar text of the
 * fragment_record_result_search layout, together with one bindable RecordResultViewModel variable.
 * Instances come from the static inflate methods or from bind on a view already inflated from that
 * layout. A subclass supplies the model setter.
 */
package dhf.lib.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dhf.lib.trans.R;
import dhf.lib.trans.viewModel.RecordResultViewModel;

public abstract class FragmentRecordResultSearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText searchEditx;

  @NonNull
  public final TextView tvTopbarRight;

  /**
   * Read back through getRecordResultViewModel and written through the subclass setter.
   */
  @Bindable
  protected RecordResultViewModel mRecordResultViewModel;

  /**
   * Both views arrive already located and cast by the subclass constructor.
   */
  protected FragmentRecordResultSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText searchEditx, TextView tvTopbarRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchEditx = searchEditx;
    this.tvTopbarRight = tvTopbarRight;
  }

  public abstract void setRecordResultViewModel(@Nullable RecordResultViewModel recordResultViewModel);

  @Nullable
  public RecordResultViewModel getRecordResultViewModel() {
    return mRecordResultViewModel;
  }

  /**
   * Uses the default component. With attachToRoot true, the inflated view is added to root right
   * away.
   */
  @NonNull
  public static FragmentRecordResultSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecordResultSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_record_result_search and returns the binding tied to its root view.
    return ViewDataBinding.<FragmentRecordResultSearchBinding>inflateInternal(inflater, R.layout.fragment_record_result_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecordResultSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecordResultSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRecordResultSearchBinding>inflateInternal(inflater, R.layout.fragment_record_result_search, null, false, component);
  }

  /**
   * For a view already inflated from fragment_record_result_search; the result is cast to this
   * type.
   */
  public static FragmentRecordResultSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecordResultSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentRecordResultSearchBinding)bind(component, view, R.layout.fragment_record_result_search);
  }
}
