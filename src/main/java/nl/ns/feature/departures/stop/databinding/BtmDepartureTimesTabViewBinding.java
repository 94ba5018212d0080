/*
 * Typed holder for the times tab: the departure times view and its top bar loader. bind finds both
 * inside the given root and throws with the missing view's resource name if either is absent.
 * inflate attaches the tab layout to a parent and binds against it, so the parent is the root.
 */
package nl.ns.feature.departures.stop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.component.common.legacy.ui.views.loader.TopBarLoader;
import nl.ns.feature.departures.stop.R;
import nl.ns.feature.departures.stop.timesview.BtmDepartureTimesView;

public final class BtmDepartureTimesTabViewBinding implements ViewBinding {

    @NonNull
    public final BtmDepartureTimesView departureTimesView;
    @NonNull
    public final TopBarLoader loader;
    private final View rootView;

    private BtmDepartureTimesTabViewBinding(@NonNull View rootView,
            @NonNull BtmDepartureTimesView departureTimesView, @NonNull TopBarLoader loader) {
        this.rootView = rootView;
        this.departureTimesView = departureTimesView;
        this.loader = loader;
    }

    @NonNull
    public static BtmDepartureTimesTabViewBinding bind(@NonNull View rootView) {
        // The times view is found under the departure_times_view id, which differs in spelling
        // from the departureTimesView field.
        int id = R.id.departure_times_view;
        BtmDepartureTimesView departureTimesView = ViewBindings.findChildViewById(rootView, id);
        if (departureTimesView != null) {
            // The loader shares the loader id with the lines tab. This works because each binding
            // searches only under its own root.
            id = R.id.loader;
            TopBarLoader loader = ViewBindings.findChildViewById(rootView, id);
            if (loader != null) {
                return new BtmDepartureTimesTabViewBinding(rootView, departureTimesView, loader);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static BtmDepartureTimesTabViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejects a null parent explicitly despite the non-null annotation.
        if (parent == null) {
            throw new NullPointerException("parent");
        } else {
            inflater.inflate(R.layout.btm_departure_times_tab_view, parent);
            // Binding against parent works because inflate attached the new views under it.
            return bind(parent);
        }
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
