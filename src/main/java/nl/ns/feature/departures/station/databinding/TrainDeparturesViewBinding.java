/*
 * Binds the train departures layout's RecyclerView list and SwipeRefreshLayout, inflating the
 * layout straight into a required parent that then acts as the root.
 */
package nl.ns.feature.departures.station.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.feature.departures.station.R;

public final class TrainDeparturesViewBinding implements ViewBinding {

    @NonNull
    public final RecyclerView departureList;

    @NonNull
    private final View rootView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    private TrainDeparturesViewBinding(@NonNull View rootView, @NonNull RecyclerView departureList, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.departureList = departureList;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @NonNull
    public static TrainDeparturesViewBinding bind(@NonNull View rootView) {
        // departureList is resolved before swipeRefreshLayout, and id tracks the current lookup,
        // so the thrown message names whichever of the two is missing first.
        int id = R.id.departureList;
        RecyclerView departureList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (departureList != null) {
            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout != null) {
                return new TrainDeparturesViewBinding(rootView, departureList, swipeRefreshLayout);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TrainDeparturesViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent throws NullPointerException with message parent, since @NonNull alone does
        // not stop nulls at runtime.
        if (parent != null) {
            // With a non-null root, the two-argument inflate attaches the views to parent. So
            // parent, not a view from the layout, is bound and later returned by getRoot.
            inflater.inflate(R.layout.train_departures_view, parent);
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
