/*
 * Contract the hosting activity must implement. The phone mediator casts its context to it to
 * reach the planner state, toolbar views, tab navigator and an optional status bar.
 */
package nl.ns.android.travelplanner.ui.planner;

import android.view.View;

import java.util.List;

import nl.ns.android.commonandroid.maintabs.MainTabNavigator;
import nl.ns.commonandroid.util.Optional;

public interface TravelPlannerActivityCallback {

	TravelPlannerActivity.ReisPlannerState getState();

	 View getToolbarBg();

	 List<View> getToolbarContent();

	 MainTabNavigator getTabNavigator();

	Optional<View> getStatusBar();

}
