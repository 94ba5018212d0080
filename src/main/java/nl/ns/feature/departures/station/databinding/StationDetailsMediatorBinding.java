/*
 * Holds typed references to the station details mediator's header holder, station button, station
 * selector input, compose tab row and departures list view. The views are inflated directly into a
 * required parent, which then becomes the root. bind resolves the five ids in a fixed order,
 * departures first, and stops at the first one that cannot be found.
 */
package nl.ns.feature.departures.station.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.component.departures.input.LocationInputView;
import nl.ns.feature.departures.station.R;
import nl.ns.feature.departures.station.list.TrainDeparturesView;

public final class StationDetailsMediatorBinding implements ViewBinding {

    @NonNull
    public final TrainDeparturesView departures;

    @NonNull
    public final LinearLayout headerHolder;

    /**
     * This is the parent passed to inflate, or whatever view bind was given, not a view taken from
     * the layout itself.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final Button stationButton;

    @NonNull
    public final LocationInputView stationSelector;

    @NonNull
    public final ComposeView tabLayout;

    private StationDetailsMediatorBinding(@NonNull View rootView, @NonNull TrainDeparturesView departures, @NonNull LinearLayout headerHolder, @NonNull Button stationButton, @NonNull LocationInputView stationSelector, @NonNull ComposeView tabLayout) {
        this.rootView = rootView;
        this.departures = departures;
        this.headerHolder = headerHolder;
        this.stationButton = stationButton;
        this.stationSelector = stationSelector;
        this.tabLayout = tabLayout;
    }

    @NonNull
    public static StationDetailsMediatorBinding bind(@NonNull View rootView) {
        // The lookups nest so that id always holds the id of the last view tried; when any lookup
        // returns null, control drops to the throw with that id.
        int id = R.id.departures;
        TrainDeparturesView departures = (TrainDeparturesView) ViewBindings.findChildViewById(rootView, id);
        if (departures != null) {
            id = R.id.headerHolder;
            LinearLayout headerHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerHolder != null) {
                id = R.id.stationButton;
                Button stationButton = (Button) ViewBindings.findChildViewById(rootView, id);
                if (stationButton != null) {
                    id = R.id.stationSelector;
                    LocationInputView stationSelector = (LocationInputView) ViewBindings.findChildViewById(rootView, id);
                    if (stationSelector != null) {
                        id = R.id.tabLayout;
                        ComposeView tabLayout = (ComposeView) ViewBindings.findChildViewById(rootView, id);
                        if (tabLayout != null) {
                            return new StationDetailsMediatorBinding(rootView, departures, headerHolder, stationButton, stationSelector, tabLayout);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static StationDetailsMediatorBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The null check stays because @NonNull is not enforced at runtime; a null parent throws
        // NullPointerException with the message parent.
        if (parent != null) {
            // The two-argument inflate attaches the inflated views to parent and returns parent,
            // so bind runs on parent.
            inflater.inflate(R.layout.station_details_mediator, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
