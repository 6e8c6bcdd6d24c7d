/*
 * Binds one sound-recording list row to a RecordBean and a Boolean flag: the bean's five text
 * properties go into TextViews, and the flag sets the visibility of the select icon. Each setter
 * stores its value, sets a dirty bit under the object lock and requests a rebind. executeBindings
 * later copies and clears those bits under the same lock and updates only the views whose inputs
 * changed. Bit 0x1 tracks the record, 0x2 tracks the flag, and 0x4 forces a full refresh. The
 * static id table and the private constructor together turn the inflated layout into the
 * superclass's typed view fields.
 */
package dhf.lib.trans.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dhf.lib.trans.BR;
import dhf.lib.trans.R;

public class ItemFullDelSoundRecordingBindingImpl extends ItemFullDelSoundRecordingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the array that mapBindings fills. These views
        // are only looked up, never updated, and take slots 7 to 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sml_view, 7);
        sViewsWithIds.put(R.id.cl_record_container, 8);
        sViewsWithIds.put(R.id.tv_record_title_rel, 9);
        sViewsWithIds.put(R.id.view_record_line, 10);
        sViewsWithIds.put(R.id.iv_record_time, 11);
        sViewsWithIds.put(R.id.iv_record_location, 12);
        sViewsWithIds.put(R.id.iv_record_download, 13);
        sViewsWithIds.put(R.id.btn_delete, 14);
    }

    public ItemFullDelSoundRecordingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 is the size of the bindings array, so it must exceed the highest slot used (14).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemFullDelSoundRecordingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the superclass constructor exactly. A layout whose view types
        // differ from these casts fails here with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (com.mcxtzhang.swipemenulib.SwipeMenuLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.view.View) bindings[10]
            );
        // Only the seven views that executeBindings or the constructor touch have their tags
        // cleared. setRootTag then links this binding to the root view.
        this.clParentContainer.setTag(null);
        this.ivSelect.setTag(null);
        this.tvRecordContent.setTag(null);
        this.tvRecordDate.setTag(null);
        this.tvRecordDuration.setTag(null);
        this.tvRecordLocation.setTag(null);
        this.tvRecordTitle.setTag(null);
        setRootTag(root);
        // Schedules the first bind so the row shows the current variables even before any setter
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the bit. 0x4 matches both masks 0x5 and 0x6, so the next
                // pass refreshes every bound view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the forced-refresh bit 0x4.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false and change nothing. A known id with a value of the wrong type
        // throws a ClassCastException in the cast.
        boolean variableSet = true;
        if (BR.soundRecord == variableId) {
            setSoundRecord((dhf.lib.base.db.entity.RecordBean) variable);
        }
        else if (BR.showCheck == variableId) {
            setShowCheck((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSoundRecord(@Nullable dhf.lib.base.db.entity.RecordBean SoundRecord) {
        // Only the dirty bit is guarded by the lock; the field is written before it is taken.
        this.mSoundRecord = SoundRecord;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.soundRecord);
        super.requestRebind();
    }
    @Override
    public void setShowCheck(@Nullable java.lang.Boolean ShowCheck) {
        this.mShowCheck = ShowCheck;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showCheck);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change inside a bean never triggers a rebind
        // on its own; the setters must be called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so a setter that runs during binding
        // leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        dhf.lib.base.db.entity.RecordBean soundRecord = mSoundRecord;
        java.lang.Boolean showCheck = mShowCheck;
        java.lang.String soundRecordAddress = null;
        java.lang.String soundRecordCreatedAtData = null;
        java.lang.String soundRecordContent = null;
        java.lang.String soundRecordDurationRecordTime = null;
        java.lang.String soundRecordTitle = null;
        int showCheckVISIBLEViewGONE = 0;
        boolean showCheckBoolean = false;

        // Example: after only setSoundRecord the flags are 0x1. 0x1 & 0x5 is nonzero and 0x1 & 0x6
        // is zero, so only the five texts are rebound.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null record leaves all five strings null, and each one is then passed as null
                // to setText.
                if (soundRecord != null) {
                    // read soundRecord.address
                    soundRecordAddress = soundRecord.getAddress();
                    // read soundRecord.createdAtData
                    soundRecordCreatedAtData = soundRecord.getCreatedAtData();
                    // read soundRecord.content
                    soundRecordContent = soundRecord.getContent();
                    // read soundRecord.durationRecordTime
                    soundRecordDurationRecordTime = soundRecord.getDurationRecordTime();
                    // read soundRecord.title
                    soundRecordTitle = soundRecord.getTitle();
                }
        }
        // safeUnbox turns a null Boolean into false, so a null flag hides the icon.
        if ((dirtyFlags & 0x6L) != 0) {



                // read showCheck
                showCheckBoolean = androidx.databinding.ViewDataBinding.safeUnbox(showCheck);
            if((dirtyFlags & 0x6L) != 0) {
                if(showCheckBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read showCheck ? View.VISIBLE : View.GONE
                showCheckVISIBLEViewGONE = ((showCheckBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: true gives VISIBLE; false or null gives GONE, which also frees the icon's
            // space in the layout.
            this.ivSelect.setVisibility(showCheckVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The five texts are always written together, even when only one bean property
            // changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecordContent, soundRecordContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecordDate, soundRecordCreatedAtData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecordDuration, soundRecordDurationRecordTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecordLocation, soundRecordAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecordTitle, soundRecordTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): soundRecord
        flag 1 (0x2L): showCheck
        flag 2 (0x4L): null
        flag 3 (0x8L): showCheck ? View.VISIBLE : View.GONE
        flag 4 (0x10L): showCheck ? View.VISIBLE : View.GONE
    flag mapping end*/
}
