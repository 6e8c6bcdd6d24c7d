/*
 * Declares the view fields and the one bindable variable for the fragment_ai_dialogue layout, plus
 * the static entry points that create a binding for it. Each inflate overload ends in
 * inflateInternal with that layout id, and bind finds or builds the binding for a view that is
 * already inflated. Overloads without a component argument pass the default component from
 * DataBindingUtil. A subclass fills the fields once through the constructor and must supply
 * setAiAssistantViewModel.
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
import dhf.lib.trans.viewModel.AiAssistantViewModel;

public abstract class FragmentAiDialogueBinding extends ViewDataBinding {
    @NonNull
    public final dhf.lib.trans.ui.AiChatView acvChat;
    /**
     * This is the binding of the included top bar layout, not a view; the top bar's own views are
     * reached through it.
     */
    @NonNull
    public final dhf.lib.trans.databinding.TopbarAiRoleBinding layoutAiRoleTopbar;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout relDialogue;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout relSpeak;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvItem;
    @NonNull
    public final android.widget.LinearLayout speakBg;
    @NonNull
    public final android.widget.ImageView speakClose;
    @NonNull
    public final android.widget.ImageView speakImage;
    @NonNull
    public final android.widget.ImageView speakImageHint;
    @NonNull
    public final android.widget.ImageView speakPlayButton;
    @NonNull
    public final androidx.core.widget.NestedScrollView speakScrollable;
    @NonNull
    public final android.widget.ImageView speakTextBt;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final android.widget.TextView textAiHint;
    @NonNull
    public final android.widget.TextView tvSpeakResult;
    /**
     * Only a subclass's setAiAssistantViewModel sets this, so it is null until that is called.
     */
    @Bindable
    protected AiAssistantViewModel mAiAssistantViewModel;

    /**
     * Views arrive already found and cast by the subclass; _localFieldCount sizes the superclass's
     * table of observed local fields.
     */
    protected FragmentAiDialogueBinding(Object _bindingComponent, View _root, int _localFieldCount
        , dhf.lib.trans.ui.AiChatView acvChat
        , dhf.lib.trans.databinding.TopbarAiRoleBinding layoutAiRoleTopbar
        , androidx.constraintlayout.widget.ConstraintLayout relDialogue
        , androidx.constraintlayout.widget.ConstraintLayout relSpeak
        , androidx.recyclerview.widget.RecyclerView rvItem
        , android.widget.LinearLayout speakBg
        , android.widget.ImageView speakClose
        , android.widget.ImageView speakImage
        , android.widget.ImageView speakImageHint
        , android.widget.ImageView speakPlayButton
        , androidx.core.widget.NestedScrollView speakScrollable
        , android.widget.ImageView speakTextBt
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
        , android.widget.TextView textAiHint
        , android.widget.TextView tvSpeakResult
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acvChat = acvChat;
        this.layoutAiRoleTopbar = layoutAiRoleTopbar;
        this.relDialogue = relDialogue;
        this.relSpeak = relSpeak;
        this.rvItem = rvItem;
        this.speakBg = speakBg;
        this.speakClose = speakClose;
        this.speakImage = speakImage;
        this.speakImageHint = speakImageHint;
        this.speakPlayButton = speakPlayButton;
        this.speakScrollable = speakScrollable;
        this.speakTextBt = speakTextBt;
        this.swipeRefresh = swipeRefresh;
        this.textAiHint = textAiHint;
        this.tvSpeakResult = tvSpeakResult;
    }

    /**
     * Implementations decide whether changing the model marks anything dirty or schedules a
     * rebind.
     */
    public abstract void setAiAssistantViewModel(@Nullable AiAssistantViewModel aiAssistantViewModel);

    @Nullable
    public AiAssistantViewModel getAiAssistantViewModel() {
        return mAiAssistantViewModel;
    }

    @NonNull
    public static FragmentAiDialogueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component held by DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAiDialogueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return androidx.databinding.ViewDataBinding.<FragmentAiDialogueBinding>inflateInternal(inflater, R.layout.fragment_ai_dialogue, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentAiDialogueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAiDialogueBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent, so the inflated root gets no layout parameters from a container.
        return androidx.databinding.ViewDataBinding.<FragmentAiDialogueBinding>inflateInternal(inflater, R.layout.fragment_ai_dialogue, null, false, component);
    }
    @NonNull
    public static FragmentAiDialogueBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAiDialogueBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding already attached to view if there is one, otherwise builds one; the
        // layout id tells the mapper which binding class to build.
        return (FragmentAiDialogueBinding)bind(component, view, R.layout.fragment_ai_dialogue);
    }
}
