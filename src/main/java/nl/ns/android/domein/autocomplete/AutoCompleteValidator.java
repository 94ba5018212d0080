package nl.ns.android.domein.autocomplete;

import nl.ns.lib.places.data.model.autocomplete.AutoCompleteLocation;
import nl.ns.lib.places.model.PlaceType;

/**
 * Class used for validating autocomplete items.
 */
public final class AutoCompleteValidator {

    /**
     * Ctor.
     */
    private AutoCompleteValidator() {
    }

    /**
     * Verifies if the autocomplete location is valid.
     *
     * @param location to check
     * @return true when valid
     */
    public static boolean isLocationValid(AutoCompleteLocation location) {
        if (null == location) {
            return false;
        }

        if (PlaceType.POI == location.getType()) {
            return location.hasValidLocation();
        }

        return true;
    }
}
