/*
 * Wraps a list row with an image and a title text, whose root ConstraintLayout doubles as the
 * clItemHistoryDeviceMain field. inflate builds the layout and passes it to bind, which checks
 * both children by ID and throws a NullPointerException naming the first one missing.
 */
package dhf.lib.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dhf.lib.trans.R;

public final class ItemAiGroupItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root view itself, exposed under a child-style name; bind casts it from the root without a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout clItemHistoryDeviceMain;

  @NonNull
  public final ImageView ivItemHistoryDeviceImg;

  @NonNull
  public final TextView titleGroup;

  private ItemAiGroupItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemHistoryDeviceMain,
      @NonNull ImageView ivItemHistoryDeviceImg, @NonNull TextView titleGroup) {
    this.rootView = rootView;
    this.clItemHistoryDeviceMain = clItemHistoryDeviceMain;
    this.ivItemHistoryDeviceImg = ivItemHistoryDeviceImg;
    this.titleGroup = titleGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; attaching happens in a separate step when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_ai_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiGroupItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root directly, so this field can never be reported missing.
      ConstraintLayout clItemHistoryDeviceMain = (ConstraintLayout) rootView;

      id = R.id.iv_item_history_device_img;
      // id is set before each lookup so that the failure path after the block reports this exact
      // ID.
      ImageView ivItemHistoryDeviceImg = (ImageView) rootView.findViewById(id);
      if (ivItemHistoryDeviceImg == null) {
        break missingId;
      }

      id = R.id.title_group;
      TextView titleGroup = (TextView) rootView.findViewById(id);
      if (titleGroup == null) {
        break missingId;
      }

      return new ItemAiGroupItemBinding((ConstraintLayout) rootView, clItemHistoryDeviceMain,
          ivItemHistoryDeviceImg, titleGroup);
    }
    // Only reached by a break, with id holding the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
