/*
 * Builds the map icon for a bus, tram or metro stop. An active stop gets a callout bitmap with its
 * name: the view is inflated and filled, then measured, then given a background chosen by the
 * angle from MarkerAngleCalculator, then rendered to a bitmap. An inactive stop gets a centred dot
 * icon, chosen by stop type and zoom level. Both paths return the bitmap and its anchor together
 * as a MarkerSpec.
 */
package nl.ns.android.util.location.map.markers.stop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;

import nl.ns.android.activity.spoorkaart.util.MarkerUtil;
import nl.ns.android.util.location.map.markers.callout.CallOutMarker;
import nl.ns.android.util.location.map.markers.callout.MarkerAngleCalculator;
import nl.ns.android.util.location.map.markers.util.MarkerAnchor;
import nl.ns.component.common.util.BitmapUtils;
import nl.ns.lib.departures.domain.btm.BtmStop;
import nl.ns.lib.departures.domain.btm.BtmStopType;
import nl.ns.spaghetti.R;

public class BtmStopMarkerIconProvider implements StopMarkerIconProvider<BtmStop> {

    /**
     * Zoom level from which regular-size dots replace the small ones; 12 itself already counts as
     * regular.
     */
    private static final int MINIMUM_ZOOM_SHOW_ALL_MARKERS = 12;

    @Override
    public MarkerSpec getMarkerIcon(Context context, BtmStop previousStop, BtmStop currentStop, BtmStop nextStop, boolean active, int currentZoom) {
        BitmapDescriptor bitmapDescriptor;
        MarkerAnchor markerAnchor;
        if (active) {
            // A missing neighbour stays null, so calculateAngle falls back to the single remaining
            // bearing, or to 0 when both are missing.
            LatLng previousLatLng = null;
            if (previousStop != null) {
                previousLatLng = new LatLng(previousStop.getLatitude(), previousStop.getLongitude());
            }
            LatLng middleLatLng = new LatLng(currentStop.getLatitude(), currentStop.getLongitude());
            LatLng nextLatLng = null;
            if (nextStop != null) {
                nextLatLng = new LatLng(nextStop.getLatitude(), nextStop.getLongitude());
            }
            int anchorRotation = MarkerAngleCalculator.calculateAngle(previousLatLng, middleLatLng, nextLatLng);
            // No parent is passed because the view is never attached to a window; it is only drawn
            // into a bitmap.
            @SuppressLint("InflateParams") View markerView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.callout_marker_stop, null);

            TextView tv = markerView.findViewById(R.id.name);
            tv.setText(currentStop.getName());

            // measure the view before it is drawn to a bitmap
            markerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            // The angle picks the callout shape; e.g. 60 gives LINKS with the left-pointing
            // drawable.
            CallOutMarker callOutMarker = CallOutMarker.getMarkerBijGegevenHoek(anchorRotation);
            ViewCompat.setBackground(markerView, ContextCompat.getDrawable(context, callOutMarker.getDefaultDrawable()));

            Bitmap b = BitmapUtils.viewToBitmap(markerView);
            bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(b);
            // The anchor comes from the same CallOutMarker as the background, so the bitmap and
            // its anchor point stay paired.
            markerAnchor = callOutMarker.getAnchor();
        } else {
            bitmapDescriptor = getInactiveStoparker(context, currentStop.getStopType(), currentZoom);
            // Dot icons are anchored at their centre.
            markerAnchor = new MarkerAnchor(.5f, .5f);
        }
        return new MarkerSpec(bitmapDescriptor, markerAnchor);
    }

    /**
     * Zoom 12 and up gives regular dots, and lower zoom gives small ones. INTERMEDIATE stops get
     * the active drawables, and any other type gets the inactive ones; e.g. zoom 11 with
     * INTERMEDIATE gives ov_stop_marker_active_small.
     */
    protected BitmapDescriptor getInactiveStoparker(Context context, BtmStopType type, int zoom) {
        if (zoom >= MINIMUM_ZOOM_SHOW_ALL_MARKERS) {
            if (type == BtmStopType.INTERMEDIATE) {
                return MarkerUtil.getMarkerIconFromDrawable(ContextCompat.getDrawable(context, R.drawable.ov_stop_marker_active_regular));
            } else {
                return MarkerUtil.getMarkerIconFromDrawable(ContextCompat.getDrawable(context, R.drawable.ov_stop_marker_inactive));
            }
        } else {
            if (type == BtmStopType.INTERMEDIATE) {
                return MarkerUtil.getMarkerIconFromDrawable(ContextCompat.getDrawable(context, R.drawable.ov_stop_marker_active_small));
            } else {
                return MarkerUtil.getMarkerIconFromDrawable(ContextCompat.getDrawable(context, R.drawable.ov_stop_marker_inactive_small));
            }
        }
    }

}
