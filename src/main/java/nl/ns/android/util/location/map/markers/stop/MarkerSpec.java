/*
 * Immutable pair of a marker bitmap and its anchor point. StopMarkerIconProvider returns this
 * pair, so a caller gets both for placing a map marker in one value.
 */
package nl.ns.android.util.location.map.markers.stop;

import com.google.android.gms.maps.model.BitmapDescriptor;

import nl.ns.android.util.location.map.markers.util.MarkerAnchor;

public final class MarkerSpec {

    private final BitmapDescriptor bitmapDescriptor;
    private final MarkerAnchor anchor;

    public MarkerSpec(BitmapDescriptor bitmapDescriptor, MarkerAnchor anchor) {
        this.bitmapDescriptor = bitmapDescriptor;
        this.anchor = anchor;
    }

    public MarkerAnchor getAnchor() {
        return anchor;
    }

    public BitmapDescriptor getBitmapDescriptor() {
        return bitmapDescriptor;
    }

}
