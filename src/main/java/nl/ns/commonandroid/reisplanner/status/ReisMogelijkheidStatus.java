/*
 * Parses a status code for a travel option into a constant by matching the exact constant name.
 */
package nl.ns.commonandroid.reisplanner.status;

import android.util.Log;

/**
 * Mogelijke status van een reismogelijkheid.
 */
public enum ReisMogelijkheidStatus {

	AS_SCHEDULED,

	CHANGED,

	DELAYED,

	NEW,

	NOT_OPTIMAL,

	NOT_POSSIBLE,

	SCHEDULE_CHANGED;

	private static final String TAG = ReisMogelijkheidStatus.class.getSimpleName();

    public static ReisMogelijkheidStatus create(final String code) {
        try {
            // Matching is case-sensitive, so an unknown code such as "delayed" is logged and
            // returns null instead of throwing.
            return valueOf(code);
        } catch (IllegalArgumentException iae) {
            Log.d(TAG, code + " code could not be mapped.");
            return null;
        }
    }
}
