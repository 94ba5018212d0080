/*
 * Wraps the station_facility_detail_view_welnetia layout in a typed holder, so callers reach its
 * views through fields instead of repeated ID searches. inflate builds the view tree and passes
 * its root to bind. bind looks up each required child by ID and hands them all to the private
 * constructor, which stores them in final fields. bind stops at the first absent child and throws
 * a NullPointerException naming that ID's resource, so a constructed binding never has an unset
 * view field. The root must be a LinearLayout, because bind casts it.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.stations.openingstijden.PlaceOpeningHoursView;
import nl.ns.android.activity.vertrektijden.v5.station.formule.locatie.OvFietsAvailableIndicator;
import nl.ns.spaghetti.R;

/**
 * A view binding class that provides direct access to the views in a layout XML file.
 */
public final class StationFacilityDetailViewWelnetiaBinding implements ViewBinding {
    /**
     * Top-level view of the layout, returned by getRoot; bind fills it by casting the view it was
     * given to LinearLayout.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final OvFietsAvailableIndicator availableIndicator;

    @NonNull
    public final TextView distance;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView extraParkingOtherRatesLabel;

    /**
     * A ConstraintLayout Group: changing its visibility changes the visibility of every view it
     * references, so one call shows or hides the whole parking-rates block.
     */
    @NonNull
    public final Group extraParkingRatesGroup;

    @NonNull
    public final TextView extraParkingRatesTitle;

    /**
     * Like the rates group, this one toggles the parking-spaces views together.
     */
    @NonNull
    public final Group extraParkingSpacesGroup;

    @NonNull
    public final TextView extraParkingSpacesLabel;

    @NonNull
    public final TextView extraParkingSpacesTitle;

    @NonNull
    public final TextView extraParkingSpacesValue;

    @NonNull
    public final TextView extraParkingTrainRatesLabel;

    /**
     * Toggles the rental-bike-spaces views as one unit.
     */
    @NonNull
    public final Group extraRentalBikeSpacesGroup;

    @NonNull
    public final TextView extraRentalBikeSpacesLabel;

    @NonNull
    public final TextView extraRentalBikeSpacesTitle;

    @NonNull
    public final TextView extraRentalBikeSpacesValue;

    @NonNull
    public final TextView feedback;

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

    /**
     * Only bind calls this, and only after every lookup has returned a non-null view, so each
     * public field is filled from the layout.
     */
    private StationFacilityDetailViewWelnetiaBinding(@NonNull LinearLayout root,
            @NonNull OvFietsAvailableIndicator availableIndicator, @NonNull TextView distance,
            @NonNull View divider, @NonNull TextView extraParkingOtherRatesLabel,
            @NonNull Group extraParkingRatesGroup, @NonNull TextView extraParkingRatesTitle,
            @NonNull Group extraParkingSpacesGroup, @NonNull TextView extraParkingSpacesLabel,
            @NonNull TextView extraParkingSpacesTitle, @NonNull TextView extraParkingSpacesValue,
            @NonNull TextView extraParkingTrainRatesLabel,
            @NonNull Group extraRentalBikeSpacesGroup,
            @NonNull TextView extraRentalBikeSpacesLabel,
            @NonNull TextView extraRentalBikeSpacesTitle,
            @NonNull TextView extraRentalBikeSpacesValue, @NonNull TextView feedback,
            @NonNull ConstraintLayout infoHolder, @NonNull TextView location,
            @NonNull TextView name, @NonNull PlaceOpeningHoursView openingHours,
            @NonNull ImageView placeImage) {
        this.root = root;
        this.availableIndicator = availableIndicator;
        this.distance = distance;
        this.divider = divider;
        this.extraParkingOtherRatesLabel = extraParkingOtherRatesLabel;
        this.extraParkingRatesGroup = extraParkingRatesGroup;
        this.extraParkingRatesTitle = extraParkingRatesTitle;
        this.extraParkingSpacesGroup = extraParkingSpacesGroup;
        this.extraParkingSpacesLabel = extraParkingSpacesLabel;
        this.extraParkingSpacesTitle = extraParkingSpacesTitle;
        this.extraParkingSpacesValue = extraParkingSpacesValue;
        this.extraParkingTrainRatesLabel = extraParkingTrainRatesLabel;
        this.extraRentalBikeSpacesGroup = extraRentalBikeSpacesGroup;
        this.extraRentalBikeSpacesLabel = extraRentalBikeSpacesLabel;
        this.extraRentalBikeSpacesTitle = extraRentalBikeSpacesTitle;
        this.extraRentalBikeSpacesValue = extraRentalBikeSpacesValue;
        this.feedback = feedback;
        this.infoHolder = infoHolder;
        this.location = location;
        this.name = name;
        this.openingHours = openingHours;
        this.placeImage = placeImage;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers can use LinearLayout methods
     * without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no container, so the root gets no layout params from a parent; delegates to
     * the three-argument overload with attachToParent false.
     */
    @NonNull
    public static StationFacilityDetailViewWelnetiaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StationFacilityDetailViewWelnetiaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so that parent, when given, supplies layout params while
        // the inflater still returns the layout's own root rather than the parent; attaching is
        // done by hand below.
        View root = inflater.inflate(R.layout.station_facility_detail_view_welnetia, parent, false);
        // The root is added to parent only on request, leaving callers such as list adapters free
        // to attach it themselves later.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the new root, so the lookups stay inside this layout's views even when it
        // has been added to a parent.
        return bind(root);
    }

