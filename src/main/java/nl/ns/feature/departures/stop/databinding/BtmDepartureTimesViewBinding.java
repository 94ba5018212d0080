/*
 * Typed holder for the departure times view: a divider, the stop header, a message text and the
 * RecyclerView of routes. bind checks all four by id in that order and throws at the first missing
 * one, giving its resource name. inflate attaches the layout to a parent and binds against that
 * parent, which is then the root returned by getRoot.
 */
package nl.ns.feature.departures.stop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.feature.departures.stop.R;
import nl.ns.feature.departures.stop.common.BtmStopHeaderView;

public final class BtmDepartureTimesViewBinding implements ViewBinding {

    @NonNull
    public final View divider;
    @NonNull
    public final BtmStopHeaderView header;
    @NonNull
    public final TextView messageView;
    @NonNull
    public final RecyclerView routes;
    private final View rootView;

    private BtmDepartureTimesViewBinding(@NonNull View rootView, @NonNull View divider,
            @NonNull BtmStopHeaderView header, @NonNull TextView messageView,
            @NonNull RecyclerView routes) {
        this.rootView = rootView;
        this.divider = divider;
        this.header = header;
        this.messageView = messageView;
        this.routes = routes;
    }

    @NonNull
    public static BtmDepartureTimesViewBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so on failure it holds the id that just returned
        // null. Example: if only messageView is absent, divider and header are found and the
        // message names messageView.
        int id = R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider != null) {
            id = R.id.header;
            BtmStopHeaderView header = ViewBindings.findChildViewById(rootView, id);
            if (header != null) {
                id = R.id.messageView;
                TextView messageView = ViewBindings.findChildViewById(rootView, id);
                if (messageView != null) {
                    id = R.id.routes;
                    RecyclerView routes = ViewBindings.findChildViewById(rootView, id);
                    if (routes != null) {
                        // Reachable only when all four lookups succeeded, so every field is
                        // non-null.
                        return new BtmDepartureTimesViewBinding(rootView, divider, header, messageView,
                                routes);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static BtmDepartureTimesViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        } else {
            // Passing parent as the root makes LayoutInflater attach the views to it.
            inflater.inflate(R.layout.btm_departure_times_view, parent);
            return bind(parent);
        }
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // This is the view bind was given, which after inflate is the parent.
        return this.rootView;
    }
}
