/*
 * Holds typed references to the views of the item_record_simult_list layout so list-item code can
 * reach them without repeated lookups. Callers either inflate the layout through one of the two
 * inflate overloads or pass an already-inflated view to bind. Both paths end in bind, which looks
 * up each required view by ID and hands the results to the private constructor. The root must be a
 * ConstraintLayout, and it also serves as the simultView field. A binding is produced only when
 * all nineteen looked-up views are found; otherwise bind throws and names the first missing ID.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dhf.lib.trans.R;
import dhf.lib.trans.ui.CharacterAdaptationTextView;

public final class ItemRecordSimultListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final CharacterAdaptationTextView contentDst;

  @NonNull
  public final TextView contentDstLeft;

  @NonNull
  public final CharacterAdaptationTextView contentSrc;

  @NonNull
  public final TextView contentSrcLeft;

  @NonNull
  public final ImageView dstImg;

  @NonNull
  public final ImageView dstImgLeft;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ImageView seekPlayIv;

  @NonNull
  public final ConstraintLayout seekPlayRel;

  @NonNull
  public final AppCompatSeekBar seekbar;

  @NonNull
  public final ConstraintLayout simultView;

  @NonNull
  public final ConstraintLayout simultViewItem;

  @NonNull
  public final ConstraintLayout simultViewItemRight;

  @NonNull
  public final ImageView srcImg;

  @NonNull
  public final ImageView srcImgLeft;

  @NonNull
  public final LinearLayout view;

  @NonNull
  public final LinearLayout viewLeft;

  /**
   * Only bind calls this, and only after every reference has been checked as non-null, so each
   * field stays non-null for the life of the binding.
   */
  private ItemRecordSimultListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3,
      @NonNull CharacterAdaptationTextView contentDst, @NonNull TextView contentDstLeft,
      @NonNull CharacterAdaptationTextView contentSrc, @NonNull TextView contentSrcLeft,
      @NonNull ImageView dstImg, @NonNull ImageView dstImgLeft, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayout2, @NonNull ImageView seekPlayIv,
      @NonNull ConstraintLayout seekPlayRel, @NonNull AppCompatSeekBar seekbar,
      @NonNull ConstraintLayout simultView, @NonNull ConstraintLayout simultViewItem,
      @NonNull ConstraintLayout simultViewItemRight, @NonNull ImageView srcImg,
      @NonNull ImageView srcImgLeft, @NonNull LinearLayout view,
      @NonNull LinearLayout viewLeft) {
    this.rootView = rootView;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.contentDst = contentDst;
    this.contentDstLeft = contentDstLeft;
    this.contentSrc = contentSrc;
    this.contentSrcLeft = contentSrcLeft;
    this.dstImg = dstImg;
    this.dstImgLeft = dstImgLeft;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.seekPlayIv = seekPlayIv;
    this.seekPlayRel = seekPlayRel;
    this.seekbar = seekbar;
    this.simultView = simultView;
    this.simultViewItem = simultViewItem;
    this.simultViewItemRight = simultViewItemRight;
    this.srcImg = srcImg;
    this.srcImgLeft = srcImgLeft;
    this.view = view;
    this.viewLeft = viewLeft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordSimultListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordSimultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false, and the root is added by hand afterwards. The parent is
    // still used to build layout params, while attaching is left to the flag. Parent must be
    // non-null whenever attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_record_simult_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordSimultListBinding bind(@NonNull View rootView) {
    // Before each lookup, id is set to the ID being looked up. When a check breaks out, id
    // therefore still names the view that was absent.
    int id;
    // A break from this labeled block skips the constructor and drops to the error path below. The
    // block cannot finish normally, because it ends in a return.
    missingId: {
      id = R.id.constraintLayout2;
      // findViewById searches the root and its whole subtree, so only the presence of the ID under
      // rootView matters, not how deeply the view is nested.
      ConstraintLayout constraintLayout2 = rootView.findViewById(id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = rootView.findViewById(id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.content_dst;
      CharacterAdaptationTextView contentDst = rootView.findViewById(id);
      if (contentDst == null) {
        break missingId;
      }

      id = R.id.content_dst_left;
      TextView contentDstLeft = rootView.findViewById(id);
      if (contentDstLeft == null) {
        break missingId;
      }

      id = R.id.content_src;
      CharacterAdaptationTextView contentSrc = rootView.findViewById(id);
      if (contentSrc == null) {
        break missingId;
      }

      id = R.id.content_src_left;
      TextView contentSrcLeft = rootView.findViewById(id);
      if (contentSrcLeft == null) {
        break missingId;
      }

      id = R.id.dst_img;
      ImageView dstImg = rootView.findViewById(id);
      if (dstImg == null) {
        break missingId;
      }

      id = R.id.dst_img_left;
      ImageView dstImgLeft = rootView.findViewById(id);
      if (dstImgLeft == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.seek_play_iv;
      ImageView seekPlayIv = rootView.findViewById(id);
      if (seekPlayIv == null) {
        break missingId;
      }

      id = R.id.seek_play_rel;
      ConstraintLayout seekPlayRel = rootView.findViewById(id);
      if (seekPlayRel == null) {
        break missingId;
      }

      id = R.id.seekbar;
      AppCompatSeekBar seekbar = rootView.findViewById(id);
      if (seekbar == null) {
        break missingId;
      }

      // The root is cast rather than looked up. If the view passed in is not a ConstraintLayout,
      // bind throws ClassCastException here instead of the missing-ID error.
      ConstraintLayout simultView = (ConstraintLayout) rootView;

      id = R.id.simult_view_item;
      ConstraintLayout simultViewItem = rootView.findViewById(id);
      if (simultViewItem == null) {
        break missingId;
      }

      id = R.id.simult_view_item_right;
      ConstraintLayout simultViewItemRight = rootView.findViewById(id);
      if (simultViewItemRight == null) {
        break missingId;
      }

      id = R.id.src_img;
      ImageView srcImg = rootView.findViewById(id);
      if (srcImg == null) {
        break missingId;
      }

      id = R.id.src_img_left;
      ImageView srcImgLeft = rootView.findViewById(id);
      if (srcImgLeft == null) {
        break missingId;
      }

      id = R.id.view;
      LinearLayout view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_left;
      LinearLayout viewLeft = rootView.findViewById(id);
      if (viewLeft == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so getRoot and simultView return the same
      // object.
      return new ItemRecordSimultListBinding((ConstraintLayout) rootView, constraintLayout2,
          constraintLayout3, contentDst, contentDstLeft, contentSrc, contentSrcLeft, dstImg,
          dstImgLeft, linearLayout, linearLayout2, seekPlayIv, seekPlayRel, seekbar, simultView,
          simultViewItem, simultViewItemRight, srcImg, srcImgLeft, view, viewLeft);
    }
    // getResourceName turns the integer ID into its full package:type/entry name. For example, a
    // missing seekbar is reported by its resource name, not by its number.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException, so any caller that binds a view lacking
    // one of these IDs must be ready for it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
