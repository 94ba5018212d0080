/*
 * One row of the personal-assistance booking overview. The constructor inflates the layout and
 * caches its child views. update then fills the date, the departure and arrival times and the
 * station names from a booking, shows the separator if asked, and greys out a cancelled booking
 * while showing its status label. Tapping the row posts a sticky PasBookingSelectedEvent that
 * carries the booking, then starts PasBookingDetailActivity. update sets every field, visibility
 * and the click listener each time, so the same view can be rebound to another booking.
 */
package nl.ns.android.activity.personalassistance.overview;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.util.Locale;

import nl.ns.android.activity.R;
import nl.ns.android.activity.personalassistance.detail.PasBookingDetailActivity;
import nl.ns.android.activity.personalassistance.detail.PasBookingSelectedEvent;
import nl.ns.android.activity.personalassistance.domain.PersonalAssistanceBooking;
import nl.ns.commonandroid.customviews.ArrowView;
import nl.ns.commonandroid.customviews.TextViewExtended;
import nl.ns.commonandroid.util.StringUtil;
import nl.ns.commonandroid.util.SuperAndroidQuery;

public class PasBookingOverviewBookingView extends FrameLayout {

    private static final String TAG = PasBookingOverviewBookingView.class.getSimpleName();

    private SuperAndroidQuery saq;

    private TextViewExtended date;
    private TextViewExtended fromStation;
    private TextViewExtended fromTime;
    private TextViewExtended toTime;
    private TextViewExtended toStation;
    private TextViewExtended status;

    private ArrowView arrowView;

    private View separatorText;

    public PasBookingOverviewBookingView(final Context context) {
        super(context);
        initLayout(context);
    }

    /**
     * The event is posted as sticky before the activity starts, so EventBus keeps it and the
     * detail activity can still receive the booking once it registers, after this call returns.
     */
    private void openBookingDetail(final PersonalAssistanceBooking booking, final View v) {

        EventBus.getDefault().postSticky(new PasBookingSelectedEvent(booking, PasBookingSelectedEvent.Origin.BOOKING_OVERVIEW));
        getContext().startActivity(new Intent(getContext(), PasBookingDetailActivity.class));
    }

    /**
     * Inflates into this view, which acts as the parent, and caches each child once; update
     * dereferences these fields, so this must run first, which both constructors ensure.
     */
    private void initLayout(final Context context) {
        saq = new SuperAndroidQuery(View.inflate(context, R.layout.view_personalassistance_overview_booking, this));

        date = saq.id(R.id.date).getView(TextViewExtended.class);
        fromTime = saq.id(R.id.fromTime).getView(TextViewExtended.class);
        fromStation = saq.id(R.id.fromStation).getView(TextViewExtended.class);
        toTime = saq.id(R.id.toTime).getView(TextViewExtended.class);
        toStation = saq.id(R.id.toStation).getView(TextViewExtended.class);
        status = saq.id(R.id.status).getView(TextViewExtended.class);
        separatorText = saq.id(R.id.separatorText).getView();

        arrowView = saq.id(R.id.arrow).getView(ArrowView.class);
    }

    /**
     * Cancelled bookings get the secondary grey and all others the blue; update applies this to
     * each of the five text fields.
     */
    private void setColor(final PersonalAssistanceBooking booking, final TextView tv) {
        if (booking.isCancelled()) {
            tv.setTextColor(getResources().getColor(R.color.grey_secondary));
        } else {
            tv.setTextColor(getResources().getColor(R.color.ns_blauw));
        }
    }

    void update(final PersonalAssistanceBooking booking, final boolean showSeparator) {

        // Builds the localized date, the pas_at string and the departure time, separated by single
        // spaces, then uppercases the first character of the result. The departure time is
        // formatted here and again for fromTime.
        date.setText(StringUtil.upperCaseFirstCharacter(booking.getDepartureDateTime().format("DD MMMM YYYY", Locale.getDefault())
                                                                         +
                                                                         " "
                                                                         +
                                                                         getContext().getString(R.string.pas_at)
                                                                         +
                                                                         " "
                                                                         +
                                                                         booking.getDepartureDateTime().format("hh:mm", Locale.getDefault())));

        fromTime.setText(booking.getDepartureDateTime().format("hh:mm", Locale.getDefault()));
        // replace removes every "Station " occurrence, so "Station Utrecht" shows as "Utrecht".
        fromStation.setText(booking.getDepartureStation().replace("Station ", ""));

        // The spoken description reads the texts just set, so it must come after both setText
        // calls above.
        fromTime.setContentDescription(getResources().getString(R.string.reisadvies_vertrek_voortraject_blind,
                                                               fromTime.getText(),
                                                               fromStation.getText()));

        // A booking may have no arrival time; the text is cleared explicitly so a rebound view
        // does not keep the previous booking's time.
        if (booking.getArrivalDateTime() != null) {
            toTime.setText(booking.getArrivalDateTime().format("hh:mm", Locale.getDefault()));
        } else {
            toTime.setText("");
        }
        toStation.setText(booking.getArrivalStation().replace("Station ", ""));

        // As with the departure, this reads toTime and toStation after they are set.
        toTime.setContentDescription(getResources().getString(R.string.reisadvies_aankomst_natraject_blind,
                                                              toTime.getText(),
                                                              toStation.getText()));

        separatorText.setVisibility(showSeparator ? View.VISIBLE : View.GONE);

        // The arrow uses the lighter blue, unlike the text, and the same grey as the text when the
        // booking is cancelled.
        arrowView.setArrowColor(getResources().getColor(booking.isCancelled() ? R.color.grey_secondary : R.color.ns_lichtblauw));

        status.setVisibility(booking.isCancelled() ? View.VISIBLE : View.GONE);

        setColor(booking, date);
        setColor(booking, fromTime);
        setColor(booking, fromStation);
        setColor(booking, toTime);
        setColor(booking, toStation);

        // The listener is replaced on each update so a tap always opens the booking bound last.
        this.setOnClickListener(view -> openBookingDetail(booking, view));
    }
}
