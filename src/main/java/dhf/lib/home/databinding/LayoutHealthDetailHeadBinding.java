/*
 * View binding for the health-detail header. It gives typed access to the root LinearLayout, a
 * back control, a title, a calendar control, a wear button, two alert controls and a tab strip.
 * Both inflate overloads inflate the layout and then pass its root to bind. bind looks up each
 * required child by ID in a fixed order and builds the binding only when all of them are present;
 * otherwise it throws on the first ID that is missing.
 */
package dhf.lib.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;

import dhf.lib.home.R;

public final class LayoutHealthDetailHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ibtBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView ibtCalender;

  @NonNull
  public final ImageButton ibtWear;

  @NonNull
  public final TextView ibtAlert;

  @NonNull
  public final TextView ibtAlertBlood;

  @NonNull
  public final TabLayout tabCalendar;

  private LayoutHealthDetailHeadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ibtBack,
      @NonNull TextView tvTitle,
      @NonNull TextView ibtCalender,
      @NonNull ImageButton ibtWear,
      @NonNull TextView ibtAlert,
      @NonNull TextView ibtAlertBlood,
      @NonNull TabLayout tabCalendar) {
    this.rootView = rootView;
    this.ibtBack = ibtBack;
    this.tvTitle = tvTitle;
    this.ibtCalender = ibtCalender;
    this.ibtWear = ibtWear;
    this.ibtAlert = ibtAlert;
    this.ibtAlertBlood = ibtAlertBlood;
    this.tabCalendar = tabCalendar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHealthDetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root, with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHealthDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the layout's own root rather than the
    // parent. bind needs that root to find the children and to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.layout_health_detail_head, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHealthDetailHeadBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns its ID to id before searching. A break out of this labeled block
    // therefore leaves id holding the first missing ID. For example, if ibt_alert is absent, the
    // lookups for ibt_alert_blood and tab_calendar never run.
    missingId: {
      id = R.id.ibt_back;
      TextView ibtBack = ViewBindings.findChildViewById(rootView, id);
      if (ibtBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ibt_calender;
      TextView ibtCalender = ViewBindings.findChildViewById(rootView, id);
      if (ibtCalender == null) {
        break missingId;
      }

      id = R.id.ibt_wear;
      ImageButton ibtWear = ViewBindings.findChildViewById(rootView, id);
      if (ibtWear == null) {
        break missingId;
      }

      id = R.id.ibt_alert;
      TextView ibtAlert = ViewBindings.findChildViewById(rootView, id);
      if (ibtAlert == null) {
        break missingId;
      }

      id = R.id.ibt_alert_blood;
      TextView ibtAlertBlood = ViewBindings.findChildViewById(rootView, id);
      if (ibtAlertBlood == null) {
        break missingId;
      }

      id = R.id.tab_calendar;
      TabLayout tabCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tabCalendar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A view of any other type fails here with a
      // ClassCastException, even when all seven children were found.
      return new LayoutHealthDetailHeadBinding((LinearLayout) rootView, ibtBack, tvTitle, ibtCalender, ibtWear, ibtAlert, ibtAlertBlood, tabCalendar);
    }
    // This line is reached only through a break. The message names the missing view's full
    // resource name, resolved from the last ID that was tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
