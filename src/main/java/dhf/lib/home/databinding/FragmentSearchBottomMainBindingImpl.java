/*
 * Concrete binding for fragment_search_bottom_main. The static table maps five view ids to array
 * slots, and mapBindings fills a six-slot array with the root at 0 and those views at their slots.
 * The private constructor then hands the views to the base fields. The binding holds no variables
 * or observed fields, so a rebind just clears the dirty flag.
 */
package dhf.lib.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dhf.lib.home.R;

public class FragmentSearchBottomMainBindingImpl extends FragmentSearchBottomMainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 1 to 5 follow the order the views are listed here, and slot 0 is kept for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rel_search_left_btn, 1);
    sViewsWithIds.put(R.id.ic_search_left_btn, 2);
    sViewsWithIds.put(R.id.tv_not_connected, 3);
    sViewsWithIds.put(R.id.ic_search_right_btn, 4);
    sViewsWithIds.put(R.id.tv_navigation, 5);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentSearchBottomMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root plus the five ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentSearchBottomMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each argument reads its view's slot. For example, tv_navigation was put at 5, so bindings[5]
    // becomes tvNavigation. The argument order follows the base constructor, not the slot order.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This replaces the all-ones starting value with 0x1 and then requests a rebind, so
        // executeBindings runs once after construction.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The flag is read under the lock that guards its writes.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any id is accepted and reported as set, because there are no variables to store.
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
