/*
 * Implements the record-voice binding by tracking changes in a bitmask and turning the three
 * Boolean variables into view visibilities. Bits are 0x1 showDouble, 0x2 showTrans, 0x4 showArea
 * and 0x8 a full invalidate. Each setter stores its value, ORs in its bit and calls requestRebind.
 * executeBindings later takes and clears the mask under the object lock and updates only the view
 * groups whose bit, or 0x8, is set. The constructor maps all 25 slots of the layout, clears the
 * tags of the seven bound views and ends with invalidateAll, so the first pass applies every
 * group.
 */
package dhf.lib.trans.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dhf.lib.trans.BR;
import dhf.lib.trans.R;

public class FragmentRecordVoiceProcessBindingImpl extends FragmentRecordVoiceProcessBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps layout ids to slots 7 to 24 of the bindings array; slots 0 to 6 are the bound views whose
   * tags the constructor later clears, and they are not located through this table.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_topbar, 7);
    sViewsWithIds.put(R.id.tv_topbar_left, 8);
    sViewsWithIds.put(R.id.tv_topbar_title, 9);
    sViewsWithIds.put(R.id.tv_topbar_swich, 10);
    sViewsWithIds.put(R.id.tv_topbar_right, 11);
    sViewsWithIds.put(R.id.tv_topbar_narrow, 12);
    sViewsWithIds.put(R.id.text_pre, 13);
    sViewsWithIds.put(R.id.audioWaveView, 14);
    sViewsWithIds.put(R.id.cl_bottom, 15);
    sViewsWithIds.put(R.id.iv_record_pause, 16);
    sViewsWithIds.put(R.id.iv_record_stop, 17);
    sViewsWithIds.put(R.id.tv_record_time, 18);
    sViewsWithIds.put(R.id.ll_record_trans, 19);
    sViewsWithIds.put(R.id.tv_copy, 20);
    sViewsWithIds.put(R.id.tv_save, 21);
    sViewsWithIds.put(R.id.scrollable, 22);
    sViewsWithIds.put(R.id.tv_record_result, 23);
    sViewsWithIds.put(R.id.tv_record_line, 24);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat mboundView2;

  @NonNull
  private final android.widget.ImageView mboundView4;

  /**
   * Starts with every bit set, so hasPendingBindings is true even before the constructor's
   * invalidateAll narrows it to 0x8.
   */
  private long mDirtyFlags = -1L;

  public FragmentRecordVoiceProcessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }
  private FragmentRecordVoiceProcessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot numbers here must match sViewsWithIds and the bound-view slots; 0 local fields matches
    // onFieldChange always returning false.
    super(bindingComponent, root, 0
        , (dhf.lib.kt.waveview.AudioWaveView) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[17]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
        , (androidx.core.widget.NestedScrollView) bindings[22]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[18]
        , (android.widget.ImageView) bindings[21]
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        );
    // Tags on the bound views are cleared once mapped, covering slots 0 to 6 across these lines.
    this.ivRecordControl.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView4 = (android.widget.ImageView) bindings[4];
    this.mboundView4.setTag(null);
    this.tvCopyDec.setTag(null);
    this.tvTranslate.setTag(null);
    this.tvTranslateDec.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 belongs to no single variable but is part of each mask 0x9, 0xa and 0xc; for example
        // 0x8 & 0x9 = 0x8, so every group recomputes on the next pass.
        mDirtyFlags = 0x8L;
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

  /**
   * Returns true only for the three known BR ids; a non-Boolean value for one of them throws
   * ClassCastException at the cast.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.showDouble == variableId) {
      setShowDouble((Boolean) variable);
    }
    else if (BR.showTrans == variableId) {
      setShowTrans((Boolean) variable);
    }
    else if (BR.showArea == variableId) {
      setShowArea((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Bits accumulate until executeBindings runs: calling this and then setShowArea leaves 0x1 | 0x4
   * = 0x5, so both groups update in one pass.
   */
  public void setShowDouble(@Nullable Boolean ShowDouble) {
    this.mShowDouble = ShowDouble;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.showDouble);
    super.requestRebind();
  }
  public void setShowTrans(@Nullable Boolean ShowTrans) {
    this.mShowTrans = ShowTrans;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.showTrans);
    super.requestRebind();
  }
  public void setShowArea(@Nullable Boolean ShowArea) {
    this.mShowArea = ShowArea;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.showArea);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear in one locked step, so a setter that runs during the view updates below
    // sets a fresh bit and requests another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean showDouble = mShowDouble;
    java.lang.Boolean showTrans = mShowTrans;
    java.lang.Boolean showArea = mShowArea;
    // Defaults of 0 equal View.VISIBLE, but they are written to views only when the matching bit
    // is set.
    int ivRecordControlVisibility = 0;
    int mboundView2Visibility = 0;
    int tvCopyDecVisibility = 0;
    int showTransVisibility = 0;

    if ((dirtyFlags & 0x9L) != 0) {
            // safeUnbox turns null into false, so a null showDouble yields ivRecordControl VISIBLE
            // and mboundView2 GONE.
            boolean showDouble1 = androidx.databinding.ViewDataBinding.safeUnbox(showDouble);
            // showDouble ? View.INVISIBLE : View.VISIBLE
            ivRecordControlVisibility = ((showDouble1) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            // showDouble ? View.VISIBLE : View.GONE
            mboundView2Visibility = ((showDouble1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // 0xa is 0x2 | 0x8: showTrans changed or a full invalidate.
    if ((dirtyFlags & 0xaL) != 0) {
            boolean showTrans1 = androidx.databinding.ViewDataBinding.safeUnbox(showTrans);
            // showTrans ? View.VISIBLE : View.GONE
            showTransVisibility = ((showTrans1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }

        // 0xc is 0x4 | 0x8; a null showArea hides tvCopyDec with GONE.
        if ((dirtyFlags & 0xcL) != 0) {
            boolean showArea1 = androidx.databinding.ViewDataBinding.safeUnbox(showArea);
            // showArea ? View.VISIBLE : View.GONE
            tvCopyDecVisibility = ((showArea1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
    // With showDouble true, ivRecordControl becomes INVISIBLE and keeps its space while
    // mboundView2 turns VISIBLE; false swaps them, and mboundView2 becomes GONE and takes no
    // space.
    if ((dirtyFlags & 0x9L) != 0) {
        this.ivRecordControl.setVisibility(ivRecordControlVisibility);
        this.mboundView2.setVisibility(mboundView2Visibility);
    }
    // One computed value drives all three views, so they always show or hide together.
    if ((dirtyFlags & 0xaL) != 0) {
        this.mboundView4.setVisibility(showTransVisibility);
        this.tvTranslate.setVisibility(showTransVisibility);
        this.tvTranslateDec.setVisibility(showTransVisibility);
    }
    if ((dirtyFlags & 0xcL) != 0) {
        this.tvCopyDec.setVisibility(tvCopyDecVisibility);
    }
  }
}
