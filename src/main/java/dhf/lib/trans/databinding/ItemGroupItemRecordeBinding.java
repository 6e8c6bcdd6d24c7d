/*
 * Binds the item_group_item_recorde layout's views to typed fields, following the same path as the
 * other group-item binding. inflate creates the tree unattached, adds it to the parent on request,
 * then calls bind. bind reuses the root as clItemHistoryDeviceMain and throws when any of its four
 * looked-up children is missing.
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

public final class ItemGroupItemRecordeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItemHistoryDeviceMain;

  @NonNull
  public final ImageView ivItemHistoryDeviceImg;

  @NonNull
  public final TextView line;

  @NonNull
  public final TextView lineSpace;

  @NonNull
  public final TextView titleGroup;

  private ItemGroupItemRecordeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemHistoryDeviceMain,
      @NonNull ImageView ivItemHistoryDeviceImg, @NonNull TextView line,
      @NonNull TextView lineSpace, @NonNull TextView titleGroup) {
    this.rootView = rootView;
    this.clItemHistoryDeviceMain = clItemHistoryDeviceMain;
    this.ivItemHistoryDeviceImg = ivItemHistoryDeviceImg;
    this.line = line;
    this.lineSpace = lineSpace;
    this.titleGroup = titleGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupItemRecordeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the result is detached and its XML layout parameters are
    // not applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupItemRecordeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as this item's root; parent is used only for
    // layout parameters.
    View root = inflater.inflate(R.layout.item_group_item_recorde, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupItemRecordeBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // The container field and the root are the same object; a root of another type throws a
      // ClassCastException.
      ConstraintLayout clItemHistoryDeviceMain = (ConstraintLayout) rootView;

      // Lookups run in a fixed order, and each failure breaks out with id still set to the id
      // being searched.
      id = R.id.iv_item_history_device_img;
      ImageView ivItemHistoryDeviceImg = rootView.findViewById(id);
      if (ivItemHistoryDeviceImg == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_space;
      TextView lineSpace = rootView.findViewById(id);
      if (lineSpace == null) {
        break missingId;
      }

      id = R.id.title_group;
      TextView titleGroup = rootView.findViewById(id);
      if (titleGroup == null) {
        break missingId;
      }

      return new ItemGroupItemRecordeBinding((ConstraintLayout) rootView,
          clItemHistoryDeviceMain, ivItemHistoryDeviceImg, line, lineSpace, titleGroup);
    }
    // The error reports the resource name of the first missing view rather than its raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
