/*
 * Binds the booking header layout's views to typed fields. The root RelativeLayout serves both as
 * the binding root and as the bookingDetails field, so only the eight other views are looked up by
 * id. The first absent one ends bind with an exception naming its resource. inflate produces the
 * root and hands it to bind, which also works on a root inflated elsewhere.
 */
package nl.ns.feature.travelassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.feature.travelassistance.R;

public final class TravelAssistanceBookingHeaderViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView. It is not searched for by id, so it can never be reported as missing.
   */
  @NonNull
  public final RelativeLayout bookingDetails;

  @NonNull
  public final TextView bookingNumber;

  @NonNull
  public final TextView bookingNumberLabel;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView headerMeetingpoint;

  @NonNull
  public final TextView hulpmiddelen;

  @NonNull
  public final TextView meetingPoint;

  @NonNull
  public final ComposeView meetingPointTimeBefore;

  @NonNull
  public final TextView status;

  private TravelAssistanceBookingHeaderViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bookingDetails, @NonNull TextView bookingNumber,
      @NonNull TextView bookingNumberLabel, @NonNull TextView date,
      @NonNull TextView headerMeetingpoint, @NonNull TextView hulpmiddelen,
      @NonNull TextView meetingPoint, @NonNull ComposeView meetingPointTimeBefore,
      @NonNull TextView status) {
    this.rootView = rootView;
    this.bookingDetails = bookingDetails;
    this.bookingNumber = bookingNumber;
    this.bookingNumberLabel = bookingNumberLabel;
    this.date = date;
    this.headerMeetingpoint = headerMeetingpoint;
    this.hulpmiddelen = hulpmiddelen;
    this.meetingPoint = meetingPoint;
    this.meetingPointTimeBefore = meetingPointTimeBefore;
    this.status = status;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelAssistanceBookingHeaderViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. The root is added to it before bind checks
   * any children, so a failing bind still leaves the view attached.
   */
  @NonNull
  public static TravelAssistanceBookingHeaderViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.travel_assistance_booking_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TravelAssistanceBookingHeaderViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      // The root is cast to bookingDetails before any lookup, so a root that is not a
      // RelativeLayout throws ClassCastException here and never reaches the missing-view error.
      RelativeLayout bookingDetails = (RelativeLayout) rootView;

      // The two booking number ids are snake case, so a failure names booking_number or
      // booking_number_label rather than the field names.
      id = R.id.booking_number;
      TextView bookingNumber = ViewBindings.findChildViewById(rootView, id);
      if (bookingNumber == null) {
        break missingId;
      }

      id = R.id.booking_number_label;
      TextView bookingNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (bookingNumberLabel == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.headerMeetingpoint;
      TextView headerMeetingpoint = ViewBindings.findChildViewById(rootView, id);
      if (headerMeetingpoint == null) {
        break missingId;
      }

      id = R.id.hulpmiddelen;
      TextView hulpmiddelen = ViewBindings.findChildViewById(rootView, id);
      if (hulpmiddelen == null) {
        break missingId;
      }

      id = R.id.meetingPoint;
      TextView meetingPoint = ViewBindings.findChildViewById(rootView, id);
      if (meetingPoint == null) {
        break missingId;
      }

      id = R.id.meetingPointTimeBefore;
      ComposeView meetingPointTimeBefore = ViewBindings.findChildViewById(rootView, id);
      if (meetingPointTimeBefore == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // rootView is cast a second time for the root argument; both the root and bookingDetails end
      // up referring to one view.
      return new TravelAssistanceBookingHeaderViewBinding((RelativeLayout) rootView, bookingDetails,
          bookingNumber, bookingNumberLabel, date, headerMeetingpoint, hulpmiddelen, meetingPoint,
          meetingPointTimeBefore, status);
    }
    // Only the eight looked-up ids can reach this point, because bookingDetails comes from a cast
    // and not a lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
