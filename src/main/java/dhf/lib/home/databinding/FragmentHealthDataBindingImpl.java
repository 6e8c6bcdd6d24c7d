/*
 * Fills the health-data binding from an inflated tree and keeps the visibility of clOxy in step
 * with showOxy. The static id map gives eleven views slots 1 to 11 of a twelve-slot array, with
 * the root LinearLayout at slot 0. The private constructor hands those slots to the base fields.
 * setShowOxy or invalidateAll sets a dirty bit and requests a rebind, and executeBindings then
 * takes and clears the bits under the lock and applies the visibility.
 */
package dhf.lib.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dhf.lib.home.BR;
import dhf.lib.home.R;

public class FragmentHealthDataBindingImpl extends FragmentHealthDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.topbar, 1);
    sViewsWithIds.put(R.id.rl_user_info, 2);
    sViewsWithIds.put(R.id.tv_sex, 3);
    sViewsWithIds.put(R.id.tv_age, 4);
    sViewsWithIds.put(R.id.tv_height, 5);
    sViewsWithIds.put(R.id.tv_weight, 6);
    sViewsWithIds.put(R.id.cl_heart_rate, 7);
    sViewsWithIds.put(R.id.tv_health_heart, 8);
    sViewsWithIds.put(R.id.cl_oxy, 9);
    sViewsWithIds.put(R.id.tv_oxy_count, 10);
    sViewsWithIds.put(R.id.tv_click, 11);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentHealthDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 is the root slot plus the eleven entries of sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private FragmentHealthDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows the base constructor, not slot order, so each slot index must match
    // the id it was mapped from. The topbar slot becomes a nested ViewTopbarBinding, or null if it
    // is absent.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (android.widget.RelativeLayout) bindings[2]
        , bindings[1] != null ? ViewTopbarBinding.bind((android.view.View) bindings[1]) : null
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[6]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks a full invalidation and is separate from bit 0x1 for showOxy. Both fall
        // inside the 0x3 mask tested by executeBindings.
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
    if (BR.showOxy == variableId) {
      // The cast unboxes an Integer, so a null variable throws NullPointerException.
      setShowOxy((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setShowOxy(int ShowOxy) {
    this.mShowOxy = ShowOxy;
    synchronized(this) {
        // Sets the showOxy bit under the same lock that executeBindings uses when it swaps the
        // flags out.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.showOxy);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The flags are read and zeroed together, so a change made after this point sets a new bit
        // and gets its own rebind.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    int showOxy = mShowOxy;
    int showOxyInt1ViewVISIBLEViewGONE = 0;

    if ((dirtyFlags & 0x3L) != 0) {
        // showOxy == 1 ? View.VISIBLE : View.GONE
        boolean showOxyInt1 = showOxy == 1;
        // For example, showOxy 1 gives View.VISIBLE, while 0 or 2 give View.GONE, which also
        // removes clOxy from layout.
        showOxyInt1ViewVISIBLEViewGONE = showOxyInt1 ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x3L) != 0) {
        this.clOxy.setVisibility(showOxyInt1ViewVISIBLEViewGONE);
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
