/*
 * Holds a list of trains, which Gson reads from the JSON key treinen, and answers lookups on it.
 * The list may be null, and containsTrains, containsVehicleIdentifiers and getVehicle each treat
 * null as empty. filter builds a new Vehicles from the entries that getVehicle finds for the given
 * keys.
 */
package nl.ns.android.activity.spoorkaart.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import nl.ns.lib.traindetails.data.model.vehicle.Vehicle;

public class Vehicles {

    @SerializedName("treinen")
    private List<Vehicle> vehiclesList;

    @NonNull
    @Override
    public String toString() {
        return "Vehicles{" +
                "vehicles=" + this.vehiclesList +
                '}';
    }

    public Vehicles() {
        this.vehiclesList = new ArrayList<>(3);
    }

    public Vehicles(final List<Vehicle> vehicles) {
        this.vehiclesList = new ArrayList<>(3);
        this.vehiclesList = vehicles;
    }

    public boolean containsTrains() {
        return this.vehiclesList != null && !this.vehiclesList.isEmpty();
    }

    /**
     * An empty identifier list always matches. Like containsTrains and getVehicle, a missing list
     * holds no vehicles.
     */
    public boolean containsVehicleIdentifiers(List<String> vehicleIdentifiers) {
        if (vehicleIdentifiers.isEmpty()) return true;
        if (this.vehiclesList == null) return false;

        for (Vehicle vehicle : this.vehiclesList) {
            // Matching here is exact and case-sensitive, unlike getVehicle, and the identifier is
            // turned into a string before the lookup.
            if (vehicleIdentifiers.contains(String.valueOf(vehicle.getIdentifier()))) return true;
        }

        return false;
    }

    /**
     * Filters {@link #vehiclesList} based on the keys (train numbers) in the filterKeys
     * collection
     *
     * @param filterKeys the keys
     */

    public Vehicles filter(@Nullable List<String> filterKeys) {
        // Result order follows filterKeys, and a repeated key adds the same vehicle twice. For
        // keys ["1234", "99"] where only 1234 exists, the result holds one vehicle. A null key
        // list gives an empty Vehicles.
        ArrayList<Vehicle> vehicles = new ArrayList<>();

        if (filterKeys != null) {
            for (String key : filterKeys) {
                try {
                    Vehicle vehicle = getVehicle(key);
                    if (vehicle != null) {
                        vehicles.add(vehicle);
                    }
                } catch (NumberFormatException ignored) {
                }
            }
        }

        return new Vehicles(vehicles);
    }

    /**
     * Gets the {@link Vehicle} with the identifier
     *
     * @param key the identifier
     */

    public Vehicle getVehicle(String key) {
        if (vehiclesList != null) {
            for (Vehicle vehicle : vehiclesList) {
                // Identifiers are compared ignoring case, and the first match wins.
                if (vehicle.getIdentifier().equalsIgnoreCase(key)) return vehicle;
            }
            return null;
        }
        return null;
    }

    public List<Vehicle> getVehicles() {
        // Returns the internal list itself, so changes made through it change this object.
        return this.vehiclesList;
    }
}
