/*
 * Binds the travel_assistance_booking_header_view layout to eight typed child views; its
 * RelativeLayout root also serves as the bookingDetails field. inflate produces the root without
 * letting the inflater attach it, adds it to the parent only on request and passes it to bind.
 * bind casts the root first, then checks each child id in order and throws a NullPointerException
 * naming the first id it cannot find.
 */
package nl.ns.spaghetti.databinding;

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

import nl.ns.spaghetti.R;

public final class TravelAssistanceBookingHeaderViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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
    // No parent, so no LayoutParams are built for the root and it is left for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TravelAssistanceBookingHeaderViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's root, which bind needs to cast and search.
    View root = inflater.inflate(R.layout.travel_assistance_booking_header_view, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TravelAssistanceBookingHeaderViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // Cast before any lookup, so a non-RelativeLayout root fails at once with
      // ClassCastException. No break precedes the first id assignment, which keeps id definitely
      // assigned for the error path below.
      RelativeLayout bookingDetails = (RelativeLayout) rootView;

      id = R.id.booking_number;
      TextView bookingNumber = ViewBindings.findChildViewById(rootView, id);
      if (bookingNumber == null) {
        break missingId;
      }

      // This layout uses booking_number_label, whereas the confirmation layout uses
      // bookingNumberLabel; both map to the same field name.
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

      // All eight lookups returned views, so no field of the binding is null.
      return new TravelAssistanceBookingHeaderViewBinding((RelativeLayout) rootView, bookingDetails,
          bookingNumber, bookingNumberLabel, date, headerMeetingpoint, hulpmiddelen, meetingPoint,
          meetingPointTimeBefore, status);
    }
    // getResourceName gives the package:id/entry name of the failed id; e.g. a missing status
    // gives a message ending in id/status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
