/*
 * Wraps the trip details layout, whose root is itself a FragmentContainerView, so one view serves
 * both as the content view and as the place where fragments are put. Callers inflate or bind, then
 * use getRoot and container.
 */
package nl.ns.feature.planner.trip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import nl.ns.feature.planner.trip.R;

public final class TripDetailsActivityBinding implements ViewBinding {
    @NonNull
    private final FragmentContainerView rootView;

    @NonNull
    public final FragmentContainerView container;

    /**
     * rootView and container always refer to the same object, because bind passes one cast view
     * for both.
     */
    private TripDetailsActivityBinding(@NonNull FragmentContainerView rootView, @NonNull FragmentContainerView container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public FragmentContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static TripDetailsActivityBinding bind(@NonNull View rootView) {
        // Casting null would succeed silently, so without this check a binding with null fields
        // could be built.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        FragmentContainerView container = (FragmentContainerView) rootView;

        return new TripDetailsActivityBinding((FragmentContainerView) rootView, container);
    }

    @NonNull
    public static TripDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters but is not attached here, so bind always receives
        // the layout root rather than the parent.
        View root = inflater.inflate(R.layout.trip_details_activity, parent, false);

        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }

        return TripDetailsActivityBinding.bind(root);
    }

    @NonNull
    public static TripDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return TripDetailsActivityBinding.inflate(inflater, null, false);
    }
}
