/*
 * Typed holder for the eight child views of one departure line row: chevron, duration view,
 * direction label, punctuality indicator, long name, the two time holders, and the secondary times
 * text. bind looks up each view by id inside a given root and fails at the first one that is
 * missing. inflate adds the row layout to a parent and then binds against that parent. getRoot
 * returns whatever view bind was given.
 */
package nl.ns.feature.departures.stop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.component.time.punctuality.PunctualityIndicatorView;
import nl.ns.feature.departures.stop.R;
import nl.ns.feature.departures.stop.linesview.DurationView;

public final class BtmDepartureLineRowViewBinding implements ViewBinding {

    @NonNull
    public final ImageView chevron;
    @NonNull
    public final DurationView departure;
    @NonNull
    public final TextView directionLabel;
    @NonNull
    public final PunctualityIndicatorView indicator;
    @NonNull
    public final TextView longName;

    @NonNull
    public final LinearLayout primaryTimeHolder;
    @NonNull
    public final TextView secondaryTimes;
    @NonNull
    public final LinearLayout timeHolder;
    /**
     * The root passed to bind. After inflate this is the parent, not a separate row view.
     */
    private final View rootView;

    /**
     * Private, so instances come only from bind, which has already checked that every view is
     * present.
     */
    private BtmDepartureLineRowViewBinding(@NonNull View rootView,
            @NonNull ImageView chevron,
            @NonNull DurationView departure,
            @NonNull TextView directionLabel,
            @NonNull PunctualityIndicatorView indicator,
            @NonNull TextView longName,
            @NonNull LinearLayout primaryTimeHolder, @NonNull TextView secondaryTimes,
            @NonNull LinearLayout timeHolder) {
        this.rootView = rootView;
        this.chevron = chevron;
        this.departure = departure;
        this.directionLabel = directionLabel;
        this.indicator = indicator;
        this.longName = longName;
        this.primaryTimeHolder = primaryTimeHolder;
        this.secondaryTimes = secondaryTimes;
        this.timeHolder = timeHolder;
    }

    @NonNull
    public static BtmDepartureLineRowViewBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a lookup fails it still holds the failing
        // id and the exception can name it.
        int id = R.id.chevron;
        // Only the root's descendants are searched, not the root itself. A null result means no
        // child carries this id.
        ImageView chevron = ViewBindings.findChildViewById(rootView, id);
        if (chevron != null) {
            id = R.id.departure;
            DurationView departure = ViewBindings.findChildViewById(rootView, id);
            if (departure != null) {
                id = R.id.directionLabel;
                TextView directionLabel = ViewBindings.findChildViewById(rootView, id);
                if (directionLabel != null) {
                    id = R.id.indicator;
                    PunctualityIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
                    if (indicator != null) {
                        id = R.id.longName;
                        TextView longName = ViewBindings.findChildViewById(rootView, id);
                        if (longName != null) {
                            id = R.id.primaryTimeHolder;
                            LinearLayout primaryTimeHolder = ViewBindings.findChildViewById(rootView, id);
                            if (primaryTimeHolder != null) {
                                id = R.id.secondaryTimes;
                                TextView secondaryTimes = ViewBindings.findChildViewById(rootView, id);
                                if (secondaryTimes != null) {
                                    id = R.id.timeHolder;
                                    LinearLayout timeHolder = ViewBindings.findChildViewById(rootView, id);
                                    if (timeHolder != null) {
                                        // Reached only when all eight lookups returned a view.
                                        return new BtmDepartureLineRowViewBinding(rootView,
                                                chevron, departure,
                                                directionLabel, indicator, longName,
                                                primaryTimeHolder, secondaryTimes, timeHolder);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if directionLabel is absent, chevron and departure are found first, id holds
        // R.id.directionLabel, and the message ends with that view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static BtmDepartureLineRowViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // parent is annotated non-null, but a null is still rejected here with a
        // NullPointerException naming the argument.
        if (parent == null) {
            throw new NullPointerException("parent");
        } else {
            // With a non-null root, LayoutInflater attaches the inflated views to parent, which is
            // why binding then runs against parent.
            inflater.inflate(R.layout.btm_departure_line_row_view, parent);
            return bind(parent);
        }
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