    /**
     * Also usable on a tree inflated elsewhere: rootView must be a LinearLayout that holds all
     * twenty-one child IDs listed below.
     */
    @NonNull
    public static StationFacilityDetailViewWelnetiaBinding bind(@NonNull View rootView) {
        // Every child view is required; the first one not found is reported by its ID.
        int id;
        // Labeled block: each failed lookup breaks out past the return, with id still set to the
        // ID that was not found. Reaching the end of the block means all lookups succeeded.
        missingId: {
            // id is set before each lookup so that, on a break, it already names the failing view.
            // For example, if distance is absent, id stays R.id.distance and the message names
            // that resource.
            id = R.id.availableIndicator;
            // The view type is taken from the variable, so a view of another class under this ID
            // raises ClassCastException here rather than being treated as missing.
            OvFietsAvailableIndicator availableIndicator = ViewBindings.findChildViewById(rootView, id);
            if (availableIndicator == null) {
                break missingId;
            }

            id = R.id.distance;
            TextView distance = ViewBindings.findChildViewById(rootView, id);
            if (distance == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.extraParkingOtherRatesLabel;
            TextView extraParkingOtherRatesLabel = ViewBindings.findChildViewById(rootView, id);
            if (extraParkingOtherRatesLabel == null) {
                break missingId;
            }

            id = R.id.extraParkingRatesGroup;
            Group extraParkingRatesGroup = ViewBindings.findChildViewById(rootView, id);
            if (extraParkingRatesGroup == null) {
                break missingId;
            }

            id = R.id.extraParkingRatesTitle;
            TextView extraParkingRatesTitle = ViewBindings.findChildViewById(rootView, id);
            if (extraParkingRatesTitle == null) {
                break missingId;
            }

            id = R.id.extraParkingSpacesGroup;
            Group extraParkingSpacesGroup = ViewBindings.findChildViewById(rootView, id);
            if (extraParkingSpacesGroup == null) {
                break missingId;
            }

            id = R.id.extraParkingSpacesLabel;
            TextView extraParkingSpacesLabel = ViewBindings.findChildViewById(rootView, id);
            if (extraParkingSpacesLabel == null) {
                break missingId;
            }

            id = R.id.extraParkingSpacesTitle;
            TextView extraParkingSpacesTitle = ViewBindings.findChildViewById(rootView, id);
            if (extraParkingSpacesTitle == null) {
                break missingId;
            }

            id = R.id.extraParkingSpacesValue;
            TextView extraParkingSpacesValue = ViewBindings.findChildViewById(rootView, id);
            if (extraParkingSpacesValue == null) {
                break missingId;
            }

            id = R.id.extraParkingTrainRatesLabel;
            TextView extraParkingTrainRatesLabel = ViewBindings.findChildViewById(rootView, id);
            if (extraParkingTrainRatesLabel == null) {
                break missingId;
            }

            id = R.id.extraRentalBikeSpacesGroup;
            Group extraRentalBikeSpacesGroup = ViewBindings.findChildViewById(rootView, id);
            if (extraRentalBikeSpacesGroup == null) {
                break missingId;
            }

            id = R.id.extraRentalBikeSpacesLabel;
            TextView extraRentalBikeSpacesLabel = ViewBindings.findChildViewById(rootView, id);
            if (extraRentalBikeSpacesLabel == null) {
                break missingId;
            }

            id = R.id.extraRentalBikeSpacesTitle;
            TextView extraRentalBikeSpacesTitle = ViewBindings.findChildViewById(rootView, id);
            if (extraRentalBikeSpacesTitle == null) {
                break missingId;
            }

            id = R.id.extraRentalBikeSpacesValue;
            TextView extraRentalBikeSpacesValue = ViewBindings.findChildViewById(rootView, id);
            if (extraRentalBikeSpacesValue == null) {
                break missingId;
            }

            id = R.id.feedback;
            TextView feedback = ViewBindings.findChildViewById(rootView, id);
            if (feedback == null) {
                break missingId;
            }

            id = R.id.infoHolder;
            ConstraintLayout infoHolder = ViewBindings.findChildViewById(rootView, id);
            if (infoHolder == null) {
                break missingId;
            }

            id = R.id.location;
            TextView location = ViewBindings.findChildViewById(rootView, id);
            if (location == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.openingHours;
            PlaceOpeningHoursView openingHours = ViewBindings.findChildViewById(rootView, id);
            if (openingHours == null) {
                break missingId;
            }

            id = R.id.placeImage;
            ImageView placeImage = ViewBindings.findChildViewById(rootView, id);
            if (placeImage == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout; the arguments
            // must follow the constructor's parameter order, since several share the TextView
            // type.
            return new StationFacilityDetailViewWelnetiaBinding((LinearLayout) rootView, availableIndicator, distance, divider, extraParkingOtherRatesLabel, extraParkingRatesGroup, extraParkingRatesTitle, extraParkingSpacesGroup, extraParkingSpacesLabel, extraParkingSpacesTitle, extraParkingSpacesValue, extraParkingTrainRatesLabel, extraRentalBikeSpacesGroup, extraRentalBikeSpacesLabel, extraRentalBikeSpacesTitle, extraRentalBikeSpacesValue, feedback, infoHolder, location, name, openingHours, placeImage);
        }
        // Reached only through a break; getResourceName turns the numeric ID into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException so that callers never receive a binding with a null
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
