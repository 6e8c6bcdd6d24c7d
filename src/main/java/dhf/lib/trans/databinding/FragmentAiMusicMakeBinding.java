/*
 * Declares the abstract binding for the AI music make layout. It exposes the top bar (as its own
 * nested binding), two text views, a recycler and a title text view as public final fields, and
 * holds the bindable view model. Its static factories either inflate
 * R.layout.fragment_ai_music_make or attach to a view that is already inflated, and each of them
 * ends in ViewDataBinding's inflateInternal or bind. A concrete subclass supplies
 * setAiMusicViewModel and decides whether a change triggers a rebind.
 */
package dhf.lib.trans.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dhf.lib.trans.R;

public abstract class FragmentAiMusicMakeBinding extends ViewDataBinding {

    @NonNull
    public final ViewTransTopBarBinding layoutTopbar;
    @NonNull
    public final android.widget.TextView musicCustom;
    @NonNull
    public final android.widget.TextView musicWord;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;
    @NonNull
    public final android.widget.TextView textTitle;
    @Bindable
    protected dhf.lib.trans.viewModel.AiMusicViewModel mAiMusicViewModel;

    protected FragmentAiMusicMakeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewTransTopBarBinding layoutTopbar
        , android.widget.TextView musicCustom
        , android.widget.TextView musicWord
        , androidx.recyclerview.widget.RecyclerView recycler
        , android.widget.TextView textTitle
    ) {
        // The local field count comes from the subclass and sizes the table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutTopbar = layoutTopbar;
        this.musicCustom = musicCustom;
        this.musicWord = musicWord;
        this.recycler = recycler;
        this.textTitle = textTitle;
    }
    public abstract void setAiMusicViewModel(@Nullable dhf.lib.trans.viewModel.AiMusicViewModel aiMusicViewModel);
    @Nullable
    public dhf.lib.trans.viewModel.AiMusicViewModel getAiMusicViewModel() {
        return mAiMusicViewModel;
    }
    @NonNull
    public static FragmentAiMusicMakeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAiMusicMakeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot works as it does for LayoutInflater: when true, the inflated view is added
        // to root; when false, root only supplies layout parameters.
        return ViewDataBinding.<FragmentAiMusicMakeBinding>inflateInternal(inflater, R.layout.fragment_ai_music_make, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentAiMusicMakeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAiMusicMakeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent with false inflates the view detached, with no layout parameters
        // from a parent.
        return ViewDataBinding.<FragmentAiMusicMakeBinding>inflateInternal(inflater, R.layout.fragment_ai_music_make, null, false, component);
    }
    public static FragmentAiMusicMakeBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentAiMusicMakeBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout id tells the library which binding class to build for an already inflated
        // view, and the result is cast back to this type.
        return (FragmentAiMusicMakeBinding)bind(component, view, R.layout.fragment_ai_music_make);
    }
}
