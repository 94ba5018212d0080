/*
 * Renders one compact row for a formule location. update sets the icon, the description, the
 * distance when both positions are known, an optional availability line and today's opening state.
 * It then installs a click listener that reports the formule and location. Each update rewrites or
 * resets every view it touches, so a recycled row shows nothing left over from an earlier
 * location.
 */
package nl.ns.android.activity.vertrektijden.v5.map

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.core.view.isVisible

import com.squareup.picasso.Picasso

import hirondelle.date4j.DateTime

import java.util.TimeZone

import nl.ns.android.activity.R
import nl.ns.android.activity.databinding.StationFormuleLocatieSmallRowViewBinding
import nl.ns.android.activity.stations.domein.Formule
import nl.ns.android.activity.stations.domein.Locatie
import nl.ns.android.activity.stations.domein.LocationExtra
import nl.ns.android.activity.stations.domein.PublicParkingSpace
import nl.ns.android.activity.vertrektijden.v5.home.OnLocatieSelectedListener
import nl.ns.android.activity.vertrektijden.v5.station.formatter.DistanceFormatter
import nl.ns.android.util.DateTimeUtil
import nl.ns.android.util.extensions.getString

@SuppressLint("SetTextI18n")
@Suppress("CyclomaticComplexMethod")
class FormuleLocatieRowSmallView(
    context: Context,
    private val onLocatieSelectedListener: OnLocatieSelectedListener?,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    private val distanceFormatter = DistanceFormatter(context, true)
    private val binding = StationFormuleLocatieSmallRowViewBinding.inflate(LayoutInflater.from(context), this)

    private fun renderExtraInfo(location: Locatie) {
        // Hidden first so a recycled row does not keep the availability line of its previous
        // location when the new one has no matching extra.
        binding.extraInfoContainer.isVisible = false

        when (val extra = location.getExtra()) {
            is LocationExtra.RentalBikeExtra -> {
                // Shows the container hidden above, so the bike count becomes visible.
                binding.extraInfoContainer.isVisible = true
                // The trailing space separates the label from the value shown in extraInfoValue.
                binding.extraInfo.text = "${context.getString(R.string.place_detail_extra_availability_bicycles)} "
                binding.extraInfoValue.text = extra.numberOfFreeRentalBikes.toString()
            }

            is LocationExtra.ParkRideExtra -> {
                // Only AvailableSpaces and UnknownSpaces show the container; any other parking
                // value leaves it hidden.
                when (val parking = extra.publicParkingSpace) {
                    is PublicParkingSpace.AvailableSpaces -> {
                        binding.extraInfoContainer.isVisible = true
                        binding.extraInfo.text =
                            "${getString(R.string.place_detail_extra_availability_parking_spots)} "
                        binding.extraInfoValue.text = parking.numberOfAvailablePublicParkingSpaces.toString()
                    }

                    is PublicParkingSpace.UnknownSpaces -> {
                        binding.extraInfoContainer.isVisible = true
                        binding.extraInfo.text =
                            "${getString(R.string.place_detail_extra_availability_parking_spots)} "
                        binding.extraInfoValue.text = getString(R.string.place_detail_extra_availability_parking_spots_unknown)
                    }

                    else -> {
                        // Do nothing
                    }
                }
            }

            else -> {
                // Do nothing
            }
        }
    }

    private fun renderOpeningHours(locatie: Locatie) {
        // Uses the device's default time zone, so today is judged by the phone's clock and zone.
        val current = DateTime.now(TimeZone.getDefault())
        // Converted so it can be compared with the dayOfWeek of the openingHours entries below.
        val weekDay = DateTimeUtil.convertDayOfWeek(current.weekDay)

        // Closed is the default and remains when no entry matches today.
        binding.openOverview.text = context.getString(R.string.station_and_stops_closed)
        // Only the first entry for today is used; later entries for the same day are ignored.
        val openingstijd = locatie.openingHours.firstOrNull { it.dayOfWeek == weekDay }

        openingstijd?.let {
            // endTime is passed as the format argument whichever of the two strings is chosen.
            binding.openOverview.text = context.getString(
                if (it.isOpenAllDay) R.string.station_and_stops_open_24h else R.string.station_and_stops_closes_at,
                it.endTime
            )
        }
    }

    private fun updateDistance(locatie: Locatie, userLocation: Location) {
        // Wraps the location's coordinates in a Location so distanceTo can give the distance to
        // the user in meters; the provider name is only a label.
        val locationAsLocation = Location("static")
        locationAsLocation.latitude = locatie.lat
        locationAsLocation.longitude = locatie.lng
        binding.distance.text = distanceFormatter.format(locationAsLocation.distanceTo(userLocation))
    }

    fun update(formule: Formule, locatie: Locatie, userLocation: Location?) {
        if (formule.icoonUrl != null) {
            // Picasso loads the icon asynchronously into the image view; without a URL, the
            // placeholder drawable is shown instead.
            Picasso.get().load(formule.icoonUrl).into(binding.formuleImage)
        } else {
            binding.formuleImage.setImageResource(R.drawable.placeholder)
        }

        binding.location.text = locatie.description
        // Cleared first so rows without a distance do not show one from a recycled row.
        binding.distance.text = ""

        // A distance needs both the user's position and coordinates on the location; otherwise the
        // field stays empty.
        if (userLocation != null && locatie.hasLatLng()) {
            updateDistance(locatie, userLocation)
        }
        renderExtraInfo(locatie)
        renderOpeningHours(locatie)
        // Replaced on each update so a click reports the formule and location currently bound;
        // with a null listener, the click does nothing.
        setOnClickListener {
            onLocatieSelectedListener?.onLocatieSelected(formule, locatie)
        }
    }
}
