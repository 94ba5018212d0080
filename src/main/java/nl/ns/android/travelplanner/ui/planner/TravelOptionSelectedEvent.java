/*
 * Immutable event carrying the chosen travel option. The mediator handles VIA itself and sends
 * every other option to the options screen.
 */
package nl.ns.android.travelplanner.ui.planner;

import nl.ns.android.activity.reisplanner.options.TravelOption;

public final class TravelOptionSelectedEvent {
	private final TravelOption travelOption;

	public TravelOptionSelectedEvent(TravelOption travelOption) {
		this.travelOption = travelOption;
	}

	public TravelOption getTravelOption() {
		return travelOption;
	}
}
