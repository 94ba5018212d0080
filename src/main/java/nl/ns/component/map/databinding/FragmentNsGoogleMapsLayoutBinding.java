/*
 * Binds the fragment_ns_google_maps_layout layout, whose root is itself a FragmentContainerView
 * with no required children. bind does no child lookups, so its only checks are the null test and
 * the cast of the root. fragmentContainerView and getRoot both return that same view object.
 */
package nl.ns.component.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import nl.ns.component.map.R;

public final class FragmentNsGoogleMapsLayoutBinding implements ViewBinding {

    @NonNull
    public final FragmentContainerView fragmentContainerView;

    @NonNull
    private final FragmentContainerView root;

    private FragmentNsGoogleMapsLayoutBinding(@NonNull FragmentContainerView rootView, @NonNull FragmentContainerView fragmentContainerView) {
        this.root = rootView;
        this.fragmentContainerView = fragmentContainerView;
    }

    @NonNull
    public static FragmentNsGoogleMapsLayoutBinding bind(@NonNull View rootView) {
        // No child lookup runs here to fail on a null root, so the check is made by hand; the
        // exception message is only the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other view type fails this cast with ClassCastException.
        FragmentContainerView fragmentContainerView = (FragmentContainerView) rootView;
        return new FragmentNsGoogleMapsLayoutBinding(fragmentContainerView, fragmentContainerView);
    }

    @NonNull
    public static FragmentNsGoogleMapsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNsGoogleMapsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters here; the view is attached by hand below so that
        // bind receives the inflated FragmentContainerView itself and not the parent.
        View root = inflater.inflate(R.layout.fragment_ns_google_maps_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FragmentContainerView getRoot() {
        return this.root;
    }
}
