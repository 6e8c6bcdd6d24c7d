/*
 * Concrete binding for fragment_search_bottom_ring. sViewsWithIds gives nine view ids slots 1 to
 * 9, and mapBindings fills a ten-slot array with the root at 0. The private constructor then
 * reorders those slots into the base class's grouped parameters. No variables or observed fields
 * exist, so executeBindings only clears the dirty flag.
 */
package dhf.lib.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dhf.lib.home.R;

public class FragmentSearchBottomRingBindingImpl extends FragmentSearchBottomRingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots follow the layout's groups: left takes 1 to 3, middle 4 to 6 and right 7 to 9, each as
    // container, button, text.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rel_ring_left, 1);
    sViewsWithIds.put(R.id.btn_ring_left, 2);
    sViewsWithIds.put(R.id.tv_ring_left, 3);
    sViewsWithIds.put(R.id.rel_ring_middle, 4);
    sViewsWithIds.put(R.id.btn_ring_middle, 5);
    sViewsWithIds.put(R.id.tv_ring_middle, 6);
    sViewsWithIds.put(R.id.rel_ring_right, 7);
    sViewsWithIds.put(R.id.btn_ring_right, 8);
    sViewsWithIds.put(R.id.tv_ring_right, 9);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentSearchBottomRingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: the root at 0 plus the nine ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private FragmentSearchBottomRingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are read out of order to match the base parameters: ImageViews from 2, 5 and 8, then
    // RelativeLayouts from 1, 4 and 7, then TextViews from 3, 6 and 9.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[9]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // This sets the flag to 0x1 and asks for a rebind, so a pass runs after construction even
    // though nothing is bound.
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
        // Reads the flag under the same lock that invalidateAll and executeBindings use.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields registered, no change notification can mark this binding dirty.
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
