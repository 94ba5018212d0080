/*
 * Binds the travel assistance booking confirmation layout. The inflate methods create the
 * ConstraintLayout tree from its resource, and bind resolves nineteen child views by id plus the
 * root, storing them all in final fields. The children include text views, an ImageView, a
 * ComposeView, two MaterialButtons, a NestedScrollView and nested layouts. Any absent id stops
 * binding with a NullPointerException naming that id.
 */
package nl.ns.feature.travelassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.feature.travelassistance.R;

public final class TravelAssistanceBookingConfirmationViewBinding implements ViewBinding {
    @NonNull
    public final TextView assistentieGeboektTekst;
    /**
     * Holds the same object as rootView. bind casts the root into this field instead of searching
     * for it, so both references point at one ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout bookingDetails;
    /**
     * Resolved from the id booking_number. The separate bookingNumberLabel field comes from the id
     * bookingNumberLabel, and R also defines booking_number_label, which bind does not use.
     */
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
    public final LinearLayout linearLayout;
    @NonNull
    public final TextView meetingPoint;
    /**
     * This is a ComposeView, so its content is set through Compose rather than through TextView
     * setters.
     */
    @NonNull
    public final ComposeView meetingPointTimeBefore;
    @NonNull
    public final MaterialButton pasButtonClose;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView stationArrival;
    @NonNull
    public final TextView stationDeparture;
    private final ConstraintLayout rootView;

    private TravelAssistanceBookingConfirmationViewBinding(ConstraintLayout rootView,
                                                           TextView assistentieGeboektTekst, ConstraintLayout bookingDetails, TextView bookingNumber,
                                                           TextView bookingNumberLabel, FrameLayout circle, FrameLayout circle2, TextView datum,
                                                           TextView datumHeader, MaterialButton goToBooking, TextView headerHulpmiddelen,
                                                           TextView headerMeetingpoint, TextView hulpmiddelen, ImageView iconCheck, LinearLayout linearLayout,
                                                           TextView meetingPoint, ComposeView meetingPointTimeBefore, MaterialButton pasButtonClose,
                                                           NestedScrollView scrollView, TextView stationArrival, TextView stationDeparture) {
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
        this.linearLayout = linearLayout;
        this.meetingPoint = meetingPoint;
        this.meetingPointTimeBefore = meetingPointTimeBefore;
        this.pasButtonClose = pasButtonClose;
        this.scrollView = scrollView;
        this.stationArrival = stationArrival;
        this.stationDeparture = stationDeparture;
    }

    /**
     * Takes an already inflated view, so it also serves views inflated elsewhere, as long as the
     * root is a ConstraintLayout and contains all nineteen ids.
     */
    @NonNull
    public static TravelAssistanceBookingConfirmationViewBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup jumps past the constructor call to the error path with id still holding
        // the failed view's id. Reaching the return means all nineteen views were found.
        missingId:
        {
            id = R.id.assistentieGeboektTekst;
            TextView assistentieGeboektTekst = ViewBindings.findChildViewById(rootView, id);
            if (assistentieGeboektTekst == null) {
                break missingId;
            }

            // The root is cast partway through the lookups. It is not searched by id, so it cannot
            // trigger the missing-view path, but a root that is not a ConstraintLayout throws
            // ClassCastException here, after assistentieGeboektTekst has already been found.
            ConstraintLayout bookingDetails = (ConstraintLayout) rootView;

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

            // Resource ids mix naming styles (go_to_booking, pas_button_close, icon_check) while
            // fields use camel case. Renaming an id in the layout means changing the matching R.id
            // reference here.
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

            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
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

            id = R.id.pas_button_close;
            MaterialButton pasButtonClose = ViewBindings.findChildViewById(rootView, id);
            if (pasButtonClose == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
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

            // Argument order must follow the constructor's parameter list. Many parameters share
            // the TextView type, so a swap would still compile and bind the wrong view to a field.
            return new TravelAssistanceBookingConfirmationViewBinding((ConstraintLayout) rootView,
                    assistentieGeboektTekst, bookingDetails, bookingNumber, bookingNumberLabel, circle, circle2,
                    datum, datumHeader, goToBooking, headerHulpmiddelen, headerMeetingpoint, hulpmiddelen, iconCheck,
                    linearLayout, meetingPoint, meetingPointTimeBefore, pasButtonClose, scrollView, stationArrival,
                    stationDeparture);
        }
        // The message carries the resource name of the first missing id. A layout that lacks
        // scrollView but has every view checked before it fails naming scrollView, even if the
        // station views are absent too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TravelAssistanceBookingConfirmationViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, leaving the root without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TravelAssistanceBookingConfirmationViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; the parent only supplies layout params and addView
        // attaches afterwards, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.travel_assistance_booking_confirmation_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout that bookingDetails holds.
        return rootView;
    }
}
