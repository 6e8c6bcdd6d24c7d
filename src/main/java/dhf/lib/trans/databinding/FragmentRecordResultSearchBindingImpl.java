/*
 * Implements the search binding, which has no binding expressions. It maps the root LinearLayout
 * and two views that have ids into a three-slot array and passes those views to the parent. Dirty
 * flags are still tracked: invalidateAll sets 0x2 and executeBindings only clears it, so a rebind
 * changes no view. The view model setter stores the reference without requesting a rebind.
 */
package dhf.lib.trans.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dhf.lib.trans.BR;
import dhf.lib.trans.R;
import dhf.lib.trans.viewModel.RecordResultViewModel;

public class FragmentRecordResultSearchBindingImpl extends FragmentRecordResultSearchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 is the root and is found through its tag, so only slots 1 and 2 need id entries.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.search_editx, 1);
    sViewsWithIds.put(R.id.tv_topbar_right, 2);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  private long mDirtyFlags = -1L;

  public FragmentRecordResultSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root, the search field and the right top bar text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentRecordResultSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.EditText) bindings[1]
      , (android.widget.TextView) bindings[2]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only bit this class sets; it matters only to hasPendingBindings until the
        // next pass clears it.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.recordResultViewModel == variableId) {
      setRecordResultViewModel((RecordResultViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setRecordResultViewModel(@Nullable RecordResultViewModel RecordResultViewModel) {
    this.mRecordResultViewModel = RecordResultViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing to evaluate. Clearing the flags is enough for hasPendingBindings to report false
    // afterwards.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
