/*
 * Turns one cursor row into a Traject. Column 1 holds the trip JSON, which is read with the
 * repository's Gson into a TrajectDTO and converted using the station lookup, and column 0 holds
 * the row id. Origin, destination and via are then replaced by the matching station from the
 * location list given at construction. Where no station in that list matches, the value decoded
 * from the JSON is kept.
 */
package nl.ns.android.trajectbewaking.database;

import android.database.Cursor;

import functions.ViaIdMapper;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.Traject;
import nl.ns.android.database.framework.database.RowMapper;
import nl.ns.lib.locations.stations.GetStationByCodeRx;
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation;
import nl.ns.lib.places.model.autocomplete.StationAutoCompleteLocation;

public class TrajectRowMapper implements RowMapper<Traject> {
    private final List locations;
    private final GetStationByCodeRx stationByCodeLookup;

    public TrajectRowMapper(List<AutoCompleteLocation> locations, GetStationByCodeRx stationByCodeLookup) {
        this.locations = locations;
        this.stationByCodeLookup = stationByCodeLookup;
    }

    /**
     * Does a linear scan and returns the first station whose id equals the given one, or null when
     * none does. Every element is cast to AutoCompleteLocation, so any other element type throws
     * ClassCastException.
     */
    private StationAutoCompleteLocation findStationById(Long id, List locations) {
        Iterator it = locations.iterator();

        while (it.hasNext()) {
            Object location = it.next();

            // The ids are compared by value.
            if (Objects.equals(((AutoCompleteLocation) location).getId(), id) && location instanceof StationAutoCompleteLocation) {
                return (StationAutoCompleteLocation) location;
            }
        }

        return null;
    }

    private void applyVia(Traject traject, Long id) {
        StationAutoCompleteLocation via = findStationById(id, locations);

        // When the via id has no matching saved station, the via decoded from the JSON stays in
        // place.
        if (via != null) {
            traject.setVia(via);
        }
    }

    @Override
    public Traject mapRow(Cursor cursor, int rowNumber) {
        String json = cursor.getString(1);

        TrajectDTO trajectDTO = TrajectenRepository.GSON.fromJson(json, TrajectDTO.class);

        Traject traject = trajectDTO.toTraject(this.stationByCodeLookup);
        // The id is set after the DTO conversion, so the database row id replaces any id that came
        // from the JSON.
        traject.setId(cursor.getLong(0));

        // Endpoints without an id are left exactly as they were deserialized.
        if (traject.getOrigin().getId() != null) {
            final StationAutoCompleteLocation origin = findStationById(traject.getOrigin().getId(), locations);
            if (origin != null) {
                traject.setOrigin(origin);
            }
        }

        if (traject.getDestination().getId() != null) {
            final StationAutoCompleteLocation destination = findStationById(traject.getDestination().getId(), locations);
            if (destination != null) {
                traject.setDestination(destination);
            }
        }

        // This step runs only when a via is present and the mapper turns it into an id; an empty
        // Optional at either point skips it.
        traject.getVia()
                .map(new ViaIdMapper())
                .ifPresent(id -> applyVia(traject, id));

        return traject;
    }
}
