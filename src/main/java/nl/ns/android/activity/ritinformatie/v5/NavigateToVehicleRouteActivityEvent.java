/*
 * Immutable holder of a VehicleRouteState, exposed through a single getter; the state is stored
 * exactly as passed.
 */
package nl.ns.android.activity.ritinformatie.v5;

public final class NavigateToVehicleRouteActivityEvent {

    private final VehicleRouteState state;

    public NavigateToVehicleRouteActivityEvent(VehicleRouteState state) {
        super();
        this.state = state;
    }

    public VehicleRouteState getState() {
        return state;
    }
}
