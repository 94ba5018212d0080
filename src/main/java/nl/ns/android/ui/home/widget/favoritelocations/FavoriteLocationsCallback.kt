/*
 * Reports a clicked favourite trip with its destination and an optional origin.
 */
package nl.ns.android.ui.home.widget.favoritelocations

import nl.ns.lib.locations.Location

interface FavoriteLocationsCallback {
    fun onFavoriteTripClicked(
        toLocation: Location,
        fromLocation: Location?,
    )
}
