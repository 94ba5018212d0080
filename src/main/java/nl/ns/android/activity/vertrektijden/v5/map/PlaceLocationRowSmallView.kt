/*
 * Renders one place location as a compact clickable row showing an image, the description, the
 * distance to the user, availability extras and today's opening hours. update is the only public
 * entry point. It sets the image and description and clears the distance, then hands off to
 * private helpers, and each helper sets the visibility of its own section. Because each call
 * overwrites or hides every section, a row can be reused for another location without keeping
 * stale values. A click passes the place and location from the latest update to the listener.
 */
package nl.ns.android.activity.vertrektijden.v5.map

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.squareup.picasso.Picasso
import hirondelle.date4j.DateTime
import java.text.NumberFormat
import java.util.TimeZone
import nl.ns.android.activity.vertrektijden.v5.home.OnLocationSelectedListener
import nl.ns.android.activity.vertrektijden.v5.station.formatter.DistanceFormatter
import nl.ns.android.util.DateTimeUtil
import nl.ns.android.util.extensions.getString
import nl.ns.framework.localization.content.R
import nl.ns.lib.domain_common.model.LatLng
import nl.ns.lib.places.model.details.Location
import nl.ns.lib.places.model.details.LocationExtra
import nl.ns.lib.places.model.details.PlaceDetails
import nl.ns.lib.places.model.details.PublicParkingSpace
import nl.ns.spaghetti.databinding.StationPlaceLocationSmallRowViewBinding

/**
 * The constructor requires a listener, so this view cannot be created from XML layout inflation.
 */
@SuppressLint("ViewConstructor")
class PlaceLocationRowSmallView(
    context: Context,
    private val onLocationSelectedListener: OnLocationSelectedListener?,
    attrs: AttributeSet? = null,
) : RelativeLayout(context, attrs) {

    /**
     * Inflates the row layout with this view as its parent, so the layout is attached when the
     * view is constructed.
     */
    private val binding = StationPlaceLocationSmallRowViewBinding.inflate(LayoutInflater.from(context), this)
    private val distanceFormatter = DistanceFormatter(context, true)
    /**
     * Formats counts in the default locale; for example, 1234 becomes "1,234" in an English
     * locale.
     */
    private val numberFormatter = NumberFormat.getNumberInstance()

    private fun renderExtraInfo(location: Location) {
        // Hidden first, so the container is shown only by a branch that actually has a value to
        // display.
        binding.extraInfoContainer.visibility = View.GONE
        location.extra?.let {
            when (it) {
                is LocationExtra.ParkRideExtra -> {
                    val publicParkingSpace = it.publicParkingSpace
                    when (publicParkingSpace) {
                        is PublicParkingSpace.AvailableSpaces -> {
                            binding.extraInfoContainer.visibility = View.VISIBLE

                            // The trailing space separates the label from the value shown next to
                            // it.
                            binding.extraInfo.text = StringBuilder(getString(R.string.place_detail_extra_availability_parking_spots)).append(" ").toString()
                            binding.extraInfoValue.text = numberFormatter.format(publicParkingSpace.numberOfAvailablePublicParkingSpaces)
                        }
                        is PublicParkingSpace.UnknownSpaces -> {
                            binding.extraInfoContainer.visibility = View.VISIBLE
                            binding.extraInfo.text = StringBuilder(getString(R.string.place_detail_extra_availability_parking_spots)).append(" ").toString()
                            binding.extraInfoValue.text = getString(R.string.place_detail_extra_availability_parking_spots_unknown)
                        }
                        // A park-and-ride extra without parking data leaves the container hidden.
                        null -> {
                            // No parking extra info
                        }
                    }
                }
                is LocationExtra.RentalBikeExtra -> {
                    // Visible only when a bike count is known; the label is set either way, but it
                    // stays hidden without a count.
                    binding.extraInfoContainer.visibility = if (it.numberOfFreeRentalBikes != null) View.VISIBLE else View.GONE
                    binding.extraInfo.text = StringBuilder(context.getString(R.string.place_detail_extra_availability_bicycles)).append(" ").toString()
                    it.numberOfFreeRentalBikes?.let {
                        binding.extraInfoValue.text = numberFormatter.format(it.toInt())
                    }
                }
            }
        }
    }

    private fun renderOpeningHours(location: Location) {
        // Today's weekday is converted by DateTimeUtil into the dayOfWeek form that openingHours
        // entries use.
        val today = DateTime.now(TimeZone.getDefault()).weekDay
        val dayOfWeek = DateTimeUtil.convertDayOfWeek(today)
        // Uses the first entry for today and ignores any later duplicates; with no entry, the text
        // is hidden.
        val hours = location.openingHours.firstOrNull {
            it.dayOfWeek == dayOfWeek
        }

        binding.openOverview.visibility = if (hours != null) View.VISIBLE else View.GONE
        hours?.let {
            // endTime is passed to both strings, so it is supplied as a format argument even when
            // the place is open all day.
            binding.openOverview.text = context.getString(
                if (it.isOpenAllDay) {
                    R.string.station_and_stops_open_24h
                } else {
                    R.string.station_and_stops_closes_at
                },
                it.endTime
            )
        }
    }

    private fun updateDistance(location: Location, userLocation: LatLng) {
        val toLocation = LatLng(location.lat, location.lng)
        // The straight-line distance in meters between the two points is turned into display text
        // by distanceFormatter.
        binding.distance.text = distanceFormatter.format(toLocation.distanceToInMeters(userLocation))
    }

    /**
     * Gets a [PlaceDetails] and updates this view to render its information
     *
     * @param userLocation current users location, may be null when the location is unknown or the permission is denied
     */
    fun update(place: PlaceDetails, location: Location, userLocation: LatLng?) {
        // Prefers the icon, then the header image, and falls back to the placeholder drawable.
        when {
            place.getIconUrl() != null -> Picasso.get().load(place.getIconUrl()).into(binding.placeImage)
            place.headerImage != null -> Picasso.get().load(place.headerImage.uri).into(binding.placeImage)
            else -> binding.placeImage.setImageResource(nl.ns.spaghetti.R.drawable.placeholder)
        }
        binding.location.text = location.description
        // Cleared so that a previous distance is not left showing when the distance cannot be
        // computed below.
        binding.distance.text = null

        // The distance is shown only when the user's position is known and this location has
        // coordinates.
        if (userLocation != null && location.hasLatLng()) {
            updateDistance(location, userLocation)
        }

        renderExtraInfo(location)
        renderOpeningHours(location)

        // The listener is replaced on every update so that it captures the current place and
        // location; with a null listener, a click does nothing.
        setOnClickListener { onLocationSelectedListener?.onLocationSelected(place, location) }
    }
}
