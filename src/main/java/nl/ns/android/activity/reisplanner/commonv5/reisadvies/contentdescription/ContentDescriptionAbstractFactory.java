/*
 * Base for the builders of spoken accessibility text in the trip advice. Each subclass turns a
 * leg, an optional previous leg and the travel request into one description string, and getTime
 * formats a time with an optional delay for them.
 */
package nl.ns.android.activity.reisplanner.commonv5.reisadvies.contentdescription;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hirondelle.date4j.DateTime;

import nl.ns.android.activity.R;
import nl.ns.android.service.backendapis.reisinfo.domain.Leg;
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;
import nl.ns.commonandroid.util.Optional;

/**
 * Factory class voor het genereren van de content description waarden voor de afzonderlijke onderdelen van het reisadvies.
 */
public abstract class ContentDescriptionAbstractFactory {

    /**
     * Geef de contentdescriptie voor het reisadvies.
     */
    public abstract String getContentDescription(Context context, Leg leg, Optional<Leg> previousLeg, TravelRequest travelRequest);

    /**
     * Formatter voor het bepalen de blinde tekst voor aankomst-/vertrektijden.
     */
    @NonNull
    protected String getTime(Context context, @Nullable DateTime dateTime, Optional<Integer> delayInMinutes) {
        // A null time starts the text empty, so a present delay then begins with a space.
        final StringBuilder time = new StringBuilder(dateTime != null ? dateTime.format("hh:mm") : "");
        if (delayInMinutes.isPresent()) {
            time.append(" ");
            final int minutesDelayed = delayInMinutes.get();
            int delayLabelId;
            // A delay of zero uses the plus label, like any later arrival.
            if (minutesDelayed >= 0) {
                delayLabelId = R.string.reisadvies_vertraging_plus;
            } else{
                delayLabelId = R.string.reisadvies_vertraging_min;
            }
            time.append(context.getString(delayLabelId));
            // For a delay of 3, the text becomes the time, a space, the plus label, the plural
            // minutes text for 3, a space, then the delay label.
            time.append(context.getResources().getQuantityString(R.plurals.minutes, delayInMinutes.get(), delayInMinutes.get()));
            time.append(" ").append(context.getString(R.string.reisadvies_vertraging_blind));
        }
        return time.toString();
    }
}
