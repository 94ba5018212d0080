/*
 * Contract through which TrajectToevoegenActivity forwards lifecycle calls, menu selections,
 * permission results and location-picker results to the view that owns the form. The activity
 * obtains it by casting the view at R.id.trajectToevoegenMediatorView.
 */
package nl.ns.android.activity.mytrips.trajecten.traject.toevoegen;

import android.view.MenuItem;

import nl.ns.android.activity.autosuggest.LocatieType;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.Traject;
import nl.ns.android.domein.autocomplete.AutoCompleteLocation;
import nl.ns.android.domein.autocomplete.StationAutoCompleteAdapter;

public interface TrajectToevoegenMediatorView {

    void locationPermissionGranted(boolean granted);

    boolean onOptionsItemSelected(MenuItem item);

    void onPause();

    void onResume();

    void setExistingTraject(Traject traject);

    void showViews();

    void update(StationAutoCompleteAdapter van, StationAutoCompleteAdapter naar);

    void updateLocation(AutoCompleteLocation location, LocatieType type);
}
