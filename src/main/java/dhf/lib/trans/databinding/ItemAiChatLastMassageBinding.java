/*
 * Wraps the views of a swipeable list row whose root is a SwipeMenuLayout. inflate creates the
 * layout and hands it to bind. bind looks up each required child by ID and builds the holder, or
 * throws a NullPointerException naming the first ID it could not find.
 */
package dhf.lib.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import dhf.lib.base.ui.CircleImageView;
import dhf.lib.trans.R;

public final class ItemAiChatLastMassageBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ConstraintLayout clParentContainer;

  @NonNull
  public final CircleImageView ivAvatar;

  /**
   * The same object as rootView, since bind takes it from the root rather than looking it up.
   */
  @NonNull
  public final SwipeMenuLayout smlView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ItemAiChatLastMassageBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull ImageButton btnDelete, @NonNull ConstraintLayout clParentContainer,
      @NonNull CircleImageView ivAvatar, @NonNull SwipeMenuLayout smlView,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.clParentContainer = clParentContainer;
    this.ivAvatar = ivAvatar;
    this.smlView = smlView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiChatLastMassageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChatLastMassageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets the inflater use the parent's layout
    // params without attaching; attaching is done afterwards only on request.
    View root = inflater.inflate(R.layout.item_ai_chat_last_massage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiChatLastMassageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the null check, so after a break, id names exactly
    // the view that was missing.
    missingId: {
      id = R.id.btn_delete;
      ImageButton btnDelete = (ImageButton) rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.cl_parent_container;
      ConstraintLayout clParentContainer = (ConstraintLayout) rootView.findViewById(id);
      if (clParentContainer == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = (CircleImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Cast from the root with no lookup, so it can never be missing; a root of another type
      // throws ClassCastException here instead.
      SwipeMenuLayout smlView = (SwipeMenuLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemAiChatLastMassageBinding((SwipeMenuLayout) rootView, btnDelete,
          clParentContainer, ivAvatar, smlView, tvContent, tvTitle);
    }
    // getResourceName turns the numeric ID into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
