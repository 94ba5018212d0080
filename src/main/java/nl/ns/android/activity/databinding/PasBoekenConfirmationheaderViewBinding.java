/*
 * Binds the booking confirmation header layout, whose root must be a RelativeLayout, to seventeen
 * typed fields: text views, two FrameLayout circles, an ImageView, two ButtonExtended buttons and
 * pasLayout. bind fetches sixteen children by id in field order and takes pasLayout from the root
 * itself, so pasLayout and getRoot return the same object. Both inflate overloads create the
 * layout detached, attach it only on request and then bind the new root, so instances exist only
 * through bind.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.ButtonExtended;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class PasBoekenConfirmationheaderViewBinding implements ViewBinding {
    /**
     * This is the same object as pasLayout; both are set from the rootView passed to bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextViewExtended assistentieGeboektTekst;

    /**
     * Filled from R.id.booingId, a different id constant from the bookingId that
     * PasBoekenHeaderViewBinding reads.
     */
    @NonNull
    public final TextViewExtended booingId;

    @NonNull
    public final FrameLayout circle;

    @NonNull
    public final FrameLayout circle2;

    @NonNull
    public final TextViewExtended datum;

    @NonNull
    public final TextViewExtended datumHeader;

    @NonNull
    public final TextViewExtended headerHulpmiddelen;

    @NonNull
    public final TextViewExtended headerMeetingpoint;

    @NonNull
    public final TextViewExtended hulpmiddelen;

    /**
     * Field names are camel case while some ids are snake case: iconCheck comes from
     * R.id.icon_check, so search the layout by the id, not by the field name.
     */
    @NonNull
    public final ImageView iconCheck;

    @NonNull
    public final TextViewExtended labelBoekingsnummer;

    @NonNull
    public final TextViewExtended meetingpoint;

    @NonNull
    public final ButtonExtended pasButtonBekijken;

    @NonNull
    public final ButtonExtended pasButtonClose;

    /**
     * Not looked up by id: bind casts the root into this field, so no lookup can fail for it and
     * it is always identical to getRoot().
     */
    @NonNull
    public final RelativeLayout pasLayout;

    @NonNull
    public final TextViewExtended stationArrival;

    @NonNull
    public final TextViewExtended stationDeparture;

    /**
     * Private, so the non-null guarantee on every field rests on the checks bind makes before this
     * call.
     */
    private PasBoekenConfirmationheaderViewBinding(@NonNull RelativeLayout rootView,
            @NonNull TextViewExtended assistentieGeboektTekst,
            @NonNull TextViewExtended booingId, @NonNull FrameLayout circle,
            @NonNull FrameLayout circle2, @NonNull TextViewExtended datum,
            @NonNull TextViewExtended datumHeader, @NonNull TextViewExtended headerHulpmiddelen,
            @NonNull TextViewExtended headerMeetingpoint, @NonNull TextViewExtended hulpmiddelen,
            @NonNull ImageView iconCheck, @NonNull TextViewExtended labelBoekingsnummer,
            @NonNull TextViewExtended meetingpoint, @NonNull ButtonExtended pasButtonBekijken,
            @NonNull ButtonExtended pasButtonClose, @NonNull RelativeLayout pasLayout,
            @NonNull TextViewExtended stationArrival, @NonNull TextViewExtended stationDeparture) {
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
        this.meetingpoint = meetingpoint;
        this.pasButtonBekijken = pasButtonBekijken;
        this.pasButtonClose = pasButtonClose;
        this.pasLayout = pasLayout;
        this.stationArrival = stationArrival;
        this.stationDeparture = stationDeparture;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups go in declaration order from assistentieGeboektTekst to station_departure; when
     * several views are missing only the first is named, so fixing one may reveal the next on a
     * later run.
     */
    @NonNull
    public static PasBoekenConfirmationheaderViewBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.assistentieGeboektTekst;
            TextViewExtended assistentieGeboektTekst = rootView.findViewById(id);
            if (assistentieGeboektTekst == null) {
                break missingId;
            }

            id = R.id.booingId;
            TextViewExtended booingId = rootView.findViewById(id);
            if (booingId == null) {
                break missingId;
            }

            id = R.id.circle;
            FrameLayout circle = rootView.findViewById(id);
            if (circle == null) {
                break missingId;
            }

            id = R.id.circle2;
            FrameLayout circle2 = rootView.findViewById(id);
            if (circle2 == null) {
                break missingId;
            }

            id = R.id.datum;
            TextViewExtended datum = rootView.findViewById(id);
            if (datum == null) {
                break missingId;
            }

            id = R.id.datumHeader;
            TextViewExtended datumHeader = rootView.findViewById(id);
            if (datumHeader == null) {
                break missingId;
            }

            id = R.id.headerHulpmiddelen;
            TextViewExtended headerHulpmiddelen = rootView.findViewById(id);
            if (headerHulpmiddelen == null) {
                break missingId;
            }

            id = R.id.headerMeetingpoint;
            TextViewExtended headerMeetingpoint = rootView.findViewById(id);
            if (headerMeetingpoint == null) {
                break missingId;
            }

            id = R.id.hulpmiddelen;
            TextViewExtended hulpmiddelen = rootView.findViewById(id);
            if (hulpmiddelen == null) {
                break missingId;
            }

            id = R.id.icon_check;
            ImageView iconCheck = rootView.findViewById(id);
            if (iconCheck == null) {
                break missingId;
            }

            id = R.id.labelBoekingsnummer;
            TextViewExtended labelBoekingsnummer = rootView.findViewById(id);
            if (labelBoekingsnummer == null) {
                break missingId;
            }

            id = R.id.meetingpoint;
            TextViewExtended meetingpoint = rootView.findViewById(id);
            if (meetingpoint == null) {
                break missingId;
            }

            id = R.id.pas_button_bekijken;
            ButtonExtended pasButtonBekijken = rootView.findViewById(id);
            if (pasButtonBekijken == null) {
                break missingId;
            }

            id = R.id.pas_button_close;
            ButtonExtended pasButtonClose = rootView.findViewById(id);
            if (pasButtonClose == null) {
                break missingId;
            }

            // The cast sits between pas_button_close and station_arrival: if the first fourteen
            // lookups pass but the root is not a RelativeLayout, a ClassCastException is thrown
            // here and the two station views are never checked.
            RelativeLayout pasLayout = (RelativeLayout) rootView;

            id = R.id.station_arrival;
            TextViewExtended stationArrival = rootView.findViewById(id);
            if (stationArrival == null) {
                break missingId;
            }

            id = R.id.station_departure;
            TextViewExtended stationDeparture = rootView.findViewById(id);
            if (stationDeparture == null) {
                break missingId;
            }

            // Casting rootView again gives the same reference as pasLayout, which is passed in
            // both the root slot and the pasLayout slot.
            return new PasBoekenConfirmationheaderViewBinding((RelativeLayout) rootView,
                    assistentieGeboektTekst, booingId, circle, circle2, datum, datumHeader,
                    headerHulpmiddelen, headerMeetingpoint, hulpmiddelen, iconCheck,
                    labelBoekingsnummer, meetingpoint, pasButtonBekijken, pasButtonClose, pasLayout,
                    stationArrival, stationDeparture);
        }
        // getResourceName turns the int id into its package-qualified resource name, so a missing
        // icon_check is reported by that snake-case name rather than by the field name iconCheck.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PasBoekenConfirmationheaderViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: with no parent, the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PasBoekenConfirmationheaderViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the layout's own RelativeLayout as the returned view; a parent, if
        // given, only lends layout params for it.
        View root = inflater.inflate(R.layout.pas_boeken_confirmationheader_view, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, which then requires a non-null parent. The
            // view is added after inflating and before binding, so if bind throws, the view is
            // already in the parent.
            parent.addView(root);
        }
        return bind(root);
    }
}
