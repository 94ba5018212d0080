/*
 * Binds the station_facility_detail_view_welnetia layout: a LinearLayout root with text views for
 * distance, location and name, a divider, an info holder, a PlaceOpeningHoursView and a place
 * image. inflate inflates unattached, adds the root to the parent only if asked, and passes it to
 * bind. bind checks the seven children one by one in a fixed order and stops at the first absent
 * one, throwing with that child's resource name; only when all are present does it build the
 * binding.
 */
package nl.ns.feature.welnetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.feature.welnetia.R;
import nl.ns.feature.welnetia.bottomsheet.content.station.facility.details.PlaceOpeningHoursView;

public final class StationFacilityDetailViewWelnetiaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView distance;

    @NonNull
    public final View divider;

    @NonNull
    public final ConstraintLayout infoHolder;

    @NonNull
    public final TextView location;

    @NonNull
    public final TextView name;

    @NonNull
    public final PlaceOpeningHoursView openingHours;

    @NonNull
    public final ImageView placeImage;

    private StationFacilityDetailViewWelnetiaBinding(@NonNull LinearLayout rootView, @NonNull TextView distance, @NonNull View divider, @NonNull ConstraintLayout infoHolder, @NonNull TextView location, @NonNull TextView name, @NonNull PlaceOpeningHoursView openingHours, @NonNull ImageView placeImage) {
        this.rootView = rootView;
        this.distance = distance;
        this.divider = divider;
        this.infoHolder = infoHolder;
        this.location = location;
        this.name = name;
        this.openingHours = openingHours;
        this.placeImage = placeImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StationFacilityDetailViewWelnetiaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StationFacilityDetailViewWelnetiaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.station_facility_detail_view_welnetia, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StationFacilityDetailViewWelnetiaBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in the order distance, divider, infoHolder, location, name, openingHours,
        // placeImage; id is set before each, so a break leaves it naming the first missing child.
        // If distance and placeImage were both absent, only distance would be reported.
        missingId: {
            id = R.ViewId.distance;
            TextView distance = ViewBindings.findChildViewById(rootView, id);
            if (distance == null) {
                break missingId;
            }

            id = R.ViewId.divider;
            // divider is typed as a plain View, so any view with this id satisfies the lookup.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.ViewId.infoHolder;
            ConstraintLayout infoHolder = ViewBindings.findChildViewById(rootView, id);
            if (infoHolder == null) {
                break missingId;
            }

            id = R.ViewId.location;
            TextView location = ViewBindings.findChildViewById(rootView, id);
            if (location == null) {
                break missingId;
            }

            id = R.ViewId.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.ViewId.openingHours;
            // findChildViewById returns a generic type cast on assignment, so a view with this id
            // that is not a PlaceOpeningHoursView throws ClassCastException rather than breaking
            // out.
            PlaceOpeningHoursView openingHours = ViewBindings.findChildViewById(rootView, id);
            if (openingHours == null) {
                break missingId;
            }

            id = R.ViewId.placeImage;
            ImageView placeImage = ViewBindings.findChildViewById(rootView, id);
            if (placeImage == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed; a root that is not a LinearLayout
            // throws ClassCastException here.
            return new StationFacilityDetailViewWelnetiaBinding((LinearLayout) rootView, distance, divider, infoHolder, location, name, openingHours, placeImage);
        }
        // Resolves the missing id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
