/*
 * Event that asks the mediator to plan a trip. planDirect chooses a plain activity start over a
 * shared-element transition. The favorite-location flag, false by default, makes planning use a
 * trimmed copy of the request.
 */
package nl.ns.android.travelplanner.ui.planner;

public class PlanTripEvent {
	private boolean plannedByFavoriteLocation = false;

	private final boolean planDirect;

	public PlanTripEvent(boolean planDirect) {
		this.planDirect = planDirect;
	}

	public boolean isPlanDirect() {
		return planDirect;
	}

	public boolean isPlannedByFavoriteLocation() {
		return plannedByFavoriteLocation;
	}

	public void setPlannedByFavoriteLocation(boolean plannedByFavoriteLocation) {
		this.plannedByFavoriteLocation = plannedByFavoriteLocation;
	}
}
