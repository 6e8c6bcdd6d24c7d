/*
 * Binds the AI music screen so that a nullable Boolean isHot switches between a hot tab and a
 * today tab. The constructor finds eleven views in one pass over the view tree and schedules a
 * first bind. invalidateAll and setIsHot set bits in mDirtyFlags under the instance lock and
 * request a rebind. executeBindings later takes and clears those bits. It recomputes text color,
 * text size and list visibility only when bit 0x2 (isHot changed) or bit 0x4 (full invalidation)
 * is present, and gives the two tabs opposite states. executeBindings never reads the stored view
 * model.
 */
package dhf.lib.trans.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dhf.lib.trans.BR;
import dhf.lib.trans.R;

public class FragmentAiMusicBindingImpl extends FragmentAiMusicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.swipe_refresh, 5);
        sViewsWithIds.put(R.id.music_mine, 6);
        sViewsWithIds.put(R.id.music_start, 7);
        sViewsWithIds.put(R.id.music_tab, 8);
        sViewsWithIds.put(R.id.music_empty, 9);
        sViewsWithIds.put(R.id.music_player, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAiMusicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills an 11-slot array, one slot per referenced
        // view. It then hands the array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentAiMusicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which matches
        // onFieldChange always returning false. Each cast must match its slot: for example,
        // bindings[9] is the music_empty ImageView and bindings[10] is the PlayerView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (dhf.lib.base.ui.PlayerView) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The bound views had tags only so that mapBindings could find them. Clearing the tags
        // afterwards frees them for other use.
        this.mboundView0.setTag(null);
        this.musicHotTv.setTag(null);
        this.musicTodayTv.setTag(null);
        this.recyclerHot.setTag(null);
        this.recyclerToday.setTag(null);
        // Associates this binding with the root view, so looking the binding up from the root
        // returns this instance.
        setRootTag(root);
        // Runs after the field initializer, so the all-ones mask becomes 0x4 and a first bind is
        // scheduled. That first bind still runs if no setter is ever called, and then applies the
        // isHot == false state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps the flag write atomic with respect to executeBindings, which reads and
        // clears the same field.
        synchronized(this) {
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
        if (BR.aiMusicViewModel == variableId) {
            setAiMusicViewModel((dhf.lib.trans.viewModel.AiMusicViewModel) variable);
        }
        else if (BR.isHot == variableId) {
            setIsHot((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAiMusicViewModel(@Nullable dhf.lib.trans.viewModel.AiMusicViewModel AiMusicViewModel) {
        this.mAiMusicViewModel = AiMusicViewModel;
    }
    @Override
    public void setIsHot(@Nullable java.lang.Boolean IsHot) {
        this.mIsHot = IsHot;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isHot);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isHot = mIsHot;
        float musicHotTvAndroidTextSizeMusicHotTvIsHotRes18_music_hot_tv_andr = 0f;
        int musicHotTvAndroidColorMusicHotTvIsHotColorTextTitleColorTextTitleS = 0;
        int musicTodayTvAndroidColorMusicTodayTvIsHotInt0IntInt8 = 0;
        int recyclerHotAndroidVisibilityRecyclerHotIsHotInt0Int8 = 0;
        boolean isHotBoolean = false;
        int musicTodayTvAndroidColorMusicTodayTvIsHotInt0IntInt8_1 = 0;
        boolean isHotInt8 = false;
        float musicTodayTvAndroidTextSizeMusicTodayTvIsHotRes18_music_today_tv_a_1 = 0f;

        // 0x6 combines 0x2 (setIsHot) and 0x4 (invalidateAll), so either cause recomputes all six
        // values.
        if ((dirtyFlags & 0x6L) != 0) {
            // read isHot
            isHotBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isHot);
            if((dirtyFlags & 0x6L) != 0) {
                // These extra bits are set only on the local copy and are never written back to
                // mDirtyFlags.
                if(isHotBoolean) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
            }


            // read isHot ? @color/color_text_title : @color/color_text_title_sub2
            musicHotTvAndroidColorMusicHotTvIsHotColorTextTitleColorTextTitleS = isHotBoolean ? getColorFromResource(musicHotTv, R.color.color_text_title) : getColorFromResource(musicHotTv, R.color.color_text_title_sub2);
            // read isHot ? @dimen/text_18sp : @dimen/text_15sp
            musicHotTvAndroidTextSizeMusicHotTvIsHotRes18_music_hot_tv_andr = musicHotTv.getResources().getDimension(isHotBoolean ? R.dimen.text_18sp : R.dimen.text_15sp);
            // read isHot ? View.VISIBLE : View.GONE
            recyclerHotAndroidVisibilityRecyclerHotIsHotInt0Int8 = isHotBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
            if((dirtyFlags & 0x6L) != 0) {
                if(!isHotBoolean) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
            }


                // read !isHot
                isHotInt8 = !isHotBoolean;
            // read !isHot ? @color/color_text_title : @color/color_text_title_sub2
            musicTodayTvAndroidColorMusicTodayTvIsHotInt0IntInt8_1 = isHotInt8 ? getColorFromResource(musicTodayTv, R.color.color_text_title) : getColorFromResource(musicTodayTv, R.color.color_text_title_sub2);
            // read !isHot ? @dimen/text_18sp : @dimen/text_15sp
            musicTodayTvAndroidTextSizeMusicTodayTvIsHotRes18_music_today_tv_a_1 = musicTodayTv.getResources().getDimension(isHotInt8 ? R.dimen.text_18sp : R.dimen.text_15sp);
            // read !isHot ? View.VISIBLE : View.GONE
            musicTodayTvAndroidColorMusicTodayTvIsHotInt0IntInt8 = isHotInt8 ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // Example: after setIsHot(true), the hot tab gets color_text_title at text_18sp and
        // recyclerHot becomes VISIBLE. The today tab gets color_text_title_sub2 at text_15sp and
        // recyclerToday becomes GONE. With false or null, the two sides swap.
        if ((dirtyFlags & 0x6L) != 0) {

            this.musicHotTv.setTextColor(musicHotTvAndroidColorMusicHotTvIsHotColorTextTitleColorTextTitleS);
            // getDimension already returns pixels, and the adapter applies the size in pixel
            // units, so the dimension is not scaled a second time.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.musicHotTv, musicHotTvAndroidTextSizeMusicHotTvIsHotRes18_music_hot_tv_andr);
            this.musicTodayTv.setTextColor(musicTodayTvAndroidColorMusicTodayTvIsHotInt0IntInt8_1);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.musicTodayTv, musicTodayTvAndroidTextSizeMusicTodayTvIsHotRes18_music_today_tv_a_1);
            this.recyclerHot.setVisibility(recyclerHotAndroidVisibilityRecyclerHotIsHotInt0Int8);
            this.recyclerToday.setVisibility(musicTodayTvAndroidColorMusicTodayTvIsHotInt0IntInt8);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
