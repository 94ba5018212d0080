/*
 * Typed holder for the lines view: a divider, the stop header and the RecyclerView of lines. bind
 * looks up the three in that order and throws on the first missing one, naming its resource.
 * inflate adds the layout to a parent and binds against that parent, which getRoot then returns.
 */
package nl.ns.feature.departures.stop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.feature.departures.stop.R;
import nl.ns.feature.departures.stop.common.BtmStopHeaderView;

public final class BtmDepartureLinesViewBinding implements ViewBinding {

    @NonNull
    public final View divider;
    @NonNull
    public final BtmStopHeaderView header;
    @NonNull
    public final RecyclerView lines;
    private final View rootView;

    private BtmDepartureLinesViewBinding(@NonNull View rootView, @NonNull View divider,
            @NonNull BtmStopHeaderView header, @NonNull RecyclerView lines) {
        this.rootView = rootView;
        this.divider = divider;
        this.header = header;
        this.lines = lines;
    }

    @NonNull
    public static BtmDepartureLinesViewBinding bind(@NonNull View rootView) {
        // Lookups run divider, header, lines. id is updated before each one, so the exception
        // reports the first failure only.
        int id = R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider != null) {
            id = R.id.header;
            BtmStopHeaderView header = ViewBindings.findChildViewById(rootView, id);
            if (header != null) {
                id = R.id.lines;
                RecyclerView lines = ViewBindings.findChildViewById(rootView, id);
                if (lines != null) {
                    // Reached only when all three views were found.
                    return new BtmDepartureLinesViewBinding(rootView, divider, header, lines);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static BtmDepartureLinesViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is rejected here even though it is annotated non-null.
        if (parent == null) {
            throw new NullPointerException("parent");
        } else {
            inflater.inflate(R.layout.btm_departure_lines_view, parent);
            // parent becomes the root because the inflated views were attached to it.
            return bind(parent);
        }
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
