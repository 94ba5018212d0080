/*
 * Carries out trip-details navigation from a given activity. A Home destination starts
 * TripDetailsActivity with its nav arguments. A MapsRoute destination is built into a Google Maps
 * directions URL, with its travel mode chosen from the product type, and opened through a VIEW
 * intent.
 */
package nl.ns.feature.planner.trip.navigation

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import nl.ns.component.navigation.destinations.TripDetailsDestination
import nl.ns.component.navigation.manager.TripDetailsNavigationManager
import nl.ns.feature.planner.trip.TripDetailsActivity
import nl.ns.lib.locations.Location
import nl.ns.lib.travelplanner.domain.model.ProductType
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

class TripDetailsNavigationManagerImpl(private val activity: ComponentActivity) : TripDetailsNavigationManager {

    /**
     * Origin and destination are sent as "latitude,longitude" text, and each place_id parameter
     * carries the location's prettyName. The HttpUrl builder encodes every value, so names with
     * spaces or other special characters are safe to pass.
     */
    private fun buildMapsUrl(origin: Location, destination: Location, productType: ProductType): HttpUrl {
        return "https://www.google.com/maps/dir/".toHttpUrl().newBuilder()
            .addQueryParameter("api", "1")
            .addQueryParameter("origin", "${origin.latitude},${origin.longitude}")
            .addQueryParameter("origin_place_id", origin.prettyName)
            .addQueryParameter("destination", "${destination.latitude},${destination.longitude}")
            .addQueryParameter("destination_place_id", destination.prettyName)
            .addQueryParameter("travelmode", toTravelMode(productType))
            .build()
    }

    /**
     * Maps WALK, BIKE and CAR to the matching Maps mode; any other product type falls back to
     * "transit".
     */
    private fun toTravelMode(productType: ProductType): String {
        return when (productType) {
            ProductType.WALK -> "walking"
            ProductType.BIKE -> "bicycling"
            ProductType.CAR -> "driving"
            else -> "transit"
        }
    }

    override fun navigateTo(destination: TripDetailsDestination) {
        when (destination) {
            is TripDetailsDestination.Home -> {
                // The intent is built from the same activity that then starts it, so the new
                // screen opens on top of the current one.
                val intent = TripDetailsActivity.getIntent(activity, destination.navArgs)
                activity.startActivity(intent)
            }

            is TripDetailsDestination.MapsRoute -> {
                val uri = buildMapsUrl(
                    origin = destination.origin,
                    destination = destination.destination,
                    productType = destination.productType
                )
                // The HttpUrl is turned into text and parsed into an Android Uri, because Intent
                // needs an android.net.Uri; the system then picks which app handles the view.
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString())))
            }
        }
    }
}
