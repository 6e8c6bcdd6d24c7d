/*
 * Declares the abstract binding for the user's own AI music list layout. It exposes an empty-state
 * container, the top bar binding, a text view, a recycler and a SmartRefreshLayout as public final
 * fields, and holds the bindable view model. Its static factories inflate
 * R.layout.fragment_ai_music_mine or attach to a view that is already inflated, and each of them
 * goes through ViewDataBinding's inflateInternal or bind. A concrete subclass implements
 * setAiMusicViewModel.
 */
package dhf.lib.trans.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dhf.lib.trans.R;

public abstract class FragmentAiMusicMineBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat layoutEmpty;
    @NonNull
    public final ViewTransTopBarBinding layoutTopbar;
    @NonNull
    public final android.widget.TextView musicWord;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout swipeRefresh;
    @Bindable
    protected dhf.lib.trans.viewModel.AiMusicViewModel mAiMusicViewModel;

    protected FragmentAiMusicMineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.LinearLayoutCompat layoutEmpty
        , ViewTransTopBarBinding layoutTopbar
        , android.widget.TextView musicWord
        , androidx.recyclerview.widget.RecyclerView recycler
        , com.scwang.smart.refresh.layout.SmartRefreshLayout swipeRefresh
    ) {
        // The subclass passes 0, so no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutEmpty = layoutEmpty;
        this.layoutTopbar = layoutTopbar;
        this.musicWord = musicWord;
        this.recycler = recycler;
        this.swipeRefresh = swipeRefresh;
    }
    public abstract void setAiMusicViewModel(@Nullable dhf.lib.trans.viewModel.AiMusicViewModel aiMusicViewModel);
    @Nullable
    public dhf.lib.trans.viewModel.AiMusicViewModel getAiMusicViewModel() {
        return mAiMusicViewModel;
    }
    @NonNull
    public static FragmentAiMusicMineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAiMusicMineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated view is added to root; with false, root only shapes
        // the layout parameters.
        return ViewDataBinding.<FragmentAiMusicMineBinding>inflateInternal(inflater, R.layout.fragment_ai_music_mine, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentAiMusicMineBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAiMusicMineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the returned root carries no parent layout parameters.
        return ViewDataBinding.<FragmentAiMusicMineBinding>inflateInternal(inflater, R.layout.fragment_ai_music_mine, null, false, component);
    }
    public static FragmentAiMusicMineBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentAiMusicMineBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Builds the binding for an already inflated view of this layout and casts it back to this
        // type.
        return (FragmentAiMusicMineBinding)bind(component, view, R.layout.fragment_ai_music_mine);
    }
}
