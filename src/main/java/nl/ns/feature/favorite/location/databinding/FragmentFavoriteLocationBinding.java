/*
 * Typed references to the root ConstraintLayout and fifteen children of the favorite location
 * fragment layout. inflate always creates the layout unattached, optionally adds it to the parent,
 * and then hands it to bind. bind looks up each child by id in a fixed order and either builds the
 * binding or throws a NullPointerException naming the first id it could not find. Every field is
 * final and is set only by the private constructor, so a binding keeps pointing at the same views
 * for its whole life.
 */
package nl.ns.feature.favorite.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import nl.ns.feature.favorite.location.R;

/**
 * Class that holds the inflated fragment_favorite_location.xml layout, returned by {@link #getRoot()},
 * and references to its children.
 */
public final class FragmentFavoriteLocationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout bottomSheet;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView iconLabel;

    @NonNull
    public final LinearLayout imageTypeHolder;

    /**
     * Only the container view is held here; any fragment placed inside it is not part of the
     * binding.
     */
    @NonNull
    public final FragmentContainerView map;

    @NonNull
    public final ImageView markerPin;

    @NonNull
    public final TextInputEditText nameInput;

    @NonNull
    public final TextInputLayout nameInputLayout;

    @NonNull
    public final TextView nameLabel;

    /**
     * One of five image-type buttons (default, home, school, station, work), each looked up and
     * checked on its own.
     */
    @NonNull
    public final MaterialButton selectDefaultImage;

    @NonNull
    public final MaterialButton selectHomeImage;

    @NonNull
    public final MaterialButton selectSchoolImage;

    @NonNull
    public final MaterialButton selectStationImage;

    @NonNull
    public final MaterialButton selectWorkImage;

    @NonNull
    public final MaterialButton storeLocationButton;

    /**
     * Called only from bind after every lookup succeeded, so no argument is null.
     */
    private FragmentFavoriteLocationBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout bottomSheet,
            @NonNull View divider, @NonNull TextView iconLabel, @NonNull LinearLayout imageTypeHolder,
            @NonNull FragmentContainerView map, @NonNull ImageView markerPin, @NonNull TextInputEditText nameInput,
            @NonNull TextInputLayout nameInputLayout, @NonNull TextView nameLabel,
            @NonNull MaterialButton selectDefaultImage, @NonNull MaterialButton selectHomeImage,
            @NonNull MaterialButton selectSchoolImage, @NonNull MaterialButton selectStationImage,
            @NonNull MaterialButton selectWorkImage, @NonNull MaterialButton storeLocationButton) {
        this.rootLayout = rootLayout;
        this.bottomSheet = bottomSheet;
        this.divider = divider;
        this.iconLabel = iconLabel;
        this.imageTypeHolder = imageTypeHolder;
        this.map = map;
        this.markerPin = markerPin;
        this.nameInput = nameInput;
        this.nameInputLayout = nameInputLayout;
        this.nameLabel = nameLabel;
        this.selectDefaultImage = selectDefaultImage;
        this.selectHomeImage = selectHomeImage;
        this.selectSchoolImage = selectSchoolImage;
        this.selectStationImage = selectStationImage;
        this.selectWorkImage = selectWorkImage;
        this.storeLocationButton = storeLocationButton;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentFavoriteLocationBinding bind(@NonNull View rootView) {
        // On the first missing child, break out with its id still in "id" for the error message.
        int id;
        // id is assigned before each lookup, so the order of these checks decides which id is
        // reported when several children are missing.
        missingId: {
            id = R.id.bottom_sheet;
            // findChildViewById searches rootView's children and their descendants and returns
            // null when no view has the id.
            ConstraintLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.icon_label;
            TextView iconLabel = ViewBindings.findChildViewById(rootView, id);
            if (iconLabel == null) {
                break missingId;
            }

            id = R.id.imageTypeHolder;
            LinearLayout imageTypeHolder = ViewBindings.findChildViewById(rootView, id);
            if (imageTypeHolder == null) {
                break missingId;
            }

            id = R.id.map;
            FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
            if (map == null) {
                break missingId;
            }

            id = R.id.markerPin;
            ImageView markerPin = ViewBindings.findChildViewById(rootView, id);
            if (markerPin == null) {
                break missingId;
            }

            id = R.id.name_input;
            TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.name_input_layout;
            TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameInputLayout == null) {
                break missingId;
            }

            id = R.id.name_label;
            TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
            if (nameLabel == null) {
                break missingId;
            }

            id = R.id.selectDefaultImage;
            MaterialButton selectDefaultImage = ViewBindings.findChildViewById(rootView, id);
            if (selectDefaultImage == null) {
                break missingId;
            }

            id = R.id.selectHomeImage;
            MaterialButton selectHomeImage = ViewBindings.findChildViewById(rootView, id);
            if (selectHomeImage == null) {
                break missingId;
            }

            id = R.id.selectSchoolImage;
            MaterialButton selectSchoolImage = ViewBindings.findChildViewById(rootView, id);
            if (selectSchoolImage == null) {
                break missingId;
            }

            id = R.id.selectStationImage;
            MaterialButton selectStationImage = ViewBindings.findChildViewById(rootView, id);
            if (selectStationImage == null) {
                break missingId;
            }

            id = R.id.selectWorkImage;
            MaterialButton selectWorkImage = ViewBindings.findChildViewById(rootView, id);
            if (selectWorkImage == null) {
                break missingId;
            }

            id = R.id.storeLocationButton;
            MaterialButton storeLocationButton = ViewBindings.findChildViewById(rootView, id);
            if (storeLocationButton == null) {
                break missingId;
            }

            // The cast comes only after all fifteen children were found and throws
            // ClassCastException if rootView is not a ConstraintLayout.
            return new FragmentFavoriteLocationBinding((ConstraintLayout) rootView, bottomSheet, divider,
                    iconLabel, imageTypeHolder, map, markerPin, nameInput, nameInputLayout, nameLabel,
                    selectDefaultImage, selectHomeImage, selectSchoolImage, selectStationImage, selectWorkImage,
                    storeLocationButton);
        }
        // For example, if name_input is absent, id still holds R.id.name_input and the message
        // ends with its full resource name in package:id/name_input form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentFavoriteLocationBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root gets no layout params from a parent and is returned
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFavoriteLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the returned view is the layout's own root and not
        // parent; parent only supplies the layout params.
        View root = inflater.inflate(R.layout.fragment_favorite_location, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
