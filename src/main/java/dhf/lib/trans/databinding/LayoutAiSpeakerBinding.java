/*
 * Declares the data-binding class for the layout_ai_speaker layout. It holds typed references to
 * six views and a bindable speaker string, and it exposes static inflate and bind entry points.
 * The concrete subclass does the work: its setSpeaker stores the value and schedules a rebind that
 * writes it into tvContent. Every overload without a component argument uses the default component
 * from DataBindingUtil. Every overload with a component argument is marked deprecated.
 */
package dhf.lib.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dhf.lib.base.ui.SwitchButton;
import dhf.lib.trans.R;

public abstract class LayoutAiSpeakerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout roleRel;

  @NonNull
  public final SwitchButton sbStatus;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout voiceRel;

  /**
   * Current speaker value, read by getSpeaker and written by the subclass's setSpeaker. It may be
   * null.
   */
  @Bindable
  protected String mSpeaker;

  /**
   * Called by the subclass with the views pulled out of the mapped bindings array.
   * _localFieldCount is how many observable fields the binding tracks.
   */
  protected LayoutAiSpeakerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTitle, LinearLayout roleRel, SwitchButton sbStatus, TextView tvContent,
      TextView tvTitle, LinearLayout voiceRel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTitle = ivTitle;
    this.roleRel = roleRel;
    this.sbStatus = sbStatus;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.voiceRel = voiceRel;
  }

  /**
   * Implemented by the subclass, which stores the value and marks it dirty so the next binding
   * pass updates the text.
   */
  public abstract void setSpeaker(@Nullable String speaker);

  @Nullable
  public String getSpeaker() {
    return mSpeaker;
  }

  @NonNull
  public static LayoutAiSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not pass one; the work is done by the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAiSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_ai_speaker and returns the generated binding for it,
    // attaching to root only when attachToRoot is true.
    return ViewDataBinding.<LayoutAiSpeakerBinding>inflateInternal(inflater, R.layout.layout_ai_speaker, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAiSpeakerBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the deprecated overload with the default component, which inflates with no parent
    // and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAiSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutAiSpeakerBinding>inflateInternal(inflater, R.layout.layout_ai_speaker, null, false, component);
  }

  @NonNull
  public static LayoutAiSpeakerBinding bind(@NonNull View view) {
    // Binds an already-inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAiSpeakerBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses ViewDataBinding's static bind, which produces the binding registered for
    // layout_ai_speaker. The cast narrows the result to this type.
    return (LayoutAiSpeakerBinding)bind(component, view, R.layout.layout_ai_speaker);
  }
}
