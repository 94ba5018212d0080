/*
 * Wraps the activity_favorite_location layout, whose root is itself the FragmentContainerView.
 * bind therefore does no child lookup and stores the same view as both root and fragmentContainer,
 * after an explicit null check.
 */
package nl.ns.feature.favorite.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import nl.ns.feature.favorite.location.R;

public final class ActivityFavoriteLocationBinding implements ViewBinding {

    @NonNull
    private final FragmentContainerView root;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    private ActivityFavoriteLocationBinding(@NonNull FragmentContainerView rootView,
                                            @NonNull FragmentContainerView fragmentContainer) {
        this.root = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    @Override
    public FragmentContainerView getRoot() {
        return root;
    }

    @NonNull
    public static ActivityFavoriteLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFavoriteLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is added to the parent by hand below rather than by the inflater, so that the
        // return value is the layout root.
        View root = inflater.inflate(R.layout.activity_favorite_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFavoriteLocationBinding bind(@NonNull View rootView) {
        // Without this check a null rootView would pass both casts and yield a binding whose
        // fields are null, so it is rejected up front.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // fragmentContainer is the root view itself; the cast throws ClassCastException if the
        // layout root is not a FragmentContainerView.
        FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;

        return new ActivityFavoriteLocationBinding((FragmentContainerView) rootView, fragmentContainer);
    }
}
