/*
 * Binds the views of the fragment_ns_google_maps layout. inflate builds the view tree, and bind
 * finds the buttons and map children under the root and stores them with the root in one immutable
 * holder. The buttons child is itself bound through MapButtonsBinding.bind, so that layout's
 * required children are checked during this call as well. A missing child stops binding with a
 * NullPointerException naming the missing resource.
 */
package nl.ns.component.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.component.map.R;

public final class FragmentNsGoogleMapsBinding implements ViewBinding {

    @NonNull
    public final MapButtonsBinding buttons;

    @NonNull
    public final FragmentContainerView map;

    @NonNull
    private final ConstraintLayout root;

    private FragmentNsGoogleMapsBinding(@NonNull ConstraintLayout root, @NonNull MapButtonsBinding buttons, @NonNull FragmentContainerView map) {
        this.root = root;
        this.buttons = buttons;
        this.map = map;
    }

    @NonNull
    public static FragmentNsGoogleMapsBinding bind(@NonNull View rootView) {
        View view;
        // id starts at the buttons ID, so if this first lookup fails the shared throw below names
        // buttons without any reassignment.
        int id = R.MapViewIds.buttons;
        View buttonsView = ViewBindings.findChildViewById(rootView, id);
        if (buttonsView != null) {
            // The nested binding runs before the map lookup, so a child missing inside the buttons
            // layout is reported before a missing map.
            MapButtonsBinding buttons = MapButtonsBinding.bind(buttonsView);
            int mapId = R.MapViewIds.map;
            FragmentContainerView map = (FragmentContainerView) ViewBindings.findChildViewById(rootView, mapId);
            if (map != null) {
                // Reached only when both lookups succeeded; the root is cast to ConstraintLayout,
                // so a root of another type fails with ClassCastException.
                return new FragmentNsGoogleMapsBinding((ConstraintLayout) rootView, buttons, map);
            }
            view = rootView;
            id = mapId;
        } else {
            view = rootView;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentNsGoogleMapsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNsGoogleMapsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater, so it returns the inflated
        // ConstraintLayout rather than the parent and bind sees the layout root; the view is added
        // by hand instead, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_ns_google_maps, parent, false);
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
