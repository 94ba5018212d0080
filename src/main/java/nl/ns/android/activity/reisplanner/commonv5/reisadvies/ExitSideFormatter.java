/*
 * Turns an optional exit side into a localized label. Left and right each get their own string. An
 * empty Optional, or any other enum value, falls through the switch to the unknown-side string.
 */
package nl.ns.android.activity.reisplanner.commonv5.reisadvies;

import android.content.Context;

import nl.ns.android.activity.R;
import nl.ns.android.service.backendapis.reisinfo.domain.ExitSide;
import nl.ns.commonandroid.util.Optional;

public class ExitSideFormatter {
    private final Context context;

    public ExitSideFormatter(Context context) {
        this.context = context;
    }

    public String format(Optional<ExitSide> exitSide) {
        if (exitSide.isPresent()) {
            switch (exitSide.get()) {
                case LEFT:
                    return context.getString(R.string.reisadvies_uitstapzijde_links);
                case RIGHT:
                    return context.getString(R.string.reisadvies_uitstapzijde_rechts);
            }
        }

        return context.getString(R.string.reisadvies_uitstapzijde_onbekend);
    }
}
