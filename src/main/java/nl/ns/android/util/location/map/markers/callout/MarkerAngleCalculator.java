/*
 * Turns a stop and its neighbouring stops into one direction angle in degrees, for choosing a
 * callout shape. bearing gives the great-circle direction from one point to another.
 * calculateAngle bisects the bearings to both neighbours, or uses the single bearing when only one
 * neighbour exists.
 */
package nl.ns.android.util.location.map.markers.callout;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;

public class MarkerAngleCalculator {

    public static final double ANGLE_POSITIVE_LIMIT = 180.0;
    public static final double ANGLE_NEGATIVE_LIMIT = -180.0;

    private MarkerAngleCalculator() {
        // prevent instantiation
    }

    /**
     * Returns the initial bearing in degrees in [-180, 180], with 0 meaning north and positive
     * values clockwise, through the atan2 form of the great-circle formula.
     */
    public static double bearing(@NonNull LatLng start, @NonNull LatLng end) {
        double lat1 = Math.PI / 180 * start.latitude;
        double lat2 = Math.PI / 180 * end.latitude;
        double lon1 = Math.PI / 180 * start.longitude;
        double lon2 = Math.PI / 180 * end.longitude;

        // Compute the bearing from the start point to the end point.
        double y = Math.sin(lon2 - lon1) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1)
                * Math.cos(lat2) * Math.cos(lon2 - lon1);
        double bearing = Math.atan2(y, x);
        bearing = ((bearing * 180) / Math.PI);
        return bearing;
    }

    public static int calculateAngle(LatLng previousStop, @NonNull LatLng middlePoint, LatLng nextStop) {
        // With no neighbours there is no direction, so 0 is used.
        if (previousStop == null && nextStop == null) {
            return 0;
        }

        double angle;
        if (previousStop == null) {
            angle = bearing(middlePoint, nextStop);
        } else if (nextStop == null) {
            angle = bearing(middlePoint, previousStop);
        } else {
            double bearingPrevious = bearing(middlePoint, previousStop);
            double bearingNext = bearing(middlePoint, nextStop);
            double max = Math.max(bearingPrevious, bearingNext);
            double min = Math.min(bearingPrevious, bearingNext);
            angle = min + ((max - min) / 2);
            // When the bearings are more than 180 apart, the plain midpoint lies on the far side
            // and is flipped; e.g. -170 and 170 give a midpoint of 0, which becomes -180.
            if (max - min > MarkerAngleCalculator.ANGLE_POSITIVE_LIMIT) {
                if (angle < 0) {
                    angle = angle + MarkerAngleCalculator.ANGLE_POSITIVE_LIMIT;
                } else {
                    angle = angle - MarkerAngleCalculator.ANGLE_POSITIVE_LIMIT;
                }
            }
        }
        // The cast truncates toward zero, e.g. 44.9 becomes 44 and -44.9 becomes -44.
        return (int) angle;
    }
}
