/*
 * Binds the fragment_nearby_me_map layout to typed fields: a ConstraintLayout root, a ComposeView
 * for the info message and a FrameLayout for the map. Both inflate overloads inflate the layout
 * and pass it to bind, which looks up each required child by id and builds the binding. If a child
 * is absent, bind throws, naming the first id it could not find.
 */
package nl.ns.feature.welnetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.feature.welnetia.R;

public final class FragmentWelneTiaMapBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ComposeView infoMessage;

    @NonNull
    public final FrameLayout nsMap;

    private FragmentWelneTiaMapBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView infoMessage, @NonNull FrameLayout nsMap) {
        this.rootView = rootView;
        this.infoMessage = infoMessage;
        this.nsMap = nsMap;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWelneTiaMapBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the inflater has no parent to build the
        // root's layout parameters from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWelneTiaMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the view itself afterwards; parent must be non-null
        // when attachToParent is true, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_nearby_me_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWelneTiaMapBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup stores its id before searching, so breaking out of this labeled block leaves
        // id holding the view that was missing, and the code after the block reports that one.
        missingId: {
            id = R.ViewId.infoMessage;
            ComposeView infoMessage = ViewBindings.findChildViewById(rootView, id);
            if (infoMessage == null) {
                break missingId;
            }

            id = R.ViewId.ns_map;
            FrameLayout nsMap = ViewBindings.findChildViewById(rootView, id);
            if (nsMap == null) {
                break missingId;
            }

            // Only reached when both children were found; a root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new FragmentWelneTiaMapBinding((ConstraintLayout) rootView, infoMessage, nsMap);
        }
        // Turns the numeric id into its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
