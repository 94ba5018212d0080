/*
 * View binding for a layout that is a single FragmentContainerView, which serves as both the root
 * and the exposed fragmentContainerView field. inflate creates the view without attaching it, adds
 * it to the parent when asked, and hands it to bind. bind only checks for null and casts, because
 * there are no child views to look up.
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

/**
 * A {@link ViewBinding} class for the {@code R.layout.fragment_ns_mapbox_layout} layout.
 */
public final class FragmentNsMapboxLayoutBinding implements ViewBinding {
    @NonNull
    private final FragmentContainerView rootView;

    @NonNull
    public final FragmentContainerView fragmentContainerView;

    private FragmentNsMapboxLayoutBinding(
        @NonNull FragmentContainerView rootView,
        @NonNull FragmentContainerView fragmentContainerView) {
        this.rootView = rootView;
        this.fragmentContainerView = fragmentContainerView;
    }

    @Override
    @NonNull
    public FragmentContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNsMapboxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNsMapboxLayoutBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // The parent only supplies layout parameters here; when attachToParent is true it must not
        // be null.
        View root = inflater.inflate(R.layout.fragment_ns_mapbox_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNsMapboxLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        if (rootView == null) {
            // A null root fails at once, with the parameter name as the message.
            throw new NullPointerException("rootView");
        }
        // No child lookup happens because the root is the container itself; a root of another type
        // throws ClassCastException.
        final FragmentContainerView rootViewBinding = (FragmentContainerView) rootView;

        // Both fields end up referring to the same view object.
        return new FragmentNsMapboxLayoutBinding(
                    (FragmentContainerView) rootView,
                    rootViewBinding);
    }
}
