/*
 * Binds the fragment_nearby_me_map_layout layout, whose root is itself a FragmentContainerView, so
 * bind does no child lookup and stores the root under two fields. inflate always inflates
 * unattached and adds the view to the parent itself only when asked.
 */
package nl.ns.feature.welnetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import nl.ns.feature.welnetia.R;

public final class FragmentWelneTiaMapLayoutBinding implements ViewBinding {
    @NonNull
    private final FragmentContainerView rootView;

    @NonNull
    public final FragmentContainerView fragmentContainerView;

    private FragmentWelneTiaMapLayoutBinding(@NonNull FragmentContainerView rootView, @NonNull FragmentContainerView fragmentContainerView) {
        this.rootView = rootView;
        this.fragmentContainerView = fragmentContainerView;
    }

    @Override
    @NonNull
    public FragmentContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWelneTiaMapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWelneTiaMapLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_nearby_me_map_layout, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWelneTiaMapLayoutBinding bind(@NonNull View rootView) {
        // Without this check a null root would pass both casts, since casting null succeeds, and
        // yield a binding whose fields are null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }


        // The root is the container itself, so fragmentContainerView and getRoot return the same
        // object; a root of any other type throws ClassCastException.
        FragmentContainerView fragmentContainerView = (FragmentContainerView) rootView;

        return new FragmentWelneTiaMapLayoutBinding((FragmentContainerView) rootView, fragmentContainerView);
    }
}
