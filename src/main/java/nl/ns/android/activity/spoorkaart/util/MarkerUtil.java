/*
 * Places departure and arrival markers for one travel leg on a Google map. For each end of the
 * leg, showMarkers computes the angle toward the neighbouring stop, picks a MarkerIconEnum for it
 * and calls drawNodeMarker. drawNodeMarker fills an inflated marker layout with the station name,
 * planned time and delay. buildStopMarker then renders that layout into a bitmap with a matching
 * anchor, and each added marker is kept in a list that getMarkers exposes. A static helper turns
 * any drawable into a marker icon.
 */
package nl.ns.android.activity.spoorkaart.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.time.format.DateTimeFormatter;
import java.util.Optional;

import java.util.ArrayList;
import java.util.List;

import nl.ns.android.commonandroid.models.Station;
import nl.ns.android.util.location.map.markers.callout.MarkerAngleCalculator;
import nl.ns.android.util.reisinfo.StationsUtil;
import nl.ns.core.travelplanner.domain.model.Leg;
import nl.ns.core.travelplanner.domain.model.Stop;
import nl.ns.core.travelplanner.domain.model.TripOriginDestination;
import nl.ns.spaghetti.databinding.SpoorkaartMarkerDepBinding;

public class MarkerUtil {

    private final GoogleMap googleMap;
    /**
     * Grows by one with each drawn marker, and getMarkers hands out this same list.
     */
    private final List<Marker> markers = new ArrayList<>();

    public MarkerUtil(@NonNull GoogleMap googleMap) {
        this.googleMap = googleMap;
    }

    /**
     * Renders the marker layout of the binding into a bitmap and builds the
     * MarkerOptions for it, anchored according to the given marker icon.
     */
    private MarkerOptions buildStopMarker(SpoorkaartMarkerDepBinding binding, @NonNull MarkerIconEnum markerIconEnum, LatLng latLng) {

        LinearLayout root = binding.getRoot();
        root.setBackgroundResource(markerIconEnum.getMarkerResource());

        // Measuring with UNSPECIFIED lets the layout take its natural size, which then sizes the
        // bitmap and feeds the anchor fractions. Bitmap.createBitmap rejects a zero width or
        // height, so the layout must measure larger than zero.
        root.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = root.getMeasuredWidth();
        int height = root.getMeasuredHeight();
        Bitmap bitmapMarker = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapMarker);
        // Layout has to happen before draw so that the views have positions inside the bitmap.
        root.layout(0, 0, width, height);
        root.draw(canvas);

        return new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmapMarker))
                .anchor(markerIconEnum.getAnchorX(width), markerIconEnum.getAnchorY(height));
    }

    private void drawNodeMarker(
            LatLng latLng,
            @NonNull MarkerIconEnum markerIconEnum,
            @Nullable TripOriginDestination departureStop,
            @Nullable TripOriginDestination stopInfo,
            Context context) {
        SpoorkaartMarkerDepBinding binding =
                SpoorkaartMarkerDepBinding.inflate(
                        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        // Times show in 24-hour HH:mm format from the planned time, or as an empty string when the
        // planned time is null.
        final DateTimeFormatter formatter = DateTimeFormatter.ofPattern("HH:mm");

        StringBuilder delayText = new StringBuilder();
        // A delay reads as a plus sign followed by the minutes, so a delay of 3 shows as +3. No
        // delay text is set for zero or negative values.
        delayText.append("+");

        String actualTime = "";
        // A departure stop takes precedence: only one of the departure and arrival rows is filled
        // and made visible. The separator appears only when both stops are passed in.
        if (departureStop != null) {

            populateMarkerSharedInfo(binding, departureStop);
            binding.vertrek.setVisibility(View.VISIBLE);
            binding.vertrekTijd.setText(departureStop.getPlannedDateTime() != null ? departureStop.getPlannedDateTime().format(formatter) : actualTime);
            if (departureStop.getDelayInMinutes() > 0) {
                binding.vertrekVertraging.setText(delayText.append(departureStop.getDelayInMinutes()).toString());
            }
        } else if (stopInfo != null) {
            populateMarkerSharedInfo(binding, stopInfo);
            binding.aankomst.setVisibility(View.VISIBLE);
            binding.aankomstTijd.setText(stopInfo.getPlannedDateTime() != null ? stopInfo.getPlannedDateTime().format(formatter) : actualTime);
            if (stopInfo.getDelayInMinutes() > 0) {
                binding.aankomstVertraging.setText(delayText.append(stopInfo.getDelayInMinutes()).toString());
            }
        }

        if (departureStop != null && stopInfo != null) {
            binding.streepje.setVisibility(View.VISIBLE);
        }

        MarkerOptions markerOptions = buildStopMarker(binding, markerIconEnum, latLng);

        // addMarker puts the marker on the map right away, and the returned Marker is kept so
        // callers can reach it later.
        this.markers.add(googleMap.addMarker(markerOptions));
    }

    /**
     * The bitmap takes the drawable's intrinsic size, so the drawable must report a positive width
     * and height.
     */
    public static BitmapDescriptor getMarkerIconFromDrawable(Drawable d) {
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        d.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    private void populateMarkerSharedInfo(SpoorkaartMarkerDepBinding binding,
                                          @NonNull TripOriginDestination stopInfo) {
        // The station's middle name from the UIC lookup is preferred. The stop's own name is used
        // when there is no code or no station matches it.
        if (stopInfo.getUicCode() != null) {
            Optional<Station> station = StationsUtil.getStationByUicCode(stopInfo.getUicCode());

            if (station.isPresent()) {
                binding.naam.setText(station.get().getNames().getMiddle());
            } else {
                binding.naam.setText(stopInfo.getName());
            }
        } else {
            binding.naam.setText(stopInfo.getName());
        }
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public void showMarkers(Context context, Leg leg) {
        TripOriginDestination origin = leg.getOrigin();
        LatLng openbaarVervoerPuntLatLng = new LatLng(origin.getLatitude(), origin.getLongitude());

        Stop firstStop = leg.findFirstStopAfterOrigin();
        // Without a stop after the origin the angle stays 0, which forAngle maps to BOTTOM_LEFT.
        // forAngle throws for angles outside -180 to 180.
        int angle = 0;
        if (firstStop != null) {
            angle = MarkerAngleCalculator.calculateAngle(
                    null,
                    openbaarVervoerPuntLatLng,
                    new LatLng(firstStop.getLatitude(), firstStop.getLongitude()));
        }

        drawNodeMarker(
                openbaarVervoerPuntLatLng,
                MarkerIconEnum.forAngle(angle),
                origin,
                null,
                context);

        TripOriginDestination destination = leg.getDestination();
        openbaarVervoerPuntLatLng = new LatLng(destination.getLatitude(), destination.getLongitude());

        // The destination marker points toward the last stop before the destination, found the
        // same way, with 0 again as the fallback.
        Stop firstStopBeforeTarget = leg.findFirstStopBeforeDestination();
        angle = 0;

        if (firstStopBeforeTarget != null) {
            angle = MarkerAngleCalculator.calculateAngle(
                    null,
                    openbaarVervoerPuntLatLng,
                    new LatLng(firstStopBeforeTarget.getLatitude(), firstStopBeforeTarget.getLongitude()));
        }

        // Passing the destination as the second stop argument makes drawNodeMarker fill the
        // arrival row instead of the departure row.
        drawNodeMarker(
                openbaarVervoerPuntLatLng, MarkerIconEnum.forAngle(angle), null,
                destination, context);
    }
}
