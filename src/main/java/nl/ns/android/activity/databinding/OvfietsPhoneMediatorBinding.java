/*
 * Collects a headerHolder LinearLayout, a StationHomeView and a LocationInputView,
 * stationSelector, all found under one root view. inflate pours the ovfiets_phone_mediator
 * layout's views into a required parent and binds that parent, so no new root is created and
 * getRoot returns the caller's ViewGroup.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.commonv5.views.LocationInputView;
import nl.ns.android.activity.vertrektijden.v5.home.StationHomeView;

public final class OvfietsPhoneMediatorBinding implements ViewBinding {
    /**
     * Typed as a View because it is the parent given to inflate, or any view given to bind, with
     * no cast applied.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout headerHolder;

    @NonNull
    public final StationHomeView stationHomeView;

    @NonNull
    public final LocationInputView stationSelector;

    private OvfietsPhoneMediatorBinding(@NonNull View rootView, @NonNull LinearLayout headerHolder,
            @NonNull StationHomeView stationHomeView, @NonNull LocationInputView stationSelector) {
        this.rootView = rootView;
        this.headerHolder = headerHolder;
        this.stationHomeView = stationHomeView;
        this.stationSelector = stationSelector;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Checks headerHolder, stationHomeView and stationSelector in that order; the first absent id
     * is the one reported.
     */
    @NonNull
    public static OvfietsPhoneMediatorBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.headerHolder;
            LinearLayout headerHolder = rootView.findViewById(id);
            if (headerHolder == null) {
                break missingId;
            }

            id = R.id.stationHomeView;
            StationHomeView stationHomeView = rootView.findViewById(id);
            if (stationHomeView == null) {
                break missingId;
            }

            id = R.id.stationSelector;
            LocationInputView stationSelector = rootView.findViewById(id);
            if (stationSelector == null) {
                break missingId;
            }

            return new OvfietsPhoneMediatorBinding(rootView, headerHolder, stationHomeView,
                    stationSelector);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static OvfietsPhoneMediatorBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent throws a NullPointerException with the message "parent" before any
        // inflation happens.
        Objects.requireNonNull(parent, "parent");
        // With a non-null parent, the two-argument inflate attaches the views into it, so bind
        // below must search the parent rather than a returned child.
        inflater.inflate(R.layout.ovfiets_phone_mediator, parent);
        return bind(parent);
    }
}
