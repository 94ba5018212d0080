/*
 * Gives typed access to the verstoringen_station_marker_spoorkaart layout: a ConstraintLayout root
 * with an ImageView icon and a StrokeLabelTextView naam. Both inflate overloads end in bind, which
 * looks up the two children in order, icon first and then naam. The private constructor only runs
 * once both lookups succeed; otherwise bind throws with the name of the first absent ID.
 */
package nl.ns.feature.disruptions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.feature.disruptions.R;
import nl.ns.feature.disruptions.map.StrokeLabelTextView;

public final class VerstoringenStationMarkerSpoorkaartBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final StrokeLabelTextView naam;

    private VerstoringenStationMarkerSpoorkaartBinding(@NonNull ConstraintLayout rootView,
                                                       @NonNull ImageView icon,
                                                       @NonNull StrokeLabelTextView naam) {
        this.root = rootView;
        this.icon = icon;
        this.naam = naam;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static VerstoringenStationMarkerSpoorkaartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VerstoringenStationMarkerSpoorkaartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done manually below, so that this call returns the layout root and not the
        // parent; a true attachToParent therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.verstoringen_station_marker_spoorkaart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VerstoringenStationMarkerSpoorkaartBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing ID is reported.
        int id;
        // A break skips the constructor call and leaves id at the ID whose lookup returned null,
        // which the error message below reports.
        missingId:
        {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.naam;
            // The lookup is generic, so the found view is cast to StrokeLabelTextView; a view of
            // another class under this ID fails with ClassCastException.
            StrokeLabelTextView naam = ViewBindings.findChildViewById(rootView, id);
            if (naam == null) {
                break missingId;
            }

            return new VerstoringenStationMarkerSpoorkaartBinding((ConstraintLayout) rootView, icon,
                    naam);
        }
        // Resolves the failing ID to its resource name, so the exception names the view rather
        // than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
