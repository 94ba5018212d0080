/*
 * A serializable, Gson-mapped trip record that holds its stops, a feature collection and plain
 * trip fields such as id, short name, headsign, route and access flags. Stops can only be appended
 * through addStops and are looked up by type with findStop. The getters return the stop list and
 * feature collection themselves, not copies, so callers share and can change them.
 */
package nl.ns.android.domein.btm;

import com.google.gson.annotations.SerializedName;

import java.util.Optional;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nl.ns.component.common.util.ListUtils;
import nl.ns.framework.json.JsonClass;
import nl.ns.lib.departures.domain.btm.BtmStop;
import nl.ns.lib.departures.domain.btm.BtmStopType;
import nl.ns.lib.traindetails.data.model.feature.FeatureCollection;

@JsonClass
public final class BtmTrip implements Serializable {
    private static final long serialVersionUID = -6745918751672500945L;

    /**
     * Gson fills this from the JSON key viewRitStops. The initializer gives an empty list when
     * that key is absent.
     */
    @SerializedName("viewRitStops")
    private final List<BtmStop> stops = new ArrayList<>();

    private final FeatureCollection featureCollection = new FeatureCollection();

    private String realtimeTripId;
    private String tripShortName;
    private String tripHeadsign;
    private boolean bikesAllowed;
    private boolean wheelchairAccessible;
    private String routeId;

    /**
     * A null argument is ignored. Otherwise the stops are appended after any existing ones, and
     * duplicates are kept.
     */
    public void addStops(final List<BtmStop> stops) {
        if (stops != null) {
            this.stops.addAll(stops);
        }
    }

    /**
     * Compares stop types with == and goes through ListUtils.firstOrEmpty, so callers get an
     * Optional for a trip without such a stop.
     */
    public Optional<BtmStop> findStop(BtmStopType btmStopType) {
        return ListUtils.firstOrEmpty(stops, stop -> stop.getStopType() == btmStopType);
    }

    public FeatureCollection getFeatureCollection() {
        return featureCollection;
    }

    public String getRealtimeTripId() {
        return realtimeTripId;
    }

    public String getRouteId() {
        return routeId;
    }

    public List<BtmStop> getStops() {
        return stops;
    }

    public String getTripHeadsign() {
        return tripHeadsign;
    }

    public String getTripShortName() {
        return tripShortName;
    }

    public boolean isBikesAllowed() {
        return bikesAllowed;
    }

    public boolean isWheelchairAccessible() {
        return wheelchairAccessible;
    }
}
