/*
 * Declares the view fields and two bindable variables, a view model and a nullable Boolean hot
 * flag, for the fragment_ai_music layout, plus the static inflate and bind entry points. Every
 * inflate overload ends in inflateInternal with that layout id, and every bind overload ends in
 * ViewDataBinding.bind. Overloads without a component pass the default component from
 * DataBindingUtil. A subclass fills the fields once through the constructor and must implement
 * both setters, which decide when a change is applied.
 */
package dhf.lib.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dhf.lib.trans.R;
import dhf.lib.trans.viewModel.AiMusicViewModel;

public abstract class FragmentAiMusicBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView musicEmpty;
    @NonNull
    public final android.widget.TextView musicHotTv;
    @NonNull
    public final android.widget.TextView musicMine;
    @NonNull
    public final dhf.lib.base.ui.PlayerView musicPlayer;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat musicStart;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat musicTab;
    @NonNull
    public final android.widget.TextView musicTodayTv;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerHot;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerToday;
    /**
     * This is a SmartRefreshLayout from the scwang library, not the AndroidX SwipeRefreshLayout.
     */
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout swipeRefresh;
    @Bindable
    protected AiMusicViewModel mAiMusicViewModel;
    /**
     * A boxed Boolean, so it holds three states: true, false, and null when unset or set to null.
     */
    @Bindable
    protected Boolean mIsHot;

    /**
     * _localFieldCount sizes the superclass's table of observed local fields; the views arrive
     * already found and cast.
     */
    protected FragmentAiMusicBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView musicEmpty
        , android.widget.TextView musicHotTv
        , android.widget.TextView musicMine
        , dhf.lib.base.ui.PlayerView musicPlayer
        , androidx.appcompat.widget.LinearLayoutCompat musicStart
        , androidx.appcompat.widget.LinearLayoutCompat musicTab
        , android.widget.TextView musicTodayTv
        , androidx.recyclerview.widget.RecyclerView recyclerHot
        , androidx.recyclerview.widget.RecyclerView recyclerToday
        , com.scwang.smart.refresh.layout.SmartRefreshLayout swipeRefresh
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.musicEmpty = musicEmpty;
        this.musicHotTv = musicHotTv;
        this.musicMine = musicMine;
        this.musicPlayer = musicPlayer;
        this.musicStart = musicStart;
        this.musicTab = musicTab;
        this.musicTodayTv = musicTodayTv;
        this.recyclerHot = recyclerHot;
        this.recyclerToday = recyclerToday;
        this.swipeRefresh = swipeRefresh;
    }

    public abstract void setAiMusicViewModel(@Nullable AiMusicViewModel aiMusicViewModel);

    @Nullable
    public AiMusicViewModel getAiMusicViewModel() {
        return mAiMusicViewModel;
    }

    public abstract void setIsHot(@Nullable Boolean isHot);

    /**
     * Returns the boxed value, so callers that unbox it must handle null.
     */
    @Nullable
    public Boolean getIsHot() {
        return mIsHot;
    }

    @NonNull
    public static FragmentAiMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAiMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return androidx.databinding.ViewDataBinding.<FragmentAiMusicBinding>inflateInternal(inflater, R.layout.fragment_ai_music, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentAiMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAiMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, the inflated root gets no layout parameters from a container.
        return androidx.databinding.ViewDataBinding.<FragmentAiMusicBinding>inflateInternal(inflater, R.layout.fragment_ai_music, null, false, component);
    }
    @NonNull
    public static FragmentAiMusicBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAiMusicBinding bind(@NonNull View view, @Nullable Object component) {
        // Reuses a binding already attached to view when there is one, otherwise builds one for
        // fragment_ai_music.
        return (FragmentAiMusicBinding)bind(component, view, R.layout.fragment_ai_music);
    }
}
