/*
 * Groups a divider, an OvRouteTimesHeaderView header and a RecyclerView of route times, all found
 * under one root. inflate adds the route-times layout's views straight into the caller's parent
 * and then binds that parent, so the parent becomes the root.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.activity.publictransport.route.times.OvRouteTimesHeaderView;

public final class OvRouteTimesViewBinding implements ViewBinding {
    /**
     * Typed as a plain View because the root is whatever view bind was given, not one this class
     * creates.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final OvRouteTimesHeaderView header;

    @NonNull
    public final RecyclerView routeTimes;

    private OvRouteTimesViewBinding(@NonNull View rootView, @NonNull View divider,
            @NonNull OvRouteTimesHeaderView header, @NonNull RecyclerView routeTimes) {
        this.rootView = rootView;
        this.divider = divider;
        this.header = header;
        this.routeTimes = routeTimes;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The order is divider, header, then routeTimes, so the earliest missing one is the one named
     * in the message.
     */
    @NonNull
    public static OvRouteTimesViewBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.header;
            OvRouteTimesHeaderView header = rootView.findViewById(id);
            if (header == null) {
                break missingId;
            }

            id = R.id.routeTimes;
            RecyclerView routeTimes = rootView.findViewById(id);
            if (routeTimes == null) {
                break missingId;
            }

            return new OvRouteTimesViewBinding(rootView, divider, header, routeTimes);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static OvRouteTimesViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent fails here with the message "parent", because the two-argument inflate
        // attaches the views into it.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.ov_route_times_view, parent);
        // getRoot therefore returns the caller's ViewGroup, and ids are searched in its whole
        // subtree, including views it already held.
        return bind(parent);
    }
}
