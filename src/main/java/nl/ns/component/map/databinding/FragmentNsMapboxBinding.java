/*
 * View binding for a layout whose root is a ConstraintLayout holding an included map-buttons block
 * and a Mapbox MapView. Each inflate overload builds the view tree and passes it to bind, which
 * finds each required child by id, wraps the buttons in their own nested binding and returns the
 * holder. If a child is not found, the labelled block is left and a NullPointerException names the
 * missing resource.
 */
package nl.ns.component.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mapbox.maps.MapView;

import nl.ns.component.map.R;

/**
 * A {@link ViewBinding} class for the {@code R.layout.fragment_ns_mapbox} layout.
 */
public final class FragmentNsMapboxBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MapButtonsBinding buttons;

    @NonNull
    public final MapView mapView;

    private FragmentNsMapboxBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull MapButtonsBinding buttons,
        @NonNull MapView mapView) {
        this.rootView = rootView;
        this.buttons = buttons;
        this.mapView = mapView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNsMapboxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNsMapboxBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflates without attaching, so the parent only supplies layout parameters, and then adds
        // the view explicitly; when attachToParent is true the parent must not be null.
        View root = inflater.inflate(R.layout.fragment_ns_mapbox, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNsMapboxBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so after a break it names the view that was not
        // found.
        int id;
        // NullPointerException is thrown when a required child view is missing
        missingId: {
            id = R.id.buttons;
            View viewButtons = ViewBindings.findChildViewById(rootView, id);
            if (viewButtons == null) {
                // Breaking out skips the rest of the lookups and goes straight to the exception
                // below the block.
                break missingId;
            }
            // The buttons view is wrapped in its own MapButtonsBinding, which the buttons field
            // exposes.
            MapButtonsBinding bindingButtons = MapButtonsBinding.bind(viewButtons);

            id = R.id.mapView;
            View viewMapView = ViewBindings.findChildViewById(rootView, id);
            if (viewMapView == null) {
                break missingId;
            }
            MapView bindingMapView = (MapView) viewMapView;

            // These casts expect a ConstraintLayout root and a MapView child; a view of another
            // type throws ClassCastException.
            return new FragmentNsMapboxBinding((ConstraintLayout) rootView, bindingButtons, bindingMapView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
