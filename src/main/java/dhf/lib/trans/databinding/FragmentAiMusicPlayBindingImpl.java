/*
 * Concrete binding for the AI music playback fragment. mapBindings finds thirteen views by id into
 * a fourteen-slot array, and the constructor passes them to the base class in its parameter order
 * and keeps the root. setVariable accepts the view model and isPlaying. Their setters only store
 * the values, without setting dirty bits or requesting a rebind, and executeBindings writes to no
 * view. So neither value reaches the layout through this class.
 */
package dhf.lib.trans.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dhf.lib.trans.BR;
import dhf.lib.trans.R;

public class FragmentAiMusicPlayBindingImpl extends FragmentAiMusicPlayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These numbers are indexes into the array from mapBindings; slot 0 is the root.
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.share, 3);
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.bottom_rel, 5);
        sViewsWithIds.put(R.id.start_time, 6);
        sViewsWithIds.put(R.id.seek_bar, 7);
        sViewsWithIds.put(R.id.end_time, 8);
        sViewsWithIds.put(R.id.random, 9);
        sViewsWithIds.put(R.id.pre, 10);
        sViewsWithIds.put(R.id.play, 11);
        sViewsWithIds.put(R.id.next, 12);
        sViewsWithIds.put(R.id.list, 13);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentAiMusicPlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentAiMusicPlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order is the base class's, not slot order: slot 1 (back) first, then 5
        // (bottom_rel), 4 (content), 8 (end_time) and so on.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (ImageView) bindings[13]
            , (TextView) bindings[2]
            , (ImageView) bindings[12]
            , (ImageView) bindings[11]
            , (ImageView) bindings[10]
            , (ImageView) bindings[9]
            , (SeekBar) bindings[7]
            , (ImageView) bindings[3]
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
                // Marks a pass as pending; executeBindings clears it without touching any view.
                mDirtyFlags = 0x4L;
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
        // The id decides which setter runs and what the value is cast to; an unknown id returns
        // false.
        if (BR.aiMusicViewModel == variableId) {
            setAiMusicViewModel((dhf.lib.trans.viewModel.AiMusicViewModel) variable);
        }
        else if (BR.isPlaying == variableId) {
            setIsPlaying((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAiMusicViewModel(@Nullable dhf.lib.trans.viewModel.AiMusicViewModel AiMusicViewModel) {
        // Only stored: no expression of the layout reads the view model.
        this.mAiMusicViewModel = AiMusicViewModel;
    }
    @Override
    public void setIsPlaying(@Nullable java.lang.Boolean IsPlaying) {
        // Only stored: the fragment sets the play button's image itself.
        this.mIsPlaying = IsPlaying;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so there is no change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag, so hasPendingBindings turns false after the pass.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
