/*
 * Replaces the inactive-stop marker of BtmStopMarkerIconProvider with the active drawables, so
 * every stop looks active; BtmJourneyView installs it before loading a trip from a departure time.
 */
package nl.ns.android.activity.publictransport.rit;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.BitmapDescriptor;

import nl.ns.android.activity.spoorkaart.util.MarkerUtil;
import nl.ns.android.util.location.map.markers.stop.BtmStopMarkerIconProvider;
import nl.ns.lib.departures.domain.btm.BtmStopType;
import nl.ns.spaghetti.R;

public class IrrelevantIsActiveStopMarkerProvider extends BtmStopMarkerIconProvider {

    @Override
    protected BitmapDescriptor getInactiveStoparker(Context context, BtmStopType type, int numberOfStops) {
        // The size depends only on the stop count, e.g. 12 stops get the regular marker and 11 the
        // small one.
        if (numberOfStops >= 12) {
            return MarkerUtil.getMarkerIconFromDrawable(ContextCompat.getDrawable(context, R.drawable.ov_stop_marker_active_regular));
        } else {
            return MarkerUtil.getMarkerIconFromDrawable(ContextCompat.getDrawable(context, R.drawable.ov_stop_marker_active_small));
        }
    }
}
