/*
 * Implements the call-result binding. It locates the layout's views into an array, hands them to
 * the parent constructor, and keeps a bit set of pending changes that decides what executeBindings
 * updates. Setting the flip flag marks bit 0x1 and schedules a rebind, and invalidateAll marks bit
 * 0x4. executeBindings snapshots and clears those bits, then rotates the group arrow image to 180
 * or 0 degrees. The view model is stored but never read during binding. After field
 * initialization, every read and write of mDirtyFlags happens inside synchronized(this).
 */
package dhf.lib.trans.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dhf.lib.trans.BR;
import dhf.lib.trans.R;
import dhf.lib.trans.viewModel.RecordResultViewModel;

public class FragmentRecordResultCallBindingImpl extends FragmentRecordResultCallBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array, covering indices 2 to 28. Slot 0 (the
   * root) and slot 1 (the group arrow) are missing because they are found through their layout
   * tags.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.view_topbar, 2);
    sViewsWithIds.put(R.id.tv_topbar_left, 3);
    sViewsWithIds.put(R.id.tv_topbar_title, 4);
    sViewsWithIds.put(R.id.iv_topbar_title, 5);
    sViewsWithIds.put(R.id.tv_topbar_group, 6);
    sViewsWithIds.put(R.id.search_icon, 7);
    sViewsWithIds.put(R.id.tv_topbar_right, 8);
    sViewsWithIds.put(R.id.tv_record_title, 9);
    sViewsWithIds.put(R.id.iv_edit_title, 10);
    sViewsWithIds.put(R.id.iv_record_date, 11);
    sViewsWithIds.put(R.id.tv_record_date, 12);
    sViewsWithIds.put(R.id.iv_record_location, 13);
    sViewsWithIds.put(R.id.tv_record_location, 14);
    sViewsWithIds.put(R.id.btn_save_file, 15);
    sViewsWithIds.put(R.id.iv_record_download, 16);
    sViewsWithIds.put(R.id.view_line, 17);
    sViewsWithIds.put(R.id.cl_bottom, 18);
    sViewsWithIds.put(R.id.iv_record_control, 19);
    sViewsWithIds.put(R.id.seekbar, 20);
    sViewsWithIds.put(R.id.tv_record_cur, 21);
    sViewsWithIds.put(R.id.tv_record_length, 22);
    sViewsWithIds.put(R.id.tv_record_length_image, 23);
    sViewsWithIds.put(R.id.tv_speed_text, 24);
    sViewsWithIds.put(R.id.tv_set_size, 25);
    sViewsWithIds.put(R.id.tv_copy, 26);
    sViewsWithIds.put(R.id.text_list_view, 27);
    sViewsWithIds.put(R.id.tv_record_result, 28);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x4.
   */
  private long mDirtyFlags = -1L;

  public FragmentRecordResultCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root's view tree once and returns a 29-slot array, indexed by the
    // numbers in sViewsWithIds plus the two tagged slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
  }
  private FragmentRecordResultCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes zero observed local fields, which matches onFieldChange never reporting a change. The
    // casts must follow the parent's parameter order; for example, slot 15 is btnSaveFile and slot
    // 1 is ivTopbarGroup.
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[15]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
      , (android.widget.ImageView) bindings[10]
      , (android.widget.ImageView) bindings[19]
      , (android.widget.ImageView) bindings[11]
      , (android.widget.ImageView) bindings[16]
      , (android.widget.ImageView) bindings[13]
      , (android.widget.ImageView) bindings[1]
      , (android.widget.ImageView) bindings[5]
      , (android.widget.ImageView) bindings[7]
      , (androidx.appcompat.widget.AppCompatSeekBar) bindings[20]
      , (androidx.recyclerview.widget.RecyclerView) bindings[27]
      , (android.widget.TextView) bindings[26]
      , (android.widget.TextView) bindings[21]
      , (android.widget.TextView) bindings[12]
      , (android.widget.TextView) bindings[22]
      , (android.widget.ImageView) bindings[23]
      , (android.widget.TextView) bindings[14]
      , (android.widget.TextView) bindings[28]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[25]
      , (android.widget.TextView) bindings[24]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[4]
      , (android.view.View) bindings[17]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
      );
    // The arrow and the root carried binding tags only for mapping. Clearing them leaves the tag
    // free for app code.
    this.ivTopbarGroup.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Records this binding on the root view so that a later bind on the same view can find it.
    setRootTag(root);
    // Schedules the first pass, so the arrow rotation is applied even if setIsFlip is never
    // called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 falls inside the 0x5 mask that executeBindings tests, so a full invalidation
        // recomputes the rotation.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit means a pass has been requested but not yet run.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Unknown ids return false, so generic callers can tell that this layout has no such variable.
    // A value of the wrong type throws ClassCastException on the cast.
    if (BR.isFlip == variableId) {
      setIsFlip((Boolean) variable);
    }
    else if (BR.recordResultViewModel == variableId) {
      setRecordResultViewModel((RecordResultViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setIsFlip(@Nullable Boolean IsFlip) {
    this.mIsFlip = IsFlip;
    synchronized(this) {
      // Bit 0x1 records a flip change, so the next pass reaches the rotation branch.
      mDirtyFlags |= 0x1L;
    }
    // Observers of this binding hear about the change before the rebind that applies the rotation
    // is requested.
    notifyPropertyChanged(BR.isFlip);
    super.requestRebind();
  }
  @Override
  public void setRecordResultViewModel(@Nullable RecordResultViewModel RecordResultViewModel) {
    // Only stores the reference: no dirty bit, notification or rebind follows, since
    // executeBindings never reads it.
    this.mRecordResultViewModel = RecordResultViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered here, so there is never a field change to handle.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a setIsFlip that arrives during a pass sets a
      // fresh bit and gets its own pass, instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean isFlip = mIsFlip;
    boolean androidxDatabindingViewDataBindingSafeUnboxIsFlip = false;
    int androidxDatabindingViewDataBindingSafeUnboxIsFlipInt180Int0 = 0;

    // Mask 0x5 matches a flip change (0x1) or a full invalidation (0x4).
    if ((dirtyFlags & 0x5L) != 0) {

        // safeUnbox turns null into false, so an unset flag gives rotation 0.
        androidxDatabindingViewDataBindingSafeUnboxIsFlip = androidx.databinding.ViewDataBinding.safeUnbox(isFlip);
        if((dirtyFlags & 0x5L) != 0) {
            if(androidxDatabindingViewDataBindingSafeUnboxIsFlip) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        // flipped state turns the group arrow upside down
        if(androidxDatabindingViewDataBindingSafeUnboxIsFlip) {
            // Example: setIsFlip(true) leaves dirty bits 0x1, and 0x1 & 0x5 is nonzero, so the
            // arrow is set to 180. setIsFlip(false) or setIsFlip(null) gives 0.
            androidxDatabindingViewDataBindingSafeUnboxIsFlipInt180Int0 = 180;
        }
        else {
            androidxDatabindingViewDataBindingSafeUnboxIsFlipInt180Int0 = 0;
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {

        // View.setRotation exists only from API level 11, so on older devices the arrow stays
        // unrotated.
        if (getBuildSdkInt() >= 11) {
            this.ivTopbarGroup.setRotation(androidxDatabindingViewDataBindingSafeUnboxIsFlipInt180Int0);
        }
    }
  }
}
