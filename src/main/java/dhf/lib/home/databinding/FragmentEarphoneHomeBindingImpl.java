/*
 * Fills the earphone-home binding from an inflated view tree. The static id map places
 * fl_none_device, d12_home and d40_home at slots 1 to 3 of a four-slot array whose slot 0 is the
 * root LinearLayout. The private constructor reads those slots to build the base fields. No
 * variables are bound, so the dirty-flag cycle only clears state.
 */
package dhf.lib.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dhf.lib.home.R;

public class FragmentEarphoneHomeBindingImpl extends FragmentEarphoneHomeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fl_none_device, 1);
    sViewsWithIds.put(R.id.d12_home, 2);
    sViewsWithIds.put(R.id.d40_home, 3);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentEarphoneHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 4 is one slot for the root plus one per entry in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentEarphoneHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 2 and 3 are turned into nested bindings through their own bind methods. A slot that
    // mapBindings left empty yields null instead.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , bindings[2] != null ? FragmentD12HomeBinding.bind((android.view.View) bindings[2]) : null
        , bindings[3] != null ? FragmentD40HomeBinding.bind((android.view.View) bindings[3]) : null
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
    // Reports true for any id and stores nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
