/*
 * Declares the abstract binding for the AI music player layout. It exposes transport buttons
 * (back, previous, play, next, random, list, share), a seek bar with start and end time texts,
 * title and content texts, and a bottom ConstraintLayout as public final fields. It holds two
 * bindable variables, the view model and a nullable Boolean isPlaying, and each has an abstract
 * setter and a plain getter. Its static factories either inflate R.layout.fragment_ai_music_play
 * or attach to a view that is already inflated, routing through ViewDataBinding's inflateInternal
 * or bind with the default or given component.
 */
package dhf.lib.trans.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dhf.lib.trans.R;

public abstract class FragmentAiMusicPlayBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView back;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomRel;
    @NonNull
    public final android.widget.TextView content;
    @NonNull
    public final android.widget.TextView endTime;
    @NonNull
    public final android.widget.ImageView list;
    @NonNull
    public final android.widget.TextView name;
    @NonNull
    public final android.widget.ImageView next;
    @NonNull
    public final android.widget.ImageView play;
    @NonNull
    public final android.widget.ImageView pre;
    @NonNull
    public final android.widget.ImageView random;
    /**
     * The seek bar that sits between the startTime and endTime text views.
     */
    @NonNull
    public final android.widget.SeekBar seekBar;
    @NonNull
    public final android.widget.ImageView share;
    @NonNull
    public final android.widget.TextView startTime;
    /**
     * Written by the subclass setter and returned as-is by getAiMusicViewModel.
     */
    @Bindable
    protected dhf.lib.trans.viewModel.AiMusicViewModel mAiMusicViewModel;
    /**
     * A boxed Boolean, so it can be null before any value is set; getIsPlaying returns it
     * unchanged, null included.
     */
    @Bindable
    protected java.lang.Boolean mIsPlaying;

    protected FragmentAiMusicPlayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView back
        , androidx.constraintlayout.widget.ConstraintLayout bottomRel
        , android.widget.TextView content
        , android.widget.TextView endTime
        , android.widget.ImageView list
        , android.widget.TextView name
        , android.widget.ImageView next
        , android.widget.ImageView play
        , android.widget.ImageView pre
        , android.widget.ImageView random
        , android.widget.SeekBar seekBar
        , android.widget.ImageView share
        , android.widget.TextView startTime
    ) {
        // The local field count from the subclass sizes the table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.bottomRel = bottomRel;
        this.content = content;
        this.endTime = endTime;
        this.list = list;
        this.name = name;
        this.next = next;
        this.play = play;
        this.pre = pre;
        this.random = random;
        this.seekBar = seekBar;
        this.share = share;
        this.startTime = startTime;
    }
    public abstract void setAiMusicViewModel(@Nullable dhf.lib.trans.viewModel.AiMusicViewModel aiMusicViewModel);
    @Nullable
    public dhf.lib.trans.viewModel.AiMusicViewModel getAiMusicViewModel() {
        return mAiMusicViewModel;
    }
    /**
     * The subclass decides whether setting isPlaying marks a dirty bit and schedules a rebind.
     */
    public abstract void setIsPlaying(@Nullable java.lang.Boolean isPlaying);
    @Nullable
    public java.lang.Boolean getIsPlaying() {
        return mIsPlaying;
    }
    @NonNull
    public static FragmentAiMusicPlayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAiMusicPlayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot behaves as it does for LayoutInflater: true adds the view to root, false
        // only uses root for layout parameters.
        return ViewDataBinding.<FragmentAiMusicPlayBinding>inflateInternal(inflater, R.layout.fragment_ai_music_play, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentAiMusicPlayBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAiMusicPlayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false yields a detached root view.
        return ViewDataBinding.<FragmentAiMusicPlayBinding>inflateInternal(inflater, R.layout.fragment_ai_music_play, null, false, component);
    }
    public static FragmentAiMusicPlayBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentAiMusicPlayBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout id tells the library which binding to build for an already inflated view, and
        // the result is cast to this type.
        return (FragmentAiMusicPlayBinding)bind(component, view, R.layout.fragment_ai_music_play);
    }
}
