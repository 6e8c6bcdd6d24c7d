/*
 * Concrete binding for fragment_search_device, whose root is a FrameLayout. Ten view ids map to
 * slots 1 to 10, mapBindings builds an eleven-slot array with the root at 0, and the private
 * constructor hands those slots to the base fields. Nothing is bound or observed, so rebinds only
 * clear the dirty flag.
 */
package dhf.lib.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dhf.lib.home.R;

public class FragmentSearchDeviceBindingImpl extends FragmentSearchDeviceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 1 to 10 are assigned in list order, so fl_search_container gets the last one.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_search_black, 1);
    sViewsWithIds.put(R.id.iv_back, 2);
    sViewsWithIds.put(R.id.tv_device_name, 3);
    sViewsWithIds.put(R.id.iv_search_note, 4);
    sViewsWithIds.put(R.id.iv_device_img, 5);
    sViewsWithIds.put(R.id.tv_connect_status, 6);
    sViewsWithIds.put(R.id.tv_device_status_tips, 7);
    sViewsWithIds.put(R.id.iv_location, 8);
    sViewsWithIds.put(R.id.tv_search_device_location, 9);
    sViewsWithIds.put(R.id.fl_search_container, 10);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public FragmentSearchDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots: the root at 0 and the ten ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentSearchDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example, iv_search_black was put at 1, so bindings[1] is passed fifth, where the base
    // constructor expects ivSearchBlack. Each cast must match the view's type in the layout.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[10]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[9]
        );
    // Here the root is a FrameLayout, and this cast fails if the layout's root type changes.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This replaces the all-ones starting value with 0x1 and then requests a rebind.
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
    // No variables are declared, so true is returned for every id and nothing is kept.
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
