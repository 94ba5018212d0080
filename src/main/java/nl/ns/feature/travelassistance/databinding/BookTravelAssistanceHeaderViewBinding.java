/*
 * Binds the header layout for booking travel assistance. The inflate methods create the
 * RelativeLayout tree from its resource, and bind collects nine child views by id plus the root,
 * keeping them in final fields. A missing child aborts binding with a NullPointerException naming
 * its resource, so a layout edit that drops or renames one of these ids fails at bind time rather
 * than later, when the view is used.
 */
package nl.ns.feature.travelassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.feature.travelassistance.R;

public final class BookTravelAssistanceHeaderViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout booking;
    @NonNull
    public final FrameLayout circle;
    @NonNull
    public final FrameLayout circle2;
    @NonNull
    public final TextView header;
    @NonNull
    public final TextView stationArrival;
    @NonNull
    public final TextView stationDeparture;
    @NonNull
    public final TextView supportTools;
    @NonNull
    public final TextView timeArrival;
    @NonNull
    public final TextView timeDeparture;
    @NonNull
    public final TextView titleSupportTools;
    private final RelativeLayout rootView;

    private BookTravelAssistanceHeaderViewBinding(RelativeLayout rootView, RelativeLayout booking,
                                                  FrameLayout circle, FrameLayout circle2, TextView header, TextView stationArrival,
                                                  TextView stationDeparture, TextView supportTools, TextView timeArrival, TextView timeDeparture,
                                                  TextView titleSupportTools) {
        this.rootView = rootView;
        this.booking = booking;
        this.circle = circle;
        this.circle2 = circle2;
        this.header = header;
        this.stationArrival = stationArrival;
        this.stationDeparture = stationDeparture;
        this.supportTools = supportTools;
        this.timeArrival = timeArrival;
        this.timeDeparture = timeDeparture;
        this.titleSupportTools = titleSupportTools;
    }

    @NonNull
    public static BookTravelAssistanceHeaderViewBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order, and each null breaks to the error path with id naming the
        // view that failed. Only the first missing view is reported, even if several are absent.
        missingId:
        {
            // The root is taken by cast, not by id lookup, because findChildViewById searches the
            // root's children. A root that is not a RelativeLayout throws ClassCastException
            // before any child is checked.
            RelativeLayout booking = (RelativeLayout) rootView;

            id = R.id.circle;
            FrameLayout circle = ViewBindings.findChildViewById(rootView, id);
            if (circle == null) {
                break missingId;
            }

            id = R.id.circle2;
            FrameLayout circle2 = ViewBindings.findChildViewById(rootView, id);
            if (circle2 == null) {
                break missingId;
            }

            id = R.id.header;
            TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.station_arrival;
            TextView stationArrival = ViewBindings.findChildViewById(rootView, id);
            if (stationArrival == null) {
                break missingId;
            }

            id = R.id.station_departure;
            TextView stationDeparture = ViewBindings.findChildViewById(rootView, id);
            if (stationDeparture == null) {
                break missingId;
            }

            id = R.id.supportTools;
            TextView supportTools = ViewBindings.findChildViewById(rootView, id);
            if (supportTools == null) {
                break missingId;
            }

            id = R.id.time_arrival;
            TextView timeArrival = ViewBindings.findChildViewById(rootView, id);
            if (timeArrival == null) {
                break missingId;
            }

            id = R.id.time_departure;
            TextView timeDeparture = ViewBindings.findChildViewById(rootView, id);
            if (timeDeparture == null) {
                break missingId;
            }

            id = R.id.title_supportTools;
            TextView titleSupportTools = ViewBindings.findChildViewById(rootView, id);
            if (titleSupportTools == null) {
                break missingId;
            }

            return new BookTravelAssistanceHeaderViewBinding((RelativeLayout) rootView, booking, circle,
                    circle2, header, stationArrival, stationDeparture, supportTools, timeArrival, timeDeparture,
                    titleSupportTools);
        }
        // getResourceName turns the failed id into its package:type/name form for the message, so
        // a missing circle2 is reported by its resource name instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BookTravelAssistanceHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookTravelAssistanceHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater; the parent only shapes layout params.
        // The view is attached by addView below, which requires parent to be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.book_travel_assistance_header_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
