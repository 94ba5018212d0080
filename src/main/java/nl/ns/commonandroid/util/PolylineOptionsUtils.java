package nl.ns.commonandroid.util;

import android.location.Location;
import androidx.annotation.Nullable;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper method to calculate center of a polyline.
 */
public class PolylineOptionsUtils {

    private static final String TAG = PolylineOptionsUtils.class.getSimpleName();

    /**
     * Returns the 'middle' point of all points in the PolylineOptions.
     * The two points around half of the total distance are looked up, and the middle of their latitude and longitude is returned.
     *
     * @param options The polyline to use to calculate the center point.
     * @return middle 'point'. returns <code>null</code> if options is null or it contains no points.
     */
    @Nullable
    public static LatLng getMiddleOfPolylineOptions(@Nullable PolylineOptions options) {
        LatLng result = null;
        if (null != options && null != options.getPoints() && options.getPoints().size() != 0) {
            if (options.getPoints().size() == 1) {
                result = options.getPoints().get(0);
            } else {

                List<LatLng> points = options.getPoints();

                // Each entry holds a point and the distance walked from the first point to it, so
                // the list is ordered by non-decreasing totalDistance.
                List<PointWithDistance> pwds = new ArrayList<>(points.size());
                PointWithDistance previousPwd = null;
                for (LatLng point : points) {
                    PointWithDistance pwd = new PointWithDistance();
                    pwd.point = point;
                    if (previousPwd == null) {
                        pwd.totalDistance = 0;
                    } else {
                        float[] calcResult = new float[3];
                        // distanceBetween writes the distance in meters into calcResult[0]; the
                        // array must have at least one element, and three leaves room for the
                        // bearings it may also write.
                        Location.distanceBetween(previousPwd.point.latitude, previousPwd.point.longitude, point.latitude, point.longitude, calcResult);
                        pwd.totalDistance = previousPwd.totalDistance + calcResult[0];
                    }
                    Log.d(TAG, "pwd: " + pwd);
                    pwds.add(pwd);
                    previousPwd = pwd;
                }

                // Last entry indicates the total distance.
                float totalDistance = previousPwd.totalDistance;
                float halfDistance = totalDistance / 2f;

                Log.d(TAG, "total distance= " + totalDistance + "   half= " + halfDistance);

                // From there, find the two points that are within the total half distance range.
                PointWithDistance halfWay1 = null;
                PointWithDistance halfWay2 = null;
                for (PointWithDistance pwd : pwds) {
                    // Strictly less than half keeps the first point (distance 0) in halfWay1
                    // whenever the total is positive; if every point coincides, half is 0 and
                    // halfWay1 is taken from halfWay2 after the loop.
                    if (pwd.totalDistance < halfDistance) {
                        halfWay1 = pwd;
                    } else {
                        // The first point at or past half always exists, because the last entry
                        // equals the total distance, which is at least half.
                        halfWay2 = pwd;
                        break;
                    }
                }

                if (halfWay1 == null) {
                    halfWay1 = halfWay2;
                }

                // Simple approximation: the middle of the latitudes and longitudes of both points.
                LatLng halfWay;
                double latitude;
                double longitude;
                // Both branches give the plain average, e.g. latitudes 52.0 and 52.4 give 52.2;
                // this ignores wrapping at the 180th meridian.
                if (halfWay2.point.latitude > halfWay1.point.latitude) {
                    latitude = halfWay2.point.latitude - (halfWay2.point.latitude - halfWay1.point.latitude) / 2;
                } else {
                    latitude = halfWay1.point.latitude - (halfWay1.point.latitude - halfWay2.point.latitude) / 2;
                }
                if (halfWay2.point.longitude > halfWay1.point.longitude) {
                    longitude = halfWay2.point.longitude - (halfWay2.point.longitude - halfWay1.point.longitude) / 2;
                } else {
                    longitude = halfWay1.point.longitude - (halfWay1.point.longitude - halfWay2.point.longitude) / 2;
                }
                halfWay = new LatLng(latitude, longitude);
                Log.d(TAG, "halfaway" + halfWay);
                result = halfWay;
            }
        }

        return result;
    }

    /**
     * Pairs a point with the cumulative path length in meters up to that point.
     */
    private static class PointWithDistance {
        private LatLng point;
        private float totalDistance;


        @Override
        public String toString() {
            return "PointWithDistance{" +
                    "point=" + point +
                    ", totalDistance=" + totalDistance +
                    '}';
        }
    }
}
