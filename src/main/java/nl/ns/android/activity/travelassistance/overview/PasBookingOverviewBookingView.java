/*
 * Renders one booking row in the assistance overview: a date line, departure and arrival times
 * with stations, an optional separator and a status label. update does all binding and runs on
 * each bind, setting every field every time, so a recycled view shows a new booking with nothing
 * left over. Cancelled bookings get muted text and a cancelled label; bookings whose arrival has
 * passed get a completed label. Tapping the row posts a sticky selection event and opens the
 * detail screen for that booking.
 */
package nl.ns.android.activity.travelassistance.overview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import de.greenrobot.event.EventBus;

import hirondelle.date4j.DateTime;

import java.util.Locale;
import java.util.TimeZone;

import nl.ns.android.activity.travelassistance.detail.TravelAssistanceBookingDetailActivity;
import nl.ns.android.activity.travelassistance.detail.TravelAssistanceBookingSelectedEvent;
import nl.ns.android.activity.travelassistance.domain.PersonalAssistanceBookingSummary;
import nl.ns.component.common.legacy.ui.util.StringUtil;
import nl.ns.framework.localization.content.legacy.R;
import nl.ns.spaghetti.databinding.ViewPersonalassistanceOverviewBookingBinding;

public class PasBookingOverviewBookingView extends FrameLayout {

    /**
     * date4j pattern: hh is the two-digit hour and mm the minutes.
     */
    private static final String FORMAT_TIME = "hh:mm";
    private static final String PLACEHOLDER_UNKNOWN_TIME = "--:--";
    /**
     * date4j pattern: two-digit day, full month name in the given locale, four-digit year.
     */
    private static final String FORMAT_DATE = "DD MMMM YYYY";

    private final ViewPersonalassistanceOverviewBookingBinding binding;

    public PasBookingOverviewBookingView(Context context) {
        super(context);
        binding = ViewPersonalassistanceOverviewBookingBinding.inflate(LayoutInflater.from(context), this, true);
    }

    private String formatDate(PersonalAssistanceBookingSummary booking) {
        DateTime departureDateTime = booking.getDepartureDateTime();
        // Without a departure time the date line is left empty.
        if (departureDateTime == null) {
            return "";
        }

        String formattedDate = departureDateTime.format(FORMAT_DATE, Locale.getDefault());
        // Joins the date, the localized pas_at word and the time, separated by single spaces.
        formattedDate += " " + getContext().getString(R.string.pas_at) + " ";
        formattedDate += departureDateTime.format(FORMAT_TIME, Locale.getDefault());

        return StringUtil.upperCaseFirstCharacter(formattedDate);
    }

    private void setColor(PersonalAssistanceBookingSummary booking, TextView textView) {
        int color = nl.ns.nessie.components.R.color.TextDefault;
        if (booking.getCancelled()) {
            color = nl.ns.nessie.components.R.color.TextGhost;
        }
        textView.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    private void updateStatus(boolean isArrivedInPast, boolean isCancelled) {
        // The status shows when the trip has arrived or is cancelled; when both hold, cancelled
        // decides both the text and the color.
        boolean visible = isArrivedInPast || isCancelled;
        binding.status.setVisibility(visible ? VISIBLE : GONE);
        // Text and color are set even while hidden, so a recycled view never keeps another
        // booking's values.
        binding.status.setText(isCancelled ? nl.ns.framework.localization.content.R.string.travel_assistance_journey_cancelled : nl.ns.framework.localization.content.R.string.travel_assistance_journey_completed);
        int color = isCancelled ? nl.ns.nessie.components.R.color.TextAlert : nl.ns.nessie.components.R.color.TextSuccess;
        binding.status.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    void update(PersonalAssistanceBookingSummary booking, boolean showSeparator) {
        binding.date.setText(formatDate(booking));

        if (booking.getDepartureDateTime() != null) {
            binding.fromTime.setText(booking.getDepartureDateTime().format(FORMAT_TIME, Locale.getDefault()));
        } else {
            binding.fromTime.setText(PLACEHOLDER_UNKNOWN_TIME);
        }

        binding.fromStation.setText(booking.getDepartureStation());
        // Reads back the TextViews just set, so the description holds the placeholder when the
        // time is missing; setText must come first.
        binding.fromTime.setContentDescription(getResources().getString(R.string.reisadvies_vertrek_voortraject_blind,
                binding.fromTime.getText(),
                binding.fromStation.getText()));

        if (booking.getArrivalDateTime() != null) {
            binding.toTime.setText(booking.getArrivalDateTime().format(FORMAT_TIME, Locale.getDefault()));
        } else {
            binding.toTime.setText(PLACEHOLDER_UNKNOWN_TIME);
        }

        binding.toStation.setText(booking.getArrivalStation());
        binding.toTime.setContentDescription(getResources().getString(R.string.reisadvies_aankomst_natraject_blind,
                binding.toTime.getText(),
                binding.toStation.getText()));

        binding.separatorText.setVisibility(showSeparator ? VISIBLE : GONE);

        DateTime arrivalTime = booking.getArrivalDateTime();
        // A missing arrival time counts as not arrived, so no completed label is shown.
        updateStatus(arrivalTime != null && arrivalTime.isInThePast(TimeZone.getDefault()), booking.getCancelled());

        setColor(booking, binding.date);
        setColor(booking, binding.fromTime);
        setColor(booking, binding.fromStation);
        setColor(booking, binding.toTime);
        setColor(booking, binding.toStation);

        // The listener is replaced on every bind and captures this booking, so a recycled view
        // opens the booking it currently shows.
        setOnClickListener((v) -> {
            // postSticky keeps the event held in EventBus, so a subscriber that registers after
            // this post still receives it; it is posted before the detail screen is opened.
            EventBus.getDefault().postSticky(new TravelAssistanceBookingSelectedEvent(booking.getBookingId(), TravelAssistanceBookingSelectedEvent.Origin.BOOKING_OVERVIEW));
            TravelAssistanceBookingDetailActivity.Companion.navigateTo(getContext(), booking.getBookingId());
        });
    }
}
