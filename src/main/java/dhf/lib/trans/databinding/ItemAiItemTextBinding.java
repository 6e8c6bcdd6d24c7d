/*
 * Wraps a list row that contains only a title text, with its root ConstraintLayout also exposed as
 * clItemHistoryDeviceMain. inflate builds the layout and hands it to bind. bind requires only the
 * title view and throws a NullPointerException with its resource name if the layout lacks it.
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

import dhf.lib.trans.R;

public final class ItemAiItemTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind takes it from the root, so no lookup can fail for it.
   */
  @NonNull
  public final ConstraintLayout clItemHistoryDeviceMain;

  @NonNull
  public final TextView titleGroup;

  private ItemAiItemTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemHistoryDeviceMain, @NonNull TextView titleGroup) {
    this.rootView = rootView;
    this.clItemHistoryDeviceMain = clItemHistoryDeviceMain;
    this.titleGroup = titleGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params but not attached; attaching follows only when
    // asked.
    View root = inflater.inflate(R.layout.item_ai_item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiItemTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails here with ClassCastException before any ID
      // check.
      ConstraintLayout clItemHistoryDeviceMain = (ConstraintLayout) rootView;

      id = R.id.title_group;
      TextView titleGroup = (TextView) rootView.findViewById(id);
      if (titleGroup == null) {
        break missingId;
      }

      return new ItemAiItemTextBinding((ConstraintLayout) rootView, clItemHistoryDeviceMain,
          titleGroup);
    }
    // title_group is the only ID that can fail, so the message always names that ID when this line
    // runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
