/*
 * LatLng constants: a north-east and a south-west corner of a box, with the STATION_UTRECHT point
 * lying between them.
 */
package nl.ns.commonandroid.util;

import com.google.android.gms.maps.model.LatLng;

/**
 * Nederlandcentric magic numbers.
 */
public class Locations {

    public static final LatLng NEDERLAND_RECHTSBOVEN = new LatLng(53.800000, 9.033333);
    public static final LatLng NEDERLAND_LINKSONDER = new LatLng(50.17923, 1.493434);
    public static final LatLng STATION_UTRECHT = new LatLng(52.089321, 5.110169);
}
