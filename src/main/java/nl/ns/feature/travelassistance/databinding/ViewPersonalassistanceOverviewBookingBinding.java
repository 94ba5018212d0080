/*
 * Binds one booking row of the overview: an arrow plus seven text views under a RelativeLayout
 * root. bind looks up the eight views in declaration order and throws on the first absent one,
 * naming its resource. Otherwise every field holds a non-null view. inflate creates the row and
 * delegates to bind, and bind alone serves callers that already hold an inflated row.
 */
package nl.ns.feature.travelassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.component.common.legacy.ui.views.ArrowView;
import nl.ns.feature.travelassistance.R;

/**
 * Instances exist only through bind, because the constructor is private, and all nine views are
 * final after construction.
 */
public final class ViewPersonalassistanceOverviewBookingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ArrowView arrow;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView fromStation;

  @NonNull
  public final TextView fromTime;

  @NonNull
  public final TextView separatorText;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView toStation;

  @NonNull
  public final TextView toTime;

  private ViewPersonalassistanceOverviewBookingBinding(@NonNull RelativeLayout rootView,
      @NonNull ArrowView arrow, @NonNull TextView date, @NonNull TextView fromStation,
      @NonNull TextView fromTime, @NonNull TextView separatorText, @NonNull TextView status,
      @NonNull TextView toStation, @NonNull TextView toTime) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.date = date;
    this.fromStation = fromStation;
    this.fromTime = fromTime;
    this.separatorText = separatorText;
    this.status = status;
    this.toStation = toStation;
    this.toTime = toTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersonalassistanceOverviewBookingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. The row is added to parent before bind
   * checks its children.
   */
  @NonNull
  public static ViewPersonalassistanceOverviewBookingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_personalassistance_overview_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order decides only which id the error names. With date and toTime both absent, the
   * message names date, because date is checked earlier.
   */
  @NonNull
  public static ViewPersonalassistanceOverviewBookingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.arrow;
      ArrowView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.fromStation;
      TextView fromStation = ViewBindings.findChildViewById(rootView, id);
      if (fromStation == null) {
        break missingId;
      }

      id = R.id.fromTime;
      TextView fromTime = ViewBindings.findChildViewById(rootView, id);
      if (fromTime == null) {
        break missingId;
      }

      id = R.id.separatorText;
      TextView separatorText = ViewBindings.findChildViewById(rootView, id);
      if (separatorText == null) {
        break missingId;
      }

      // This id and date share their names with views in the booking header layout. The lookup
      // searches only below this rootView, so it finds this row's view.
      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.toStation;
      TextView toStation = ViewBindings.findChildViewById(rootView, id);
      if (toStation == null) {
        break missingId;
      }

      id = R.id.toTime;
      TextView toTime = ViewBindings.findChildViewById(rootView, id);
      if (toTime == null) {
        break missingId;
      }

      // The cast assumes the row's root is a RelativeLayout. Another root type throws
      // ClassCastException here, after all eight lookups succeeded.
      return new ViewPersonalassistanceOverviewBookingBinding((RelativeLayout) rootView, arrow,
          date, fromStation, fromTime, separatorText, status, toStation, toTime);
    }
    // Reached only through a break, so id is the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
