/*
 * Binds the item_ai_music_mine layout: a ConstraintLayout root with a LinearLayoutCompat
 * container, a SwipeMenuLayout and an ImageButton delete view, three ImageViews, a
 * RoundCornerCacheImgView icon and five TextViews. inflate creates the tree and passes its root to
 * bind. bind checks the twelve children one by one, in the order the fields are declared, and
 * builds the binding only if none is missing. The private constructor is reached only from bind,
 * so every public field of a returned instance refers to a view found in that tree.
 */
package dhf.lib.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import dhf.lib.base.ui.RoundCornerCacheImgView;
import dhf.lib.trans.R;

public final class ItemAiMusicMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final SwipeMenuLayout deleteSwipe;

  @NonNull
  public final ImageButton deleteView;

  @NonNull
  public final ImageView itemEar;

  @NonNull
  public final RoundCornerCacheImgView itemIcon;

  @NonNull
  public final ImageView itemLoading;

  @NonNull
  public final TextView itemLove;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ImageView itemPlay;

  @NonNull
  public final TextView itemStatus;

  @NonNull
  public final TextView itemTags;

  @NonNull
  public final TextView itemTime;

  /**
   * Takes the root and the twelve children in the same order bind resolves them. Adding a view to
   * the layout means extending this signature, the fields and the call in bind together.
   */
  private ItemAiMusicMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat container, @NonNull SwipeMenuLayout deleteSwipe,
      @NonNull ImageButton deleteView, @NonNull ImageView itemEar,
      @NonNull RoundCornerCacheImgView itemIcon, @NonNull ImageView itemLoading,
      @NonNull TextView itemLove, @NonNull TextView itemName, @NonNull ImageView itemPlay,
      @NonNull TextView itemStatus, @NonNull TextView itemTags, @NonNull TextView itemTime) {
    this.rootView = rootView;
    this.container = container;
    this.deleteSwipe = deleteSwipe;
    this.deleteView = deleteView;
    this.itemEar = itemEar;
    this.itemIcon = itemIcon;
    this.itemLoading = itemLoading;
    this.itemLove = itemLove;
    this.itemName = itemName;
    this.itemPlay = itemPlay;
    this.itemStatus = itemStatus;
    this.itemTags = itemTags;
    this.itemTime = itemTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiMusicMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiMusicMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is this layout's root and never the
    // parent. Attaching then happens through addView, which throws if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.item_ai_music_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiMusicMineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // findViewById searches rootView and all its descendants, so the container and the nested
      // swipe-menu children are all found from this one root. The first null jumps past the return
      // with id still set.
      id = R.id.container;
      LinearLayoutCompat container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.delete_swipe;
      SwipeMenuLayout deleteSwipe = rootView.findViewById(id);
      if (deleteSwipe == null) {
        break missingId;
      }

      id = R.id.delete_view;
      ImageButton deleteView = rootView.findViewById(id);
      if (deleteView == null) {
        break missingId;
      }

      id = R.id.item_ear;
      ImageView itemEar = rootView.findViewById(id);
      if (itemEar == null) {
        break missingId;
      }

      id = R.id.item_icon;
      RoundCornerCacheImgView itemIcon = rootView.findViewById(id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_loading;
      ImageView itemLoading = rootView.findViewById(id);
      if (itemLoading == null) {
        break missingId;
      }

      id = R.id.item_love;
      TextView itemLove = rootView.findViewById(id);
      if (itemLove == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_play;
      ImageView itemPlay = rootView.findViewById(id);
      if (itemPlay == null) {
        break missingId;
      }

      id = R.id.item_status;
      TextView itemStatus = rootView.findViewById(id);
      if (itemStatus == null) {
        break missingId;
      }

      id = R.id.item_tags;
      TextView itemTags = rootView.findViewById(id);
      if (itemTags == null) {
        break missingId;
      }

      id = R.id.item_time;
      TextView itemTime = rootView.findViewById(id);
      if (itemTime == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null. The cast of rootView to
      // ConstraintLayout is unchecked and throws ClassCastException if the layout root has another
      // type.
      return new ItemAiMusicMineBinding((ConstraintLayout) rootView, container, deleteSwipe,
          deleteView, itemEar, itemIcon, itemLoading, itemLove, itemName, itemPlay, itemStatus,
          itemTags, itemTime);
    }
    // Turns the recorded id into its resource name and reports it in a NullPointerException; for
    // example, the delete_swipe entry is named if the swipe layout was the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
