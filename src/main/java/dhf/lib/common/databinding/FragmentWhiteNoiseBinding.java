/*
 * Typed view handle for the white-noise layout. It has final fields for the back button, title,
 * three noise-choice text views, a state label and a stop button. It also holds a bindable title,
 * a back-button flag and a WhiteNoiseViewModel. A concrete subclass implements the setters, and
 * inflate and bind produce an instance tied to fragment_white_noise through the library's default
 * component. The getters return the last stored values.
 */
package dhf.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;
import dhf.lib.common.viewModule.WhiteNoiseViewModel;
import dhf.lib.common.R;

public abstract class FragmentWhiteNoiseBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvNoiseWhite;

  @NonNull
  public final TextView tvNoisePink;

  @NonNull
  public final TextView tvNoiseBrown;

  @NonNull
  public final TextView tvNoiseState;

  @NonNull
  public final TextView btnNoiseStop;

  @Bindable
  protected String mTitle;

  @Bindable
  protected Boolean mShowBack;

  /**
   * Held for callers and layout expressions. Setting it marks no view dirty, so it does not change
   * what the next binding pass writes.
   */
  @Bindable
  protected WhiteNoiseViewModel mWhiteNoiseViewModel;

  /**
   * _localFieldCount is the number of observable fields the base class should watch. The views
   * arrive already found and cast by the subclass.
   */
  protected FragmentWhiteNoiseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBack, TextView tvTitle, TextView tvNoiseWhite, TextView tvNoisePink, TextView tvNoiseBrown, TextView tvNoiseState, TextView btnNoiseStop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
    this.tvNoiseWhite = tvNoiseWhite;
    this.tvNoisePink = tvNoisePink;
    this.tvNoiseBrown = tvNoiseBrown;
    this.tvNoiseState = tvNoiseState;
    this.btnNoiseStop = btnNoiseStop;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setShowBack(@Nullable Boolean showBack);

  @Nullable
  public Boolean getShowBack() {
    return mShowBack;
  }

  public abstract void setWhiteNoiseViewModel(@Nullable WhiteNoiseViewModel whiteNoiseViewModel);

  @Nullable
  public WhiteNoiseViewModel getWhiteNoiseViewModel() {
    return mWhiteNoiseViewModel;
  }

  /**
   * Inflates a fresh view tree for the layout. Pass attachToRoot false when a fragment or adapter
   * adds the view to its parent itself.
   */
  @NonNull
  public static FragmentWhiteNoiseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWhiteNoiseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWhiteNoiseBinding>inflateInternal(inflater, R.layout.fragment_white_noise, root, attachToRoot, component);
  }

  public static FragmentWhiteNoiseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts whatever binding the library returns for this view and layout id.
   */
  @Deprecated
  public static FragmentWhiteNoiseBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWhiteNoiseBinding)bind(component, view, R.layout.fragment_white_noise);
  }
}
