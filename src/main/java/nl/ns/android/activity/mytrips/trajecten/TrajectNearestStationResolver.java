/*
 * Finds the station nearest to the user once and sets it as the van of a Traject. resolve
 * registers this object on the default EventBus and starts a one-time accurate
 * NearestStationService. onEvent then receives the result, updates the traject, notifies the
 * listener and unregisters.
 */
package nl.ns.android.activity.mytrips.trajecten;

import android.content.Context;

import de.greenrobot.event.EventBus;

import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.Traject;
import nl.ns.android.domein.autocomplete.StationAutoCompleteAdapter;
import nl.ns.android.domein.autocomplete.Type;
import nl.ns.android.util.location.service.NearestStationEvent;
import nl.ns.android.util.location.service.NearestStationService;
import nl.ns.commonandroid.reisplanner.Station;
import nl.ns.component.legacy.commonandroid.util.Preconditions;

public final class TrajectNearestStationResolver {

    private final Traject traject;

    private final OnStationResolvedListener onStationResolvedListener;

    public TrajectNearestStationResolver(final Traject traject, final OnStationResolvedListener onStationResolvedListener) {
        this.traject = Preconditions.checkNotNull(traject, "traject is null.");
        this.onStationResolvedListener = Preconditions.checkNotNull(onStationResolvedListener, "onStationResolvedListener is null.");
    }

    public void onEvent(final NearestStationEvent nearestStationEvent) {
        // Uses the first station in the event. The traject is changed in place, and that same
        // instance is passed to the listener.
        final Station station = nearestStationEvent.getFirst().get();

        StationAutoCompleteAdapter stationAutoCompleteAdapter = new StationAutoCompleteAdapter(station);
        stationAutoCompleteAdapter.setType(Type.STATION_NEARBY);
        this.traject.setVan(stationAutoCompleteAdapter);

        onStationResolvedListener.onResolved(this.traject);

        // Unregistering after the first event keeps later nearest-station events from changing the
        // traject again.
        EventBus.getDefault().unregister(this);
    }

    public void resolve(final Context context) {
        Preconditions.checkNotNull(context, "context is null.");
        // Registration happens before the service starts, so the result event cannot arrive while
        // no one is listening.
        EventBus.getDefault().register(this);
        context.startService(NearestStationService.oneTimeOnly(context, NearestStationService.OneTimeQuality.ACCURATE, false));
    }

    public interface OnStationResolvedListener {

        void onResolved(Traject traject);
    }
}
