/*
 * Holds typed references to the item_group_item layout's views. inflate builds the view tree,
 * optionally attaches it to a parent and passes it to bind. bind fetches each required child by id
 * and throws if one is absent. The root also serves as clItemHistoryDeviceMain.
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

public final class ItemGroupItemBinding implements ViewBinding {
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

  private ItemGroupItemBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that inflate returns the item's own root rather than
    // the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_group_item, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // The root itself is the container view, so no lookup is needed. A root that is not a
      // ConstraintLayout fails this cast.
      ConstraintLayout clItemHistoryDeviceMain = (ConstraintLayout) rootView;

      // id always holds the id last looked up, so after a break it names the first required view
      // that was not found.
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

      return new ItemGroupItemBinding((ConstraintLayout) rootView, clItemHistoryDeviceMain,
          ivItemHistoryDeviceImg, line, lineSpace, titleGroup);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
