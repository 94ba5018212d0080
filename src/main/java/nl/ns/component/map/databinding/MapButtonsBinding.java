/*
 * Binds the map_buttons layout: a ConstraintLayout root with two ComposeView children, one for the
 * location permission button and one for the map buttons. bind looks up the permission button
 * first and the map buttons second, and stops at the first absent one with a NullPointerException
 * naming its resource. FragmentNsGoogleMapsBinding calls bind on its buttons child, so these
 * checks also run each time that outer layout is bound.
 */
package nl.ns.component.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.component.map.R;

public final class MapButtonsBinding implements ViewBinding {

    @NonNull
    public final ComposeView locationPermissionButton;

    @NonNull
    public final ComposeView mapButtons;

    @NonNull
    private final ConstraintLayout root;

    private MapButtonsBinding(@NonNull ConstraintLayout root, @NonNull ComposeView locationPermissionButton, @NonNull ComposeView mapButtons) {
        this.root = root;
        this.locationPermissionButton = locationPermissionButton;
        this.mapButtons = mapButtons;
    }

    @NonNull
    public static MapButtonsBinding bind(@NonNull View rootView) {
        View view;
        // id holds the ID of the lookup under way, so the single throw after the branches names
        // whichever view was not found; if the first lookup fails it keeps this initial value.
        int id = R.MapViewIds.location_permission_button;
        ComposeView locationPermissionButton = (ComposeView) ViewBindings.findChildViewById(rootView, id);
        if (locationPermissionButton != null) {
            int mapButtonsId = R.MapViewIds.mapButtons;
            // If both children are absent, only the permission button is reported, because this
            // second lookup is never reached.
            ComposeView mapButtons = (ComposeView) ViewBindings.findChildViewById(rootView, mapButtonsId);
            if (mapButtons != null) {
                // The cast to ConstraintLayout assumes rootView is the layout root and not one of
                // its children; any other type fails with ClassCastException.
                return new MapButtonsBinding((ConstraintLayout) rootView, locationPermissionButton, mapButtons);
            }
            view = rootView;
            id = mapButtonsId;
        } else {
            view = rootView;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static MapButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is added to parent by hand below rather than by the inflater, so bind gets the
        // inflated root; attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.map_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
