/*
 * Maps each filter choice to one PlaceDetails category check, so a place whose categories span
 * several groups can match more than one filter.
 */
package nl.ns.lib.places.model.details

enum class PlaceFilterType {
    FOOD {
        override infix fun matches(place: PlaceDetails): Boolean = place.isFoodOrDrinks()
    },
    SHOPS {
        override infix fun matches(place: PlaceDetails): Boolean = place.isStore()
    },
    SERVICES {
        override infix fun matches(place: PlaceDetails): Boolean = place.isStationFacility()
    };

    abstract infix fun matches(place: PlaceDetails): Boolean
}
