/*
 * Binds the travel advice options activity layout: a LinearLayout root holding a Compose top bar
 * and a fragment container for the options fragment. bind checks each required child in order and
 * fails with the name of the first missing one. inflate creates the layout, optionally attaches it
 * to a parent and hands it to bind.
 */
package nl.ns.feature.planner.trips.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.feature.planner.trips.list.R;

public final class MivaTecOptionsActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ComposeView topBar;

    @NonNull
    public final FragmentContainerView mivaTecOptionsFragment;

    private MivaTecOptionsActivityBinding(@NonNull LinearLayout rootView,
                                               @NonNull ComposeView topBar,
                                               @NonNull FragmentContainerView mivaTecOptionsFragment) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.mivaTecOptionsFragment = mivaTecOptionsFragment;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MivaTecOptionsActivityBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so on a break it names the missing view. A missing topBar
        // is reported even if the fragment container is also absent.
        int id;
        missingId:
        {
            id = R.id.topBar;
            ComposeView topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.mivaTecOptionsFragment;
            FragmentContainerView mivaTecOptionsFragment = ViewBindings.findChildViewById(rootView, id);
            if (mivaTecOptionsFragment == null) {
                break missingId;
            }

            // The cast runs only after both children are found; a root of another type throws
            // ClassCastException here.
            return new MivaTecOptionsActivityBinding((LinearLayout) rootView, topBar,
                    mivaTecOptionsFragment);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MivaTecOptionsActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // Not attached during inflation, so the returned view is the layout root rather than
        // parent; a given parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.travel_advice_options_activity, parent,
                false);
        // attachToParent true requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return MivaTecOptionsActivityBinding.bind(root);
    }

    @NonNull
    public static MivaTecOptionsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout is inflated standalone and left unattached.
        return MivaTecOptionsActivityBinding.inflate(inflater, null, false);
    }
}
