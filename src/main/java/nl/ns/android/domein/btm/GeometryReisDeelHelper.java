/*
 * Splits a route line into styled segments around the part of a trip between a boarding and an
 * alighting stop. First it finds the coordinate nearest the boarding stop. It then searches onward
 * from there for the coordinate nearest the alighting stop, so the two split points keep their
 * order along the line. The stretch before boarding and any stretch after alighting are styled
 * NOT_RELEVANT, and the stretch between them RELEVANT. Neighbouring segments share their split
 * coordinate.
 */
package nl.ns.android.domein.btm;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.ns.lib.departures.domain.btm.BtmStop;
import nl.ns.lib.traindetails.data.model.feature.Geometry;
import nl.ns.lib.traindetails.data.model.feature.GeometryStyle;

public final class GeometryReisDeelHelper {

    /**
     * Returns the index of the coordinate closest to the stop, from fromIndex to the end, using
     * Location.distanceBetween in meters. Only a strictly smaller distance wins, so ties keep the
     * earlier index. If fromIndex is at or past the end, fromIndex itself is returned.
     */
    private static int findIndexNearestDistance(
            final int fromIndex,
            final List<LatLng> coordinates,
            final BtmStop stop
    ) {
        int indexNearestDistance = fromIndex;
        float nearestDistance = Float.MAX_VALUE;

        // distanceBetween writes the distance into element 0. The array is reused on every loop
        // step.
        final float[] distance = new float[2];

        for (int index = fromIndex; index < coordinates.size(); index++) {
            Location.distanceBetween(
                    coordinates.get(index).latitude,
                    coordinates.get(index).longitude,
                    stop.getLatitude(),
                    stop.getLongitude(),
                    distance
            );

            if (distance[0] < nearestDistance) {
                nearestDistance = distance[0];
                indexNearestDistance = index;
            }
        }

        return indexNearestDistance;
    }

    private static void splitCoordinatesAndAddGeometry(
            final ArrayList<Geometry> geometries,
            List<LatLng> coordinates,
            final int fromIndexInclusive,
            final int fromIndexExclusive,
            final GeometryStyle geometryStyle
    ) {
        // The +1 makes the end point inclusive and is capped at the list size, e.g. 10 points
        // with end 9 gives subList(from, 10), keeping the final point.
        final int localFromIndexExclusive = Math.min(fromIndexExclusive + 1, coordinates.size());

        // Adds nothing for an empty range. For example, an empty coordinate list caps the end at
        // 0, and 0 < 0 fails. A boarding point at index 0 gives subList(0, 1), a one-point line.
        if ((fromIndexInclusive < localFromIndexExclusive) && (fromIndexInclusive >= 0) && (localFromIndexExclusive <= coordinates.size())) {
            final Geometry geometry = Geometry.Companion.lineString(coordinates.subList(fromIndexInclusive, localFromIndexExclusive), geometryStyle);
            geometries.add(geometry);
        }
    }

    /**
     * Returns an empty list when any argument is null.
     */
    public static List<Geometry> splitLineStringByBoardingAndAlightingStops(
            final Geometry lineString,
            final BtmStop boardingStop,
            final BtmStop alightingStop
    ) {
        if ((lineString == null) || (boardingStop == null) || (alightingStop == null)) {
            return Collections.emptyList();
        }

        final ArrayList<Geometry> geometries = new ArrayList<>();

        // The ArrayList copy means the subList views below rest on this list, not on the
        // geometry's own list.
        final List<LatLng> coordinates = new ArrayList<>(lineString.getCoordinates());

        int localFromIndexInclusive = 0;
        int localFromIndexExclusive = findIndexNearestDistance(localFromIndexInclusive, coordinates, boardingStop);
        splitCoordinatesAndAddGeometry(geometries, coordinates, localFromIndexInclusive, localFromIndexExclusive, GeometryStyle.NOT_RELEVANT);

        // The alighting search starts at the boarding index. So a point nearer the alighting stop
        // but before boarding can never become the split.
        localFromIndexInclusive = localFromIndexExclusive;
        localFromIndexExclusive = findIndexNearestDistance(localFromIndexInclusive, coordinates, alightingStop);
        splitCoordinatesAndAddGeometry(geometries, coordinates, localFromIndexInclusive, localFromIndexExclusive, GeometryStyle.RELEVANT);

        // A trailing segment is added only when points remain after the alighting index. It starts
        // at that index to join the RELEVANT segment. For example, 10 points with alighting at 6
        // give points 6 to 9.
        if (localFromIndexExclusive < (coordinates.size() - 1)) {
            final Geometry geometry = Geometry.Companion.lineString(coordinates.subList(localFromIndexExclusive, coordinates.size()), GeometryStyle.NOT_RELEVANT);
            geometries.add(geometry);
        }

        return geometries;
    }
}
