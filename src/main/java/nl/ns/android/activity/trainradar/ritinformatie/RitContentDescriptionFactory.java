/*
 * Builds the spoken accessibility text for one stop of a train route. The text is the station name
 * followed by arrival time, arrival delay, departure time and departure delay, each part preceded
 * by a single space. A time part is added only when that time is present, and a delay part only
 * when its minutes are above zero. Times use the TIME_FORMAT pattern, and delays are a plural
 * minutes string wrapped in the delay resource.
 */
package nl.ns.android.activity.trainradar.ritinformatie;

import android.content.Context;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.serviceinfo.Stop;

public final class RitContentDescriptionFactory {

    /**
     * The pattern is passed to the format call of both the arrival and the departure date-time.
     */
    private static final String TIME_FORMAT = "hh:mm";

    public static String createContentDescription(Context context, Stop trainRoutePart, String stationName) {
        StringBuilder contentDescription = new StringBuilder(stationName);
        // With station "Utrecht", an arrival time, an arrival delay of 3 and nothing else, the
        // result is "Utrecht", a space, the arrival text, a space, then the delay text holding the
        // plural string for 3.
        if (trainRoutePart.getArrivalDateTime().isPresent()) {
            contentDescription.append(" ");
            String arrivalTijdString = context.getString(R.string.vehicle_details_arrival_accessibility,
                    trainRoutePart.getArrivalDateTime().get().format(TIME_FORMAT));
            contentDescription.append(arrivalTijdString);
        }
        // The first delay read here comes from getArrivalTimeDelay, and the one further down
        // from getDepartureTimeDelay, matching the variable names. Zero or negative delays add
        // nothing.
        int delayArrivalMinutes = trainRoutePart.getArrivalTimeDelay();
        if (delayArrivalMinutes > 0) {
            contentDescription.append(" ");
            // The count is passed twice: once to choose the plural form and once as the format
            // argument that fills in the number.
            String quantityString = (context.getResources()
                    .getQuantityString(R.plurals.minutes, delayArrivalMinutes, delayArrivalMinutes));
            String textDelay = context.getString(R.string.vehicle_details_delay_accessibility, quantityString);
            contentDescription.append(textDelay);
        }
        // Vertrek tijd
        if (trainRoutePart.getDepartureDateTime().isPresent()) {
            contentDescription.append(" ");
            String vertrekTijdString = context.getString(R.string.vehicle_details_departure_accessibility,
                    trainRoutePart.getDepartureDateTime().get().format(TIME_FORMAT));
            contentDescription.append(vertrekTijdString);
        }
        // Vertragingstijd
        int delayDepartureMinutes = trainRoutePart.getDepartureTimeDelay();
        if (delayDepartureMinutes > 0) {
            contentDescription.append(" ");
            String quantityString = (context.getResources()
                    .getQuantityString(R.plurals.minutes, delayDepartureMinutes, delayDepartureMinutes));
            String textDelay = context.getString(R.string.vehicle_details_delay_accessibility, quantityString);
            contentDescription.append(textDelay);
        }
        return contentDescription.toString();
    }

}
