/*
 * Renders a map marker for one location of a place into a Bitmap. A marker view is inflated from
 * the active or the regular layout, and its pin drawable is tinted with the place's primary
 * colour. An availability label is shown for rental-bike extras and for park-and-ride extras with
 * a known count. The place icon is then fetched through RxImageLoader, placed in the view, and the
 * whole view is drawn into a bitmap. The result is a Maybe that is empty when the place has no
 * icon.
 */
package nl.ns.android.activity.stations.kaart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import io.reactivex.Maybe;

import nl.ns.android.activity.publictransport.common.PlaceColorHelperKt;
import nl.ns.android.activity.vertrektijden.v5.station.formule.locatie.MarkerLabel;
import nl.ns.component.common.util.BitmapUtils;
import nl.ns.lib.places.model.details.Location;
import nl.ns.lib.places.model.details.LocationExtra;
import nl.ns.lib.places.model.details.PlaceDetails;
import nl.ns.lib.places.model.details.PublicParkingSpace;
import nl.ns.spaghetti.R;

public final class PlaceToMapIconFactory {

    /**
     * Supplies the icon bitmaps; it is passed in by the caller and used in
     * getLocationBitmapDescriptor.
     */
    private final RxImageLoader rxImageLoader;

    public PlaceToMapIconFactory(final RxImageLoader rxImageLoader) {
        this.rxImageLoader = rxImageLoader;
    }

    public Maybe<Bitmap> getLocationBitmapDescriptor(final Context context, final PlaceDetails details, final Location location, final boolean isActive) {
        final Maybe<Bitmap> bitmapDescriptor;
        // Without an icon no view is inflated, and subscribers get completion with no value.
        if (details.hasIcon()) {
            // The view is built before loading starts so that doOnSuccess can place the icon in
            // it. map runs after doOnSuccess, so the rendered bitmap already contains the icon.
            final View markerView = getMarkerView(context, details, location, isActive);
            final ImageView imageView = markerView.findViewById(R.id.locationIcon);
            // If the loader completes empty or with an error, map never runs and no bitmap is
            // emitted.
            bitmapDescriptor = rxImageLoader.fromUrl(details.getIconUrl())
                    .doOnSuccess(imageView::setImageBitmap)
                    .map(icon -> BitmapUtils.viewToBitmap(markerView));
        } else {
            bitmapDescriptor = Maybe.empty();
        }
        return bitmapDescriptor;
    }

    @NonNull
    private View getMarkerView(final Context context, final PlaceDetails details, final Location location, final boolean isActive) {
        final View markerView = getRegularMarkerView(context, details, isActive);
        final LocationExtra extra = location.getExtra();
        // Only these two extra types touch the availability label; any other extra leaves it as
        // the layout defines it.
        if (extra instanceof LocationExtra.RentalBikeExtra) {
            final MarkerLabel markerLabel = markerView.findViewById(R.id.availability);
            markerLabel.setVisibility(View.VISIBLE);
            markerLabel.update(((LocationExtra.RentalBikeExtra) extra).getNumberOfFreeRentalBikes());
        } else if (extra instanceof LocationExtra.ParkRideExtra) {
            final PublicParkingSpace publicParkingSpace = ((LocationExtra.ParkRideExtra) extra).getPublicParkingSpace();
            // Park-and-ride shows a count only for the AvailableSpaces variant; for other variants
            // the label is left unchanged.
            if (publicParkingSpace instanceof PublicParkingSpace.AvailableSpaces) {
                final MarkerLabel markerLabel = markerView.findViewById(R.id.availability);
                markerLabel.setVisibility(View.VISIBLE);
                markerLabel.update(((PublicParkingSpace.AvailableSpaces) publicParkingSpace).getNumberOfAvailablePublicParkingSpaces());
            }
        }
        return markerView;
    }

    @NonNull
    private View getRegularMarkerView(final Context context, final PlaceDetails details, final boolean isActive) {
        final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the view is never attached; it is only drawn off screen
        // into a bitmap.
        final View markerView = layoutInflater.inflate(isActive ? R.layout.place_location_marker_active_new : R.layout.place_location_marker, null);
        final ImageView markerIcon = markerView.findViewById(R.id.markerIcon);
        // mutate gives this drawable its own state, so the tint does not change other users of the
        // same resource.
        final Drawable markerDrawable = ContextCompat.getDrawable(context, R.drawable.ic_marker_new).mutate();
        // A mutated copy of the marker drawable is tinted with the place's primary colour.
        DrawableCompat.setTint(markerDrawable, PlaceColorHelperKt.getPrimaryColor(details.getPrimaryColor()));
        markerIcon.setImageDrawable(markerDrawable);
        return markerView;
    }
}
