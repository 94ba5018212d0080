/*
 * Event that carries either a fresh set of vehicle positions or a failure marker.
 */
package nl.ns.android.activity.spoorkaart.service;

public class VehiclePositionUpdatedEvent {

    private Vehicles vehicles;
    private boolean error;

    public VehiclePositionUpdatedEvent(Vehicles vehicles) {
        this.vehicles = vehicles;
        this.error = false;
    }

    /**
     * Error events carry null vehicles, so receivers should check isError before reading
     * getVehicles.
     */
    public static VehiclePositionUpdatedEvent error() {
        VehiclePositionUpdatedEvent vehiclePositionUpdatedEvent = new VehiclePositionUpdatedEvent(null);
        vehiclePositionUpdatedEvent.error = true;
        return vehiclePositionUpdatedEvent;
    }

    public Vehicles getVehicles() {
        return vehicles;
    }

    public boolean isError() {
        return error;
    }
}
