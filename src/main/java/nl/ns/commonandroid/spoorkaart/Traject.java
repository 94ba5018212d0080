/*
 * Pairs a map polyline with the names of the two stations it runs between. reverse swaps the
 * station names and flips the point order, so the route can be read from the other end.
 */
package nl.ns.commonandroid.spoorkaart;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.Collections;
import java.util.List;

/**
 * Hulpklasse
 */
public class Traject {
    private PolylineOptions polyline;
    private String stationA;
    private String stationB;

    public PolylineOptions getPolyline () {
        return polyline;
    }

    public String getStationA () {
        return stationA;
    }

    public String getStationB () {
        return stationB;
    }

    /**
     * Verwissel A en B. Keer de punten in de polyline om.
     */
    public void reverse () {

        final String stationATemp = stationA;

        stationA = stationB;
        stationB = stationATemp;

        // Collections.reverse rearranges the list that getPoints returns in place; no copy is made
        // here. The polyline must be set first, as must be true for toString.
        final List<LatLng> pointsum = this.polyline.getPoints ();
        Collections.reverse (pointsum);
    }

    public void setPolyline (final PolylineOptions polyline) {
        this.polyline = polyline;
    }

    public void setStationA (final String stationA) {
        this.stationA = stationA;
    }

    public void setStationB (final String stationB) {
        this.stationB = stationB;
    }

    @Override
    public String toString () {
        return "v:" + stationA + " a:" + stationB + " size:" + polyline.getPoints ().size ();
    }

}
