/*
 * Binds the views of the travel_assistance_booking_confirmationheader_view layout into one object
 * whose public fields give typed access to each child. Callers either inflate the layout through
 * one of the two inflate methods, which both end in bind, or pass an already inflated view to bind
 * directly. Bind looks up every required child by id in a fixed order, and the first one not found
 * stops the lookup and raises an exception naming that id, so a returned binding always has every
 * field set. The root itself serves as both getRoot and pasLayout.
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

public final class TravelAssistanceBookingConfirmationheaderViewBinding implements ViewBinding {
    /**
     * Root of the inflated layout, the same object that pasLayout holds; kept private and exposed
     * only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView assistentieGeboektTekst;

    @NonNull
    public final TextView booingId;

    @NonNull
    public final FrameLayout circle;

    @NonNull
    public final FrameLayout circle2;

    @NonNull
    public final TextView datum;

    @NonNull
    public final TextView datumHeader;

    @NonNull
    public final TextView headerHulpmiddelen;

    @NonNull
    public final TextView headerMeetingpoint;

    @NonNull
    public final TextView hulpmiddelen;

    @NonNull
    public final ImageView iconCheck;

    @NonNull
    public final TextView labelBoekingsnummer;

    @NonNull
    public final TextView meetingPoint;

    @NonNull
    public final ComposeView meetingPointTimeBefore;

    @NonNull
    public final MaterialButton pasButtonBekijken;

    @NonNull
    public final MaterialButton pasButtonClose;

    /**
     * Not a separate child: bind fills this with the root view itself, so it and getRoot refer to
     * one RelativeLayout.
     */
    @NonNull
    public final RelativeLayout pasLayout;

    @NonNull
    public final TextView stationArrival;

    @NonNull
    public final TextView stationDeparture;

    /**
     * Private so instances come only from bind, which has already checked that none of these
     * arguments is null.
     */
    private TravelAssistanceBookingConfirmationheaderViewBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView assistentieGeboektTekst, @NonNull TextView booingId,
            @NonNull FrameLayout circle, @NonNull FrameLayout circle2, @NonNull TextView datum,
            @NonNull TextView datumHeader, @NonNull TextView headerHulpmiddelen,
            @NonNull TextView headerMeetingpoint, @NonNull TextView hulpmiddelen,
            @NonNull ImageView iconCheck, @NonNull TextView labelBoekingsnummer,
            @NonNull TextView meetingPoint, @NonNull ComposeView meetingPointTimeBefore,
            @NonNull MaterialButton pasButtonBekijken, @NonNull MaterialButton pasButtonClose,
            @NonNull RelativeLayout pasLayout, @NonNull TextView stationArrival,
            @NonNull TextView stationDeparture) {
        this.rootView = rootView;
        this.assistentieGeboektTekst = assistentieGeboektTekst;
        this.booingId = booingId;
        this.circle = circle;
        this.circle2 = circle2;
        this.datum = datum;
        this.datumHeader = datumHeader;
        this.headerHulpmiddelen = headerHulpmiddelen;
        this.headerMeetingpoint = headerMeetingpoint;
        this.hulpmiddelen = hulpmiddelen;
        this.iconCheck = iconCheck;
        this.labelBoekingsnummer = labelBoekingsnummer;
        this.meetingPoint = meetingPoint;
        this.meetingPointTimeBefore = meetingPointTimeBefore;
        this.pasButtonBekijken = pasButtonBekijken;
        this.pasButtonClose = pasButtonClose;
        this.pasLayout = pasLayout;
        this.stationArrival = stationArrival;
        this.stationDeparture = stationDeparture;
    }

    /**
     * Returns the object stored at construction; no lookup happens here.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached to one.
     */
    @NonNull
    public static TravelAssistanceBookingConfirmationheaderViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing true for attachToParent needs a non-null parent, because the parent is then used to
     * add the root.
     */
    @NonNull
    public static TravelAssistanceBookingConfirmationheaderViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false passed here keeps the inflater from attaching the root itself, while a
        // non-null parent still supplies layout params; attaching is done by hand below so that
        // bind receives the layout's own root rather than the parent, which the inflater would
        // return if it attached.
        View root = inflater.inflate(R.layout.travel_assistance_booking_confirmationheader_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TravelAssistanceBookingConfirmationheaderViewBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; each step sets it before its lookup, so after a break it
        // names the view that was not found.
        int id;
        // Labeled block: any missing view breaks out to the error code after it, and only a full
        // run of successful lookups reaches the return inside.
        missingId: {
            id = R.id.assistentieGeboektTekst;
            TextView assistentieGeboektTekst = ViewBindings.findChildViewById(rootView, id);
            if (assistentieGeboektTekst == null) {
                break missingId;
            }

            id = R.id.booingId;
            TextView booingId = ViewBindings.findChildViewById(rootView, id);
            if (booingId == null) {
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

            id = R.id.labelBoekingsnummer;
            TextView labelBoekingsnummer = ViewBindings.findChildViewById(rootView, id);
            if (labelBoekingsnummer == null) {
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

            id = R.id.pas_button_bekijken;
            MaterialButton pasButtonBekijken = ViewBindings.findChildViewById(rootView, id);
            if (pasButtonBekijken == null) {
                break missingId;
            }

            id = R.id.pas_button_close;
            MaterialButton pasButtonClose = ViewBindings.findChildViewById(rootView, id);
            if (pasButtonClose == null) {
                break missingId;
            }

            // pasLayout is taken from the root rather than looked up, so it needs no id check; the
            // cast throws ClassCastException if the root is not a RelativeLayout.
            RelativeLayout pasLayout = (RelativeLayout) rootView;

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

            // Reached only when all lookups succeeded; the same cast on the root supplies
            // rootView.
            return new TravelAssistanceBookingConfirmationheaderViewBinding((RelativeLayout) rootView,
                    assistentieGeboektTekst, booingId, circle, circle2, datum, datumHeader,
                    headerHulpmiddelen, headerMeetingpoint, hulpmiddelen, iconCheck,
                    labelBoekingsnummer, meetingPoint, meetingPointTimeBefore, pasButtonBekijken,
                    pasButtonClose, pasLayout, stationArrival, stationDeparture);
        }
        // Lookups run in declaration order, so if both datum and hulpmiddelen were absent, id
        // would still be R.id.datum when the block is left and only datum is reported.
        String missingId = rootView.getResources().getResourceName(id);
        // The full resource name of the missing id is appended to the fixed message and thrown as
        // a NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
