/*
 * Binds the phone layout for the travel assistance overview. The inflate methods build the
 * LinearLayout tree, and bind keeps the root, a booking overview list view and a tab layout as
 * final fields. Binding stops with a NullPointerException naming the first required child that is
 * not found.
 */
package nl.ns.feature.travelassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import nl.ns.feature.travelassistance.R;
import nl.ns.component.travelassistance.overview.TravelAssistanceBookingOverviewListView;

public final class PasOverviewPhonemediatorViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout bookingDetails;
    @NonNull
    public final TravelAssistanceBookingOverviewListView bookings;
    @NonNull
    public final TabLayout tabLayout;
    private final LinearLayout rootView;

    private PasOverviewPhonemediatorViewBinding(LinearLayout rootView, LinearLayout bookingDetails,
                                                TravelAssistanceBookingOverviewListView bookings, TabLayout tabLayout) {
        this.rootView = rootView;
        this.bookingDetails = bookingDetails;
        this.bookings = bookings;
        this.tabLayout = tabLayout;
    }

    @NonNull
    public static PasOverviewPhonemediatorViewBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Taken by cast rather than looked up, because the child search does not match the
            // root. If the layout's root is not a LinearLayout, this throws ClassCastException.
            LinearLayout bookingDetails = (LinearLayout) rootView;

            // The list is checked before the tab layout, so if both are absent the error names
            // bookings.
            id = R.id.bookings;
            TravelAssistanceBookingOverviewListView bookings = ViewBindings.findChildViewById(rootView, id);
            if (bookings == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            return new PasOverviewPhonemediatorViewBinding((LinearLayout) rootView, bookingDetails, bookings,
                    tabLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PasOverviewPhonemediatorViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PasOverviewPhonemediatorViewBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. Attaching happens through addView, so
        // attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.pas_overview_phonemediator_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
