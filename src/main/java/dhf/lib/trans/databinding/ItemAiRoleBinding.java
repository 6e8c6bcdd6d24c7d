/*
 * Binds the item_ai_role layout, exposing a RoundCornerCacheImgView, an ImageView and two
 * TextViews under a ConstraintLayout root. inflate produces the tree and calls bind. bind resolves
 * iv_role_img, iv_usage_amount, tv_role and tv_usage_amount in that order and returns a binding
 * only when all four exist. Otherwise it throws with the resource name of the first missing id.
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

import dhf.lib.base.ui.RoundCornerCacheImgView;
import dhf.lib.trans.R;

public final class ItemAiRoleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerCacheImgView ivRoleImg;

  @NonNull
  public final ImageView ivUsageAmount;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvUsageAmount;

  private ItemAiRoleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerCacheImgView ivRoleImg, @NonNull ImageView ivUsageAmount,
      @NonNull TextView tvRole, @NonNull TextView tvUsageAmount) {
    this.rootView = rootView;
    this.ivRoleImg = ivRoleImg;
    this.ivUsageAmount = ivUsageAmount;
    this.tvRole = tvRole;
    this.tvUsageAmount = tvUsageAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it, even though attachment is
    // left to the explicit addView below.
    View root = inflater.inflate(R.layout.item_ai_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiRoleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_role_img;
      // The target type of findViewById is inferred from this declaration, so if the view under
      // this id has another type the assignment fails with ClassCastException rather than yielding
      // null.
      RoundCornerCacheImgView ivRoleImg = rootView.findViewById(id);
      if (ivRoleImg == null) {
        break missingId;
      }

      id = R.id.iv_usage_amount;
      ImageView ivUsageAmount = rootView.findViewById(id);
      if (ivUsageAmount == null) {
        break missingId;
      }

      id = R.id.tv_role;
      TextView tvRole = rootView.findViewById(id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tv_usage_amount;
      TextView tvUsageAmount = rootView.findViewById(id);
      if (tvUsageAmount == null) {
        break missingId;
      }

      return new ItemAiRoleBinding((ConstraintLayout) rootView, ivRoleImg, ivUsageAmount, tvRole,
          tvUsageAmount);
    }
    // id is the last value assigned before the break; for example, it is tv_role when both image
    // views were found but the role text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
