/*
 * Operations the planner activity drives on its mediator. It extends the shared mediator contract
 * with back handling, pause and resume, location updates and card refreshes.
 */
package nl.ns.android.travelplanner.ui.planner;

import nl.ns.android.activity.CommonMediator;
import nl.ns.android.domein.autocomplete.AutoCompleteLocation;

public interface TravelPlannerMediator extends CommonMediator {

    boolean onBackPressed();

    void onPause();

	void updateLocation(AutoCompleteLocation autoCompleteLocation);

	void update(boolean planTrip);

	void updateTransactionsCard();

	void onResume(boolean refreshOnly);
}
