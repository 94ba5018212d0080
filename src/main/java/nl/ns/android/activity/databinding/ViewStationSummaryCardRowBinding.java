/*
 * Binds a station summary card row rooted in a RelativeLayout to typed fields: an arrow, an icon,
 * and three text views for details, number and type. Both inflate overloads inflate the row
 * detached, optionally add it to a parent, and hand the new root to bind. bind finds each child by
 * ID in a fixed order and throws a NullPointerException naming the first one missing, so the
 * fields of a returned binding are never null.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.ArrowView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class ViewStationSummaryCardRowBinding implements ViewBinding {
  /**
   * Kept as RelativeLayout so getRoot returns the concrete layout type; bind casts the root to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ArrowView arrow;

  @NonNull
  public final TextViewExtended details;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextViewExtended number;

  @NonNull
  public final TextViewExtended type;

  private ViewStationSummaryCardRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ArrowView arrow, @NonNull TextViewExtended details, @NonNull ImageView icon,
      @NonNull TextViewExtended number, @NonNull TextViewExtended type) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.details = details;
    this.icon = icon;
    this.number = number;
    this.type = type;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStationSummaryCardRowBinding inflate(@NonNull LayoutInflater inflater) {
    // For a row not yet in any parent, such as one whose root is added later by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStationSummaryCardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, a given parent still shapes the root's layout params while
    // inflate returns the row root instead of parent.
    View root = inflater.inflate(R.layout.view_station_summary_card_row, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStationSummaryCardRowBinding bind(@NonNull View rootView) {
    // Set before each lookup; for example, if details and type are both missing, the search stops
    // at details and the message names details.
    int id;
    missingId: {
      id = R.id.arrow;
      ArrowView arrow = (ArrowView) rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.details;
      TextViewExtended details = (TextViewExtended) rootView.findViewById(id);
      if (details == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.number;
      TextViewExtended number = (TextViewExtended) rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      id = R.id.type;
      TextViewExtended type = (TextViewExtended) rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a RelativeLayout.
      return new ViewStationSummaryCardRowBinding((RelativeLayout) rootView, arrow, details, icon,
          number, type);
    }
    // Reached only by a break out of the block, with id holding the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
