/*
 * Maps selected place types to identifier codes and checks whether a list of raw code strings
 * contains any identifier's code. Both helpers are extension functions that Java sees as statics.
 */
package nl.ns.lib.autosuggest

import nl.ns.lib.places.model.PlaceType

enum class Identifier(val code: String) {
    OV_FIETS("ovfiets"),
    ZONETAXI("zonetaxi"),
    PARK_RIDE_PAID("park_ride_paid"),
    PARK_RIDE_FREE("park_ride_free");

    companion object {
        @JvmStatic
        fun Set<Identifier>.containsAnyCode(identifiers: List<String>): Boolean {
            // Matching is exact, case-sensitive string equality on code, and an empty receiver set
            // always gives false.
            return this.any { identifiers.contains(it.code) }
        }

        @JvmStatic
        @JvmName("fromPlaceTypes")
        fun Set<PlaceType>.fromPlaceTypes(): Set<Identifier> {
            return buildSet {
                if(this@fromPlaceTypes.contains(PlaceType.OV_FIETS)) {
                    add(OV_FIETS)
                }
                // One Q_PARK place type expands to both the free and the paid park-and-ride
                // identifiers.
                if(this@fromPlaceTypes.contains(PlaceType.Q_PARK)) {
                    add(PARK_RIDE_FREE)
                    add(PARK_RIDE_PAID)
                }
                if(this@fromPlaceTypes.contains(PlaceType.ZONE_TAXI)) {
                    add(ZONETAXI)
                }
            }
        }
    }
}
