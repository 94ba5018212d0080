/*
 * Declares the callbacks that coordinate a trip-options screen: lifecycle calls, loading and error
 * state, location and request updates, and new advice delivered with its display options, refresh
 * flag and selected position.
 */
package nl.ns.android.activity.reisplanner.reismogelijkhedenv5;

import nl.ns.android.activity.reisplanner.reismogelijkhedenv5.customization.OverviewCustomizationOptions;
import nl.ns.android.domein.autocomplete.AutoCompleteLocation;
import nl.ns.android.service.backendapis.reisinfo.domain.MivaTec;
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;

public interface ReisMogelijkhedenMediator {
    void onError(Throwable throwable);

    void onReisMogelijkhedenCustomizationClicked();

    void onStart();

    void onStop();

    void onPause();

    void setLoading(boolean loading);

    void setLocatie(AutoCompleteLocation autoCompleteLocation, int locationIndex);

    void setReisAdvies(MivaTec mivaTec, OverviewCustomizationOptions overviewCustomizationOptions, boolean refresh, int selectedPosition);

    void setReisVraag(TravelRequest travelRequest);
}
