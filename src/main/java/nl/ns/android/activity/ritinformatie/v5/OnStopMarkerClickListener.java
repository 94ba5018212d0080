/*
 * Bridges map marker taps to the event bus. The listener looks up the tapped marker's id in a map
 * supplied by its creator and posts an event carrying the matching BTM stop.
 */
package nl.ns.android.activity.ritinformatie.v5;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import de.greenrobot.event.EventBus;

import java.util.Map;

import nl.ns.lib.departures.domain.btm.BtmStop;

public class OnStopMarkerClickListener implements GoogleMap.OnMarkerClickListener {

    private final Map<String, BtmStop> markerToStop;

    public OnStopMarkerClickListener(final Map<String, BtmStop> markerToStop) {
        this.markerToStop = markerToStop;
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        // A marker whose id is not in the map produces an event with a null stop, so subscribers
        // must handle null.
        EventBus.getDefault().post(new OnStopMarkerClickedEvent(markerToStop.get(marker.getId())));
        return false; // continue with default behavior (move map to marker etc)
    }

    public static class OnStopMarkerClickedEvent {
        private final BtmStop stop;

        public OnStopMarkerClickedEvent(final BtmStop btmStop) {
            stop = btmStop;
        }

        public BtmStop getStop() {
            return stop;
        }
    }

}
