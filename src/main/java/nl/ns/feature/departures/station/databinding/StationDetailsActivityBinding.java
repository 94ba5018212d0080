/*
 * Wraps the station details screen layout, a RelativeLayout root holding a ComposeView for bottom
 * navigation and a StationDetailsMediator, and exposes both as fields. Both inflate overloads
 * funnel into bind, which looks up each child by id in turn and fails on the first one absent.
 */
package nl.ns.feature.departures.station.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.feature.departures.station.R;
import nl.ns.feature.departures.station.StationDetailsMediator;

public final class StationDetailsActivityBinding implements ViewBinding {

    @NonNull
    public final ComposeView bottomNavigation;

    @NonNull
    public final StationDetailsMediator mediator;

    @NonNull
    private final RelativeLayout rootView;

    private StationDetailsActivityBinding(@NonNull RelativeLayout rootView, @NonNull ComposeView bottomNavigation, @NonNull StationDetailsMediator mediator) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.mediator = mediator;
    }

    @NonNull
    public static StationDetailsActivityBinding bind(@NonNull View rootView) {
        int id = R.id.bottomNavigation;
        ComposeView bottomNavigation = (ComposeView) ViewBindings.findChildViewById(rootView, id);
        if (bottomNavigation != null) {
            // id is reassigned before each lookup so that, on failure, the message after the
            // branches names the view that was missing.
            id = R.id.mediator;
            StationDetailsMediator mediator = (StationDetailsMediator) ViewBindings.findChildViewById(rootView, id);
            if (mediator != null) {
                // The root cast throws ClassCastException if the bound view is not a
                // RelativeLayout.
                return new StationDetailsActivityBinding((RelativeLayout) rootView, bottomNavigation, mediator);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static StationDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StationDetailsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout parameters without adding
        // the view. The view is added only when attachToParent is true, and that case requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.station_details_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
