/*
 * Looks up the favorite locations widget's fixed texts from Android string resources through the
 * given Context, with one getter for each text.
 */
package nl.ns.android.ui.home.widget.favoritelocations

import android.content.Context
import nl.ns.android.activity.R

internal class FavoriteLocationsWidgetStringProvider(private val context: Context) {

    fun getMyLocationLastUpdated() = context.getString(R.string.widget_favorite_locations_my_location_updated)

    fun getTripInfoPlaceHolder() = context.getString(R.string.widget_favorite_locations_location_trip_info)

    fun getNowTripInfoPlaceHolder() = context.getString(R.string.widget_favorite_locations_location_trip_info_now)
}
