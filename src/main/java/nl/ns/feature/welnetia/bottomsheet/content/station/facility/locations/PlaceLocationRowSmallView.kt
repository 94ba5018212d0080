/*
 * Shows one location of a place in a single row: an image, the description, the distance to the
 * user, availability of parking spots or rental bikes, and today's closing time. All content is
 * set through update, which rewrites or hides every field on each call, so one instance can be
 * rebound to another location. The click listener is only attached inside update, so a row that
 * has never been updated ignores taps. Clicks are forwarded with the bound place and location to
 * the optional OnLocationSelectedListener.
 */
package nl.ns.feature.welnetia.bottomsheet.content.station.facility.locations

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
import nl.ns.feature.welnetia.bottomsheet.content.station.facility.util.DistanceFormatter
import nl.ns.feature.welnetia.bottomsheet.content.station.facility.util.convertCalendarDayToIndex
import nl.ns.feature.welnetia.databinding.StationPlaceLocationSmallRowViewBinding
import nl.ns.framework.coordinates.LatLng
import nl.ns.framework.localization.content.R
import nl.ns.lib.places.model.details.Location
import nl.ns.lib.places.model.details.LocationExtra
import nl.ns.lib.places.model.details.PlaceDetails
import nl.ns.lib.places.model.details.PublicParkingSpace

/**
 * Row for displaying place locations.
 */
@SuppressLint("ViewConstructor")
class PlaceLocationRowSmallView(
    context: Context,
    private val listener: OnLocationSelectedListener?,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    /**
     * One formatter per row, turning a meter value into display text.
     */
    private val distanceFormatter = DistanceFormatter(context, true)

    /**
     * Uses the default locale at construction, so grouping follows it, e.g. 1234 shows as "1,234"
     * in English or "1.234" in Dutch.
     */
    private val numberFormat = NumberFormat.getNumberInstance()

    /**
     * The two-argument inflate puts the row layout inside this RelativeLayout, which is its
     * parent.
     */
    private val binding: StationPlaceLocationSmallRowViewBinding =
        StationPlaceLocationSmallRowViewBinding.inflate(
            LayoutInflater.from(context),
            this
        )

    private fun updateExtraInfo(location: Location) {
        // Hidden first so that a rebound row never keeps the previous location's extra info when
        // the new extra matches none of the branches below.
        binding.extraInfoContainer.visibility = View.GONE

        val extra = location.extra
        // Only park-and-ride and rental-bike extras show anything; every other extra, including
        // null, leaves the container hidden.
        if (extra is LocationExtra.ParkRideExtra) {
            val parkingSpaces = extra.publicParkingSpace
            // Any PublicParkingSpace kind other than AvailableSpaces or UnknownSpaces also leaves
            // the container hidden.
            if (parkingSpaces is PublicParkingSpace.AvailableSpaces) {
                binding.extraInfoContainer.visibility = View.VISIBLE
                // The trailing space keeps the label apart from the value text shown next to it.
                binding.extraInfo.text =
                    StringBuilder(context.getString(R.string.place_detail_extra_availability_parking_spots))
                        .append(" ")
                        .toString()
                binding.extraInfoValue.text =
                    numberFormat.format(parkingSpaces.numberOfAvailablePublicParkingSpaces)
            } else if (parkingSpaces is PublicParkingSpace.UnknownSpaces) {
                binding.extraInfoContainer.visibility = View.VISIBLE
                binding.extraInfo.text =
                    StringBuilder(context.getString(R.string.place_detail_extra_availability_parking_spots))
                        .append(" ").toString()
                // Same label as the known-count case, with a fixed "unknown" string in place of a
                // number.
                binding.extraInfoValue.text =
                    context.getString(R.string.place_detail_extra_availability_parking_spots_unknown)
            }
        } else if (extra is LocationExtra.RentalBikeExtra) {
            // The label is always written, but it is only visible when a bike count exists.
            binding.extraInfoContainer.visibility =
                if (extra.numberOfFreeRentalBikes != null) View.VISIBLE else View.GONE
            binding.extraInfo.text =
                StringBuilder(context.getString(R.string.place_detail_extra_availability_bicycles))
                    .append(" ")
                    .toString()
            // With a null count the old value text stays in place, but the hidden container keeps
            // it off screen.
            extra.numberOfFreeRentalBikes?.let {
                binding.extraInfoValue.text = numberFormat.format(it)
            }
        }
    }

    private fun updateOpenOverview(location: Location) {
        // Today's weekday, in the device's default time zone, is converted to the index used by
        // the openingHours dayOfWeek values.
        val today = convertCalendarDayToIndex(DateTime.now(TimeZone.getDefault()).weekDay.toInt())
        // The first entry for today is used; with no entry the text is hidden.
        val openingHours = location.openingHours.find { it.dayOfWeek == today }
        binding.openOverview.visibility = if (openingHours != null) View.VISIBLE else View.GONE
        openingHours?.let {
            // Open-all-day entries show the 24h string, which still receives endTime as a format
            // argument.
            binding.openOverview.text = if (it.isOpenAllDay) {
                context.getString(
                    R.string.station_and_stops_open_24h,
                    it.endTime
                )
            } else {
                context.getString(R.string.station_and_stops_closes_at, it.endTime)
            }
        }
    }

    /**
     * With a null listener the tap is consumed and nothing happens.
     */
    private fun onRowClicked(place: PlaceDetails, location: Location) {
        listener?.onLocationSelected(place, location)
    }

    private fun updateDistance(location: Location, userLocation: LatLng) {
        val loc = LatLng(location.lat, location.lng)
        // Measured from the location's coordinates to the user's position in meters before
        // formatting.
        binding.distance.text = distanceFormatter.format(loc.distanceToInMeters(userLocation))
    }

    /**
     * Update view with place location data
     */
    fun update(
        place: PlaceDetails,
        location: Location,
        userLocation: LatLng?
    ) {
        // The image source is chosen in order: icon URL, then the header image URI, then the
        // bundled placeholder.
        if (place.getIconUrl() != null) {
            Picasso.get()
                .load(place.getIconUrl())
                .into(binding.placeImage)
        } else if (place.headerImage != null) {
            Picasso.get()
                .load(place.headerImage.uri)
                .into(binding.placeImage)
        } else {
            // Setting the placeholder explicitly replaces any image left from a previous binding.
            binding.placeImage.setImageResource(nl.ns.feature.welnetia.R.drawable.placeholder)
        }

        binding.location.text = location.description
        // Cleared first, so rows without a user position or without coordinates show no distance
        // instead of a stale one.
        binding.distance.text = null
        userLocation?.let {
            if (location.hasLatLng()) {
                updateDistance(location, userLocation)
            }
        }
        updateExtraInfo(location)
        updateOpenOverview(location)

        // Replaced on every update, so a tap reports the place and location most recently bound.
        setOnClickListener {
            onRowClicked(place, location)
        }
    }
}
