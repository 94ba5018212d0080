/*
 * Shows a facility header in the bottom sheet as a RelativeLayout: an image, the name, the
 * location description, an optional distance to the user and the opening hours. Callers create the
 * view once and then call update with the place, its location, an optional user position and an
 * end margin for the name. update can run repeatedly and rebinds each field it handles. The last
 * location passed is kept in a field.
 */
package nl.ns.feature.welnetia.bottomsheet.content.station.facility.details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.compose.ui.unit.Dp
import com.squareup.picasso.Picasso
import nl.ns.feature.welnetia.R
import nl.ns.feature.welnetia.databinding.StationFacilityDetailViewWelnetiaBinding
import nl.ns.framework.coordinates.LatLng
import nl.ns.lib.welnetia.domain.util.formatMetersDistance
import nl.ns.lib.places.model.details.Location
import nl.ns.lib.places.model.details.PlaceDetails
import org.koin.core.component.KoinComponent

class StationFacilityDetailView
@JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : RelativeLayout(context, attributeSet), KoinComponent {

    // Inflated with attachToParent true, so the layout's views become children of this view during
    // construction.
    private val binding = StationFacilityDetailViewWelnetiaBinding.inflate(LayoutInflater.from(context), this, true)

    private var location: Location? = null

    fun update(
        place: PlaceDetails,
        location: Location,
        userLocation: LatLng?,
        bottomSheetHeaderEndPadding: Dp
    ) {
        with(binding) {
            // Image choice falls through from the icon URL to the header image, then to the
            // placeholder resource.
            when {
                place.getIconUrl() != null -> {
                    Picasso.get().load(place.getIconUrl()).into(placeImage)
                }

                place.headerImage != null -> {
                    Picasso.get().load(place.headerImage!!.uri).into(placeImage)
                }

                else -> {
                    placeImage.setImageResource(R.drawable.placeholder)
                }
            }

            // The qualified this is needed because inside with(binding), location also names a
            // binding view.
            this@StationFacilityDetailView.location = location

            name.text = place.name
            (name.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                // The Dp value is scaled by the screen density before it is written as pixels.
                with(it) { marginEnd = (bottomSheetHeaderEndPadding.value * resources.displayMetrics.density).toInt() }
                name.layoutParams = it
            }
            // Here this is the binding, so this.location is the text view, not the field.
            this.location.text = location.description

            // The distance changes only when both a user position and location coordinates exist.
            // Otherwise the previous distance text stays.
            if (userLocation != null && location.hasLatLng()) {
                updateDistance(location, userLocation)
            }

            if (location.openingHours.isNotEmpty()) {
                // Shown when the location has opening hours, hidden otherwise.
                openingHours.visibility = VISIBLE
                openingHours.setOpeningHours(location.openingHours)
            } else {
                openingHours.visibility = GONE
            }
        }
    }

    private fun updateDistance(location: Location, userLocation: LatLng) {
        val placeLocation = LatLng(location.lat!!, location.lng!!)
        // The distance in meters is widened to Double and then formatted for display by
        // formatMetersDistance.
        binding.distance.text = placeLocation.distanceToInMeters(userLocation).toDouble().formatMetersDistance()
    }
}
