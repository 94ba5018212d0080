/*
 * Fills an inflated facility-detail layout from a place and one of its locations. update sets the
 * image, name, name margin, description, distance and opening hours. It then recomputes the
 * divider from four optional sections, of which update itself sets only the opening hours.
 * lastLocation keeps the location passed to the most recent update call.
 */
package nl.ns.android.welnetia.tray.station.facility

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.compose.ui.unit.Dp
import com.squareup.picasso.Picasso
import nl.ns.lib.domain_common.model.LatLng
import nl.ns.lib.welnetia.domain.util.formatMetersDistance
import nl.ns.lib.places.model.details.Location
import nl.ns.lib.places.model.details.PlaceDetails
import nl.ns.spaghetti.R
import nl.ns.spaghetti.databinding.StationFacilityDetailViewWelnetiaBinding
import org.koin.core.component.KoinComponent

class StationFacilityDetailView : RelativeLayout, KoinComponent {

    /**
     * Inflated with attachToParent true, so the binding's views become children of this layout as
     * soon as the view is constructed.
     */
    private val binding = StationFacilityDetailViewWelnetiaBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private var lastLocation: Location? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    /**
     * The divider turns INVISIBLE, keeping its space, only when none of opening hours, rental bike
     * spaces, parking spaces or parking rates is VISIBLE. A section that is GONE or INVISIBLE
     * counts as not shown.
     */
    private fun updateDividerVisibility() {
        val hidden = binding.openingHours.visibility != VISIBLE &&
            binding.extraRentalBikeSpacesGroup.visibility != VISIBLE &&
            binding.extraParkingSpacesGroup.visibility != VISIBLE &&
            binding.extraParkingRatesGroup.visibility != VISIBLE

        binding.divider.visibility = when (hidden) {
            true -> INVISIBLE
            else -> VISIBLE
        }
    }

    /**
     * Builds a LatLng from the location's coordinates and shows its distance in meters to the
     * user, as formatted by formatMetersDistance.
     */
    private fun updateDistance(location: Location, userLocation: LatLng) {
        val placeLatLng = LatLng(
            latitude = location.lat,
            longitude = location.lng
        )
        binding.distance.text =
            formatMetersDistance(placeLatLng.distanceToInMeters(userLocation))
    }

    fun update(
        place: PlaceDetails,
        location: Location,
        userLocation: LatLng?,
        bottomSheetHeaderEndPadding: Dp
    ) {

        // The image source is chosen in this order: iconUrl, then headerImage, then the
        // placeholder drawable. For example, with iconUrl null and headerImage set, the header
        // image is loaded.
        place.iconUrl?.let {
            Picasso.get()
                .load(place.iconUrl)
                .into(binding.placeImage)
        } ?: place.headerImage?.let {
            Picasso.get()
                .load(it)
                .into(binding.placeImage)
        } ?: run {
            binding.placeImage
                .setImageResource(R.drawable.placeholder)
        }

        lastLocation = location
        binding.name.text = place.name

        (binding.name.layoutParams as? ViewGroup.MarginLayoutParams)?.also {
            // Dp.value is the raw dp number, so it is scaled by the screen density before it is
            // written to the pixel field.
            it.marginEnd = (bottomSheetHeaderEndPadding.value * resources.displayMetrics.density).toInt()
            binding.name.layoutParams = it
        }
        binding.location.text = location.description

        // The distance is written only when both positions are known; otherwise the text keeps
        // whatever it showed before.
        if (userLocation != null && location.hasLatLng()) {
            updateDistance(location, userLocation)
        }

        // Opening hours are shown when the location has them and hidden otherwise.
        if (location.openingHours.isNotEmpty()) {
            binding.openingHours.visibility = VISIBLE
            binding.openingHours.setOpeningHours(location.openingHours)
        } else {
            binding.openingHours.visibility = GONE
        }

        // Runs last so that it sees the opening-hours visibility set just above.
        updateDividerVisibility()
    }
}
