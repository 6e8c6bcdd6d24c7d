/*
 * Applies three Boolean values to the store header. isInternation picks both the area label text
 * and the area icon, canChange shows or hides the image in slot 4, and showBack shows or hides the
 * back icon. Each setter ORs its own dirty bit and requests a rebind. executeBindings copies and
 * clears the bits under the lock and computes a value only when its own bit or the full-rebind bit
 * is set. It then writes the views in a second round guarded by the same masks, and null values
 * count as false throughout.
 */
package dhf.lib.trans.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dhf.lib.trans.BR;
import dhf.lib.trans.R;

public class LayoutStoreBindingImpl extends LayoutStoreBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 0 to 4 are absent here; the constructor reads them as the root, back icon, area icon,
    // area label and slot-4 image.
    sViewsWithIds.put(R.id.cl_area_container, 5);
    sViewsWithIds.put(R.id.iv_search, 6);
    sViewsWithIds.put(R.id.iv_filtrate, 7);
    sViewsWithIds.put(R.id.tv_all, 8);
    sViewsWithIds.put(R.id.tv_phone, 9);
    sViewsWithIds.put(R.id.tv_earbuds, 10);
  }
  /**
   * This image has no public field; only canChange controls it.
   */
  @NonNull
  private final android.widget.ImageView mboundView4;

  public LayoutStoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots, indices 0 through 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private LayoutStoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from parameter order: for example, bindings[5] becomes clAreaContainer
    // and bindings[3] becomes tvArea.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[9]
        );
    this.clStoreContainer.setTag(null);
    this.ivArea.setTag(null);
    this.ivBack.setTag(null);
    // Assigned after super because this field belongs to the subclass.
    this.mboundView4 = (android.widget.ImageView) bindings[4];
    this.mboundView4.setTag(null);
    this.tvArea.setTag(null);
    setRootTag(root);
    // Forces an initial pass, so all three outputs are applied even if no setter is ever called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is part of each mask below (0x9, 0xa and 0xc), so a full rebind recomputes all three
        // outputs.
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids are checked one by one; an unknown id returns false, and a non-Boolean value throws
    // ClassCastException.
    if (BR.isInternation == variableId) {
      setIsInternation((Boolean) variable);
    }
    else if (BR.canChange == variableId) {
      setCanChange((Boolean) variable);
    }
    else if (BR.showBack == variableId) {
      setShowBack((Boolean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setIsInternation(@Nullable Boolean IsInternation) {
    this.mIsInternation = IsInternation;
    synchronized(this) {
      // The OR keeps pending bits from the other two setters.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.isInternation);
    super.requestRebind();
  }
  @Override
  public void setCanChange(@Nullable Boolean CanChange) {
    this.mCanChange = CanChange;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.canChange);
    super.requestRebind();
  }
  @Override
  public void setShowBack(@Nullable Boolean ShowBack) {
    this.mShowBack = ShowBack;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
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
    Drawable drawableContainer = null;
    int ivBackVisibility = 0;
    int mboundView4AndroidViewVisibility = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a set made during this pass dirties the flags
      // again rather than being dropped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean isInternation = mIsInternation;
    java.lang.String isInternationLeft = null;
    java.lang.Boolean canChange = mCanChange;
    java.lang.Boolean showBack = mShowBack;

    // Example: after only setCanChange the flags are 0x2, so this test and the 0xc test fail and
    // only the slot-4 image is updated.
    if ((dirtyFlags & 0x9L) != 0) {

        // Null becomes false, which selects the mainland label and icon.
        boolean isInternationBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isInternation);
        // record which branch of isInternation was taken
        if((dirtyFlags & 0x9L) != 0) {
            if (isInternationBoolean) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x400L;
            }
        }

        // international or mainland version label
        isInternationLeft = ((isInternationBoolean) ? (tvArea.getResources().getString(R.string.international_version)) : (tvArea.getResources().getString(R.string.mainland_version)));

        // international or mainland version icon
        drawableContainer = AppCompatResources.getDrawable(ivArea.getContext(), (isInternationBoolean) ? R.drawable.translate_icon_internation : R.drawable.translate_icon_mainland);
    }

    // 0xa is canChange (0x2) plus full rebind (0x8).
    if ((dirtyFlags & 0xaL) != 0) {

        boolean canChangeBoolean = androidx.databinding.ViewDataBinding.safeUnbox(canChange);
        if((dirtyFlags & 0xaL) != 0) {
            if (canChangeBoolean) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }

        // Example: canChange true gives VISIBLE, while false or null gives GONE.
        mboundView4AndroidViewVisibility = ((canChangeBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }

    // 0xc is showBack (0x4) plus full rebind (0x8).
    if ((dirtyFlags & 0xcL) != 0) {

        boolean showBackBoolean = androidx.databinding.ViewDataBinding.safeUnbox(showBack);
        if((dirtyFlags & 0xcL) != 0) {
            if (showBackBoolean) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }

        ivBackVisibility = ((showBackBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // The same mask as the computation keeps the still-null drawable and label out of the views
    // when isInternation was not recomputed.
    if ((dirtyFlags & 0x9L) != 0) {

        // The drawable is resolved through AppCompatResources, so a vector icon also loads on
        // older platform versions.
        ImageViewBindingAdapter.setImageDrawable(this.ivArea, drawableContainer);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArea, isInternationLeft);
    }
    if ((dirtyFlags & 0xaL) != 0) {

        this.mboundView4.setVisibility(mboundView4AndroidViewVisibility);
    }
    if ((dirtyFlags & 0xcL) != 0) {

        this.ivBack.setVisibility(ivBackVisibility);
    }
  }
  // bit 0x1: isInternation, 0x2: canChange, 0x4: showBack, 0x8: full rebind; higher bits record branches taken
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
