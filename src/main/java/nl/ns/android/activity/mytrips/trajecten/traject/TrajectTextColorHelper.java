/*
 * Maps a ReisMogelijkheid to the text color for route labels: the vervallen color when the trip
 * vervalt(), otherwise ns_blauw.
 */
package nl.ns.android.activity.mytrips.trajecten.traject;

import android.content.Context;

import androidx.core.content.ContextCompat;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.reisplanner.ReisMogelijkheid;

public final class TrajectTextColorHelper {

    public static int getTextColor(Context context, ReisMogelijkheid reismogelijkheid) {
        // ContextCompat.getColor resolves the resource id against the given context.
        return ContextCompat.getColor(context, reismogelijkheid.vervalt() ? R.color.vervallenTextColor : R.color.ns_blauw);
    }
}
