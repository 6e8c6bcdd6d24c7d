/*
 * Applies the showBack value to the back icon. A set marks the binding dirty and asks for a
 * rebind; the later executeBindings pass copies and clears the dirty bits under the object's lock,
 * then shows the icon when showBack is true and sets it to GONE otherwise. The constructor maps
 * views from the root into an indexed array, clears the tags of the two views found without an id
 * entry, and calls invalidateAll so the first pass always runs. mDirtyFlags is the state shared
 * between the setters and the binding pass.
 */
package dhf.lib.trans.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import dhf.lib.trans.BR;
import dhf.lib.trans.R;

public class LayoutSearchBindingImpl extends LayoutSearchBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the bindings array; slots 0 and 1 are absent here, and the
   * constructor reads them as the container and the back icon.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.cl_search, 2);
    sViewsWithIds.put(R.id.iv_search, 3);
    sViewsWithIds.put(R.id.et_search, 4);
    sViewsWithIds.put(R.id.iv_cancel, 5);
    sViewsWithIds.put(R.id.iv_filtrate, 6);
  }

  public LayoutSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots, indices 0 through 6, matching the highest index read below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private LayoutSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local observable fields. Slot order differs from parameter order: for example,
    // bindings[2] becomes clSearch and bindings[0] becomes the container.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.google.android.material.textfield.TextInputEditText) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[3]
        );
    this.clSearchContainer.setTag(null);
    this.ivBack.setTag(null);
    setRootTag(root);
    // Forces a first pass even if showBack is never set, so a null value hides the back icon from
    // the start.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x2 alone passes the 0x3 test in executeBindings.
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
    // Any other id returns false, which tells the caller this layout has no such variable; a
    // non-Boolean value for showBack throws ClassCastException.
    if (BR.showBack == variableId) {
      setShowBack((Boolean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setShowBack(@Nullable Boolean ShowBack) {
    this.mShowBack = ShowBack;
    synchronized(this) {
      // The OR keeps bits from an earlier set that has not been bound yet.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.showBack);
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
      // Because the flags are copied and zeroed under the lock, a set that arrives during the pass
      // dirties them again and schedules another rebind, so the change is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean showBack = mShowBack;
    int ivBackVisibility = 0;

    if ((dirtyFlags & 0x3L) != 0) {

        // safeUnbox turns null into false.
        boolean showBackBoolean = androidx.databinding.ViewDataBinding.safeUnbox(showBack);
        // record which branch of showBack was taken
        if((dirtyFlags & 0x3L) != 0) {
          if(showBackBoolean) {
                    // These bits change only the local copy and are not read again in this pass.
                    dirtyFlags |= 0x8L;
          }
          else {
                    dirtyFlags |= 0x4L;
          }
        }

        // Example: true gives VISIBLE, while false or null gives GONE, which also removes the icon
        // from layout.
        ivBackVisibility = ((showBackBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.ivBack.setVisibility(ivBackVisibility);
    }
  }
  // bit 0x1: showBack changed, 0x2: full rebind, 0x4/0x8: showBack false/true
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
