/*
 * Concrete binding for dialog_music_make_custom. mapBindings fills a nine-slot array by the ids
 * listed in the static block; the constructor hands slots 1 to 8 to the base class and keeps the
 * root. No variable or expression changes a view afterwards. The dirty-flag methods still run the
 * usual cycle, with invalidateAll setting a flag and requestRebind scheduling executeBindings to
 * clear it, so hasPendingBindings turns false once that pass has run.
 */
package dhf.lib.trans.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dhf.lib.trans.R;

public class DialogMusicMakeCustomBindingImpl extends DialogMusicMakeCustomBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These numbers are indexes into the array built by mapBindings; slot 0 is the root.
        sViewsWithIds.put(R.id.music_delete, 1);
        sViewsWithIds.put(R.id.name_content_edit, 2);
        sViewsWithIds.put(R.id.content_length, 3);
        sViewsWithIds.put(R.id.recycler, 4);
        sViewsWithIds.put(R.id.recycler_mood, 5);
        sViewsWithIds.put(R.id.voice_male, 6);
        sViewsWithIds.put(R.id.voice_female, 7);
        sViewsWithIds.put(R.id.custom_confirm, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public DialogMusicMakeCustomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogMusicMakeCustomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: slot 3 (content_length) first, then slot
        // 8 (custom_confirm), slot 1 (music_delete) and so on.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (ImageView) bindings[1]
            , (EditText) bindings[2]
            , (RecyclerView) bindings[4]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Removes the root's binding tag now that mapping is done.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues one pass that only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nothing in this layout is bound to an expression: 0x1 only marks the pass.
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
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so there is no change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; no view depends on a variable.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
