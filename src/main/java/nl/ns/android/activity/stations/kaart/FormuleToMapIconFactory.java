/*
 * Builds map marker bitmaps for a formule's locations. It inflates an active or regular marker
 * layout and tints the marker shape with the formule's primary colour. It shows an availability
 * count for rental bikes or for park-and-ride spaces when the location carries that extra. It then
 * loads the formule icon through the RxImageLoader, sets it on the view and renders the whole view
 * into a Bitmap. The two private helpers only build the view that getLocatieBitmapDescriptor
 * snapshots. When the formule has no icon, that method returns an empty Maybe.
 */
package nl.ns.android.activity.stations.kaart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import nl.ns.android.activity.R;
import nl.ns.android.activity.stations.domein.Formule;
import nl.ns.android.activity.stations.domein.Locatie;
import nl.ns.android.activity.stations.domein.LocationExtra;
import nl.ns.android.activity.stations.domein.PublicParkingSpace;
import nl.ns.android.activity.vertrektijden.v5.station.formule.locatie.MarkerLabel;
import nl.ns.commonandroid.util.BitmapUtils;

import io.reactivex.Maybe;

public final class FormuleToMapIconFactory {

    private final static String TAG = "FormuleToMapIconFactory";

    private final RxImageLoader rxImageLoader;

    public FormuleToMapIconFactory(RxImageLoader rxImageLoader) {
        this.rxImageLoader = rxImageLoader;
    }

    /**
     * Starts from the regular marker view and shows the availability label only for a rental-bike
     * extra, or for a park-and-ride extra whose parking space reports available spaces. Any other
     * extra, including null, fails both instanceof checks and leaves the label as the layout
     * defines it.
     */
    @NonNull
    private View getMarkerView(Context context, Formule formule, Locatie locatie, boolean isActiveLocation) {
        View markerView = getRegularMarkerView(context, formule, isActiveLocation);

        final LocationExtra locationExtra = locatie.getExtra();
        if (locationExtra instanceof LocationExtra.RentalBikeExtra) {
            MarkerLabel markerLabel = (MarkerLabel) markerView.findViewById(R.id.availability);
            markerLabel.setVisibility(View.VISIBLE);
            markerLabel.update(((LocationExtra.RentalBikeExtra) locationExtra).getNumberOfFreeRentalBikes());
        } else if (locationExtra instanceof LocationExtra.ParkRideExtra) {
            PublicParkingSpace publicParkingSpace = ((LocationExtra.ParkRideExtra) locationExtra).getPublicParkingSpace();
            // Other PublicParkingSpace kinds carry no count, so the label stays as inflated.
            if (publicParkingSpace instanceof PublicParkingSpace.AvailableSpaces) {
                MarkerLabel markerLabel = (MarkerLabel) markerView.findViewById(R.id.availability);
                markerLabel.setVisibility(View.VISIBLE);
                markerLabel.update(((PublicParkingSpace.AvailableSpaces) publicParkingSpace).getNumberOfAvailablePublicParkingSpaces());
            }
        }
        return markerView;
    }

    @NonNull
    private View getRegularMarkerView(Context context, Formule formule, boolean isActiveLocation) {
        // The view is inflated without a parent; here it is only used to be drawn into a bitmap.
        View markerView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(isActiveLocation ? R.layout.formule_locatie_marker_active_new : R.layout.formule_locatie_marker, null);
        ImageView markerIcon = (ImageView) markerView.findViewById(R.id.markerIcon);
        Drawable markerDrawable = ContextCompat.getDrawable(context, R.drawable.ic_marker_new).mutate();
        // Tints a mutated copy of the marker drawable with the formule colour, so each formule
        // keeps its own tint.
        DrawableCompat.setTint(markerDrawable, formule.getPrimaryColor());
        markerIcon.setImageDrawable(markerDrawable);
        return markerView;
    }

    /**
     * The marker view is built eagerly on each call, before anyone subscribes. If the image load
     * completes without a bitmap, the Maybe completes empty and no snapshot is taken.
     */
    public Maybe<Bitmap> getLocatieBitmapDescriptor(Context context, Formule formule, Locatie locatie, boolean isActiveLocation) {
        if (formule.hasIcon()) {
            View markerView = getMarkerView(context, formule, locatie, isActiveLocation);
            final ImageView locationIcon = (ImageView) markerView.findViewById(R.id.locationIcon);
            // Order matters: the first doOnSuccess puts the loaded icon into locationIcon before
            // map renders markerView. Without that step the snapshot would lack the icon.
            return rxImageLoader.fromUrl(formule.getIcoonUrl())
                                     .doOnSuccess(locationIcon::setImageBitmap)
                                     .doOnSuccess(bitmap -> Log.d(TAG, locationIcon.toString()))
                                     .map(bitmap -> BitmapUtils.viewToBitmap(markerView));
        }
        return Maybe.empty();
    }

}
