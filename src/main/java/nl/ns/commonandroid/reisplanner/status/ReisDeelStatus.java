/*
 * Parses a status code for one trip leg into a constant by matching the exact constant name.
 */
package nl.ns.commonandroid.reisplanner.status;

import android.util.Log;

/**
 * Mogelijke status van een reisdeel.
 */
public enum ReisDeelStatus {

	AS_SCHEDULED,

	/** Een reisdeel is gecanceld. */
	LEG_CANCELLED,

	LEG_SCHEDULE_CHANGED,

	LEG_CHANGE_NOT_POSSIBLE,

	LEG_DELAYED,

	LEG_NEW;

	private static final String TAG = ReisDeelStatus.class.getSimpleName();

	public static ReisDeelStatus create(String code) {
		try {
            // Matching is case-sensitive, so "Delayed" is unknown: it is logged at debug level and
            // gives null, which callers must check.
            return valueOf(code);
        } catch (IllegalArgumentException iae) {
            Log.d(TAG, code + " could not be mapped.");
            return null;
        }
    }
}
