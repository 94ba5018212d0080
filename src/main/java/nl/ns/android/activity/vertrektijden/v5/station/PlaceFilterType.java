/*
 * Sorts station place details into three filter categories; each constant answers with one
 * category flag of the place.
 */
package nl.ns.android.activity.vertrektijden.v5.station;

import nl.ns.lib.places.model.details.PlaceDetails;

public enum PlaceFilterType {
    FOOD {
        @Override
        public boolean matches(PlaceDetails place) {
            return place.isFoodOrDrinks();
        }
    }, SHOPS {
        @Override
        public boolean matches(PlaceDetails place) {
            return place.isStore();
        }
    }, SERVICES {
        @Override
        public boolean matches(PlaceDetails place) {
            return place.isStationFacility();
        }
    };

    /**
     * A place with several of these flags set matches more than one filter.
     */
    public abstract boolean matches(PlaceDetails place);
}
