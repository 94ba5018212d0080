/*
 * Gives final, typed references to the views of the travel_assistance_booking_confirmation_view
 * layout, so callers need no per-view lookups or casts. Both inflate overloads end in bind. bind
 * looks up each required child by id in a fixed order, stops at the first one that is absent and
 * throws a NullPointerException naming it. Otherwise it passes every view to the private
 * constructor. The root must be a RelativeLayout and is stored twice: as rootView for getRoot and
 * as the public bookingDetails field.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.spaghetti.R;

public final class TravelAssistanceBookingConfirmationViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView assistentieGeboektTekst;

  @NonNull
  public final RelativeLayout bookingDetails;

  @NonNull
  public final TextView bookingNumber;

  @NonNull
  public final TextView bookingNumberLabel;

  @NonNull
  public final FrameLayout circle;

  @NonNull
  public final FrameLayout circle2;

  @NonNull
  public final TextView datum;

  @NonNull
  public final TextView datumHeader;

  @NonNull
  public final MaterialButton goToBooking;

  @NonNull
  public final TextView headerHulpmiddelen;

  @NonNull
  public final TextView headerMeetingpoint;

  @NonNull
  public final TextView hulpmiddelen;

  @NonNull
  public final ImageView iconCheck;

  @NonNull
  public final TextView meetingPoint;

  @NonNull
  public final ComposeView meetingPointTimeBefore;

  @NonNull
  public final MaterialButton pasButtonClose;

  @NonNull
  public final TextView stationArrival;

  @NonNull
  public final TextView stationDeparture;

  private TravelAssistanceBookingConfirmationViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView assistentieGeboektTekst, @NonNull RelativeLayout bookingDetails,
      @NonNull TextView bookingNumber, @NonNull TextView bookingNumberLabel,
      @NonNull FrameLayout circle, @NonNull FrameLayout circle2, @NonNull TextView datum,
      @NonNull TextView datumHeader, @NonNull MaterialButton goToBooking,
      @NonNull TextView headerHulpmiddelen, @NonNull TextView headerMeetingpoint,
      @NonNull TextView hulpmiddelen, @NonNull ImageView iconCheck, @NonNull TextView meetingPoint,
      @NonNull ComposeView meetingPointTimeBefore, @NonNull MaterialButton pasButtonClose,
      @NonNull TextView stationArrival, @NonNull TextView stationDeparture) {
    this.rootView = rootView;
    this.assistentieGeboektTekst = assistentieGeboektTekst;
    this.bookingDetails = bookingDetails;
    this.bookingNumber = bookingNumber;
    this.bookingNumberLabel = bookingNumberLabel;
    this.circle = circle;
    this.circle2 = circle2;
    this.datum = datum;
    this.datumHeader = datumHeader;
    this.goToBooking = goToBooking;
    this.headerHulpmiddelen = headerHulpmiddelen;
    this.headerMeetingpoint = headerMeetingpoint;
    this.hulpmiddelen = hulpmiddelen;
    this.iconCheck = iconCheck;
    this.meetingPoint = meetingPoint;
    this.meetingPointTimeBefore = meetingPointTimeBefore;
    this.pasButtonClose = pasButtonClose;
    this.stationArrival = stationArrival;
    this.stationDeparture = stationDeparture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelAssistanceBookingConfirmationViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so the root's
    // layout_* attributes are not applied and the caller must supply params when it adds the view
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TravelAssistanceBookingConfirmationViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent. If it returned parent, bind would search and cast the parent instead. The parent is
    // still used to build LayoutParams.
    View root = inflater.inflate(R.layout.travel_assistance_booking_confirmation_view, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TravelAssistanceBookingConfirmationViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // Lookups run in declaration order and the first null leaves the block, so only the first
      // absent view is reported; e.g. with datum and hulpmiddelen both missing, the message names
      // datum.
      id = R.id.assistentieGeboektTekst;
      TextView assistentieGeboektTekst = ViewBindings.findChildViewById(rootView, id);
      if (assistentieGeboektTekst == null) {
        break missingId;
      }

      // The cast comes after the first lookup, so a root that is not a RelativeLayout fails here
      // with ClassCastException only if assistentieGeboektTekst was found.
      RelativeLayout bookingDetails = (RelativeLayout) rootView;

      // Snake_case ids map to camelCase fields, e.g. booking_number becomes bookingNumber and
      // icon_check becomes iconCheck.
      id = R.id.booking_number;
      TextView bookingNumber = ViewBindings.findChildViewById(rootView, id);
      if (bookingNumber == null) {
        break missingId;
      }

      id = R.id.bookingNumberLabel;
      TextView bookingNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (bookingNumberLabel == null) {
        break missingId;
      }

      id = R.id.circle;
      FrameLayout circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.circle2;
      FrameLayout circle2 = ViewBindings.findChildViewById(rootView, id);
      if (circle2 == null) {
        break missingId;
      }

      id = R.id.datum;
      TextView datum = ViewBindings.findChildViewById(rootView, id);
      if (datum == null) {
        break missingId;
      }

      id = R.id.datumHeader;
      TextView datumHeader = ViewBindings.findChildViewById(rootView, id);
      if (datumHeader == null) {
        break missingId;
      }

      id = R.id.go_to_booking;
      MaterialButton goToBooking = ViewBindings.findChildViewById(rootView, id);
      if (goToBooking == null) {
        break missingId;
      }

      id = R.id.headerHulpmiddelen;
      TextView headerHulpmiddelen = ViewBindings.findChildViewById(rootView, id);
      if (headerHulpmiddelen == null) {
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

      id = R.id.icon_check;
      ImageView iconCheck = ViewBindings.findChildViewById(rootView, id);
      if (iconCheck == null) {
        break missingId;
      }

      id = R.id.meetingPoint;
      TextView meetingPoint = ViewBindings.findChildViewById(rootView, id);
      if (meetingPoint == null) {
        break missingId;
      }

      id = R.id.meetingPointTimeBefore;
      // The assignment casts the looked-up view to ComposeView, so a view of another class under
      // this id fails with ClassCastException rather than the missing-view error.
      ComposeView meetingPointTimeBefore = ViewBindings.findChildViewById(rootView, id);
      if (meetingPointTimeBefore == null) {
        break missingId;
      }

      id = R.id.pas_button_close;
      MaterialButton pasButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (pasButtonClose == null) {
        break missingId;
      }

      id = R.id.station_arrival;
      TextView stationArrival = ViewBindings.findChildViewById(rootView, id);
      if (stationArrival == null) {
        break missingId;
      }

      id = R.id.station_departure;
      TextView stationDeparture = ViewBindings.findChildViewById(rootView, id);
      if (stationDeparture == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so no field of the returned binding is
      // null.
      return new TravelAssistanceBookingConfirmationViewBinding((RelativeLayout) rootView,
          assistentieGeboektTekst, bookingDetails, bookingNumber, bookingNumberLabel, circle,
          circle2, datum, datumHeader, goToBooking, headerHulpmiddelen, headerMeetingpoint,
          hulpmiddelen, iconCheck, meetingPoint, meetingPointTimeBefore, pasButtonClose,
          stationArrival, stationDeparture);
    }
    // id still holds the id of the failed lookup, and getResourceName turns it into the
    // package:id/entry form; e.g. a missing station_departure gives a message ending in
    // id/station_departure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
