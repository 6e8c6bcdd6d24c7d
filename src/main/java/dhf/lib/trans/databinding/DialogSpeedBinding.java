/*
 * Wraps the dialog_speed layout, whose root must be a ConstraintLayout, and exposes six of its
 * child views as non-null fields. inflate builds the view tree and then calls bind. bind looks up
 * each required id in turn and constructs the binding only when every one is found. The first
 * missing id ends the lookup and is reported by resource name in a NullPointerException.
 */
package dhf.lib.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

import dhf.lib.base.ui.SwitchButton;
import dhf.lib.trans.R;
import dhf.lib.trans.ui.IndicatorView;

public final class DialogSpeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchButton loopSwitch;

  @NonNull
  public final TextView loopSwitchText;

  @NonNull
  public final IndicatorView main2Indicator;

  @NonNull
  public final TabLayout tbWallpaperHeader;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView viewline;

  private DialogSpeedBinding(@NonNull ConstraintLayout rootView, @NonNull SwitchButton loopSwitch,
      @NonNull TextView loopSwitchText, @NonNull IndicatorView main2Indicator,
      @NonNull TabLayout tbWallpaperHeader, @NonNull TextView tvTitle, @NonNull TextView viewline) {
    this.rootView = rootView;
    this.loopSwitch = loopSwitch;
    this.loopSwitchText = loopSwitchText;
    this.main2Indicator = main2Indicator;
    this.tbWallpaperHeader = tbWallpaperHeader;
    this.tvTitle = tvTitle;
    this.viewline = viewline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only supplies layout parameters, then adds
    // the view explicitly when asked; passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpeedBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names exactly the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the exception below.
    missingId: {
      id = R.id.loop_switch;
      SwitchButton loopSwitch = rootView.findViewById(id);
      if (loopSwitch == null) {
        break missingId;
      }

      id = R.id.loop_switch_text;
      TextView loopSwitchText = rootView.findViewById(id);
      if (loopSwitchText == null) {
        break missingId;
      }

      id = R.id.main2_indicator;
      IndicatorView main2Indicator = rootView.findViewById(id);
      if (main2Indicator == null) {
        break missingId;
      }

      id = R.id.tb_wallpaper_header;
      TabLayout tbWallpaperHeader = rootView.findViewById(id);
      if (tbWallpaperHeader == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewline;
      TextView viewline = rootView.findViewById(id);
      if (viewline == null) {
        break missingId;
      }

      // The cast requires the root of dialog_speed to be a ConstraintLayout; any other root type
      // raises ClassCastException here.
      return new DialogSpeedBinding((ConstraintLayout) rootView, loopSwitch, loopSwitchText,
          main2Indicator, tbWallpaperHeader, tvTitle, viewline);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form, so the
    // message names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
