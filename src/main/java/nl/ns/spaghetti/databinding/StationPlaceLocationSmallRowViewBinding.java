/*
 * Binds the station_place_location_small_row_view layout, whose views are inflated straight into a
 * caller-supplied parent rather than under a root of their own. inflate attaches the layout's
 * views to parent and then runs bind on that parent, so the binding's root is the parent itself
 * and the nine child views are found beneath it. bind throws a NullPointerException naming the
 * first required ID it cannot find, so every field of a constructed binding holds a found view.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class StationPlaceLocationSmallRowViewBinding implements ViewBinding {
    /**
     * Whatever view bind was given; after inflate this is the caller's parent, which is why it is
     * typed as plain View and no cast is applied.
     */
    @NonNull
    private final View root;

    @NonNull
    public final ImageView chevron;

    @NonNull
    public final TextView distance;

    @NonNull
    public final TextView extraInfo;

    /**
     * A ConstraintLayout Group, so one visibility change shows or hides all the views it
     * references as a single block.
     */
    @NonNull
    public final Group extraInfoContainer;

    @NonNull
    public final TextView extraInfoValue;

    @NonNull
    public final TextView location;

    @NonNull
    public final TextView openOverview;

    @NonNull
    public final ImageView placeImage;

    /**
     * Found by ID lookup like the other children, so it is a separate field from root.
     */
    @NonNull
    public final RelativeLayout row;

    private StationPlaceLocationSmallRowViewBinding(@NonNull View root, @NonNull ImageView chevron,
            @NonNull TextView distance, @NonNull TextView extraInfo,
            @NonNull Group extraInfoContainer, @NonNull TextView extraInfoValue,
            @NonNull TextView location, @NonNull TextView openOverview,
            @NonNull ImageView placeImage, @NonNull RelativeLayout row) {
        this.root = root;
        this.chevron = chevron;
        this.distance = distance;
        this.extraInfo = extraInfo;
        this.extraInfoContainer = extraInfoContainer;
        this.extraInfoValue = extraInfoValue;
        this.location = location;
        this.openOverview = openOverview;
        this.placeImage = placeImage;
        this.row = row;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * There is no parentless overload: the two-argument LayoutInflater.inflate adds the layout's
     * views to parent, and bind then searches parent for them.
     */
    @NonNull
    public static StationPlaceLocationSmallRowViewBinding inflate(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent fails here with an explicit message, before the inflater or bind is
        // reached.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.station_place_location_small_row_view, parent);
        // bind receives parent, not the view returned by inflate, so the lookups run over
        // everything parent contains.
        return bind(parent);
    }

    /**
     * rootView may be any View; the nine IDs below must all be found beneath it.
     */
    @NonNull
    public static StationPlaceLocationSmallRowViewBinding bind(@NonNull View rootView) {
        // Every child view is required; the first one not found is reported by its ID.
        int id;
        // Each failed lookup breaks out to the throw with id still holding the missing ID; falling
        // through to the return means all nine were found.
        missingId: {
            id = R.id.chevron;
            ImageView chevron = ViewBindings.findChildViewById(rootView, id);
            if (chevron == null) {
                break missingId;
            }

            id = R.id.distance;
            TextView distance = ViewBindings.findChildViewById(rootView, id);
            if (distance == null) {
                break missingId;
            }

            id = R.id.extraInfo;
            TextView extraInfo = ViewBindings.findChildViewById(rootView, id);
            if (extraInfo == null) {
                break missingId;
            }

            id = R.id.extraInfoContainer;
            Group extraInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (extraInfoContainer == null) {
                break missingId;
            }

            id = R.id.extraInfoValue;
            TextView extraInfoValue = ViewBindings.findChildViewById(rootView, id);
            if (extraInfoValue == null) {
                break missingId;
            }

            id = R.id.location;
            TextView location = ViewBindings.findChildViewById(rootView, id);
            if (location == null) {
                break missingId;
            }

            id = R.id.openOverview;
            TextView openOverview = ViewBindings.findChildViewById(rootView, id);
            if (openOverview == null) {
                break missingId;
            }

            id = R.id.placeImage;
            ImageView placeImage = ViewBindings.findChildViewById(rootView, id);
            if (placeImage == null) {
                break missingId;
            }

            id = R.id.row;
            RelativeLayout row = ViewBindings.findChildViewById(rootView, id);
            if (row == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order; several share the TextView or
            // ImageView type, so swapping them would still compile.
            return new StationPlaceLocationSmallRowViewBinding(rootView, chevron, distance,
                    extraInfo, extraInfoContainer, extraInfoValue, location, openOverview,
                    placeImage, row);
        }
        // Reached only by a break; getResourceName gives the package:type/name form of the missing
        // ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
