/*
 * Typed holder for the lines tab: the departure lines view and its top bar loader. bind finds both
 * by id in the given root and throws when either is missing, naming that id's resource. inflate
 * adds the tab layout to a parent and binds against that parent, so getRoot then returns the
 * parent.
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
import nl.ns.feature.departures.stop.linesview.BtmDepartureLinesView;

public final class BtmDepartureLinesTabViewBinding implements ViewBinding {

    @NonNull
    public final BtmDepartureLinesView linesView;
    @NonNull
    public final TopBarLoader loader;
    private final View rootView;

    private BtmDepartureLinesTabViewBinding(@NonNull View rootView, @NonNull BtmDepartureLinesView linesView,
            @NonNull TopBarLoader loader) {
        this.rootView = rootView;
        this.linesView = linesView;
        this.loader = loader;
    }

    @NonNull
    public static BtmDepartureLinesTabViewBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so a failure message names the view that was not
        // found.
        int id = R.id.linesView;
        BtmDepartureLinesView linesView = ViewBindings.findChildViewById(rootView, id);
        if (linesView != null) {
            id = R.id.loader;
            TopBarLoader loader = ViewBindings.findChildViewById(rootView, id);
            if (loader != null) {
                // Reached only when both the lines view and the loader were found.
                return new BtmDepartureLinesTabViewBinding(rootView, linesView, loader);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static BtmDepartureLinesTabViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        } else {
            // Attaching to parent makes the tab's views children of parent, which is where bind
            // then searches for them.
            inflater.inflate(R.layout.btm_departure_lines_tab_view, parent);
            return bind(parent);
        }
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
