/*
 * Fills a station facility card from a place, one of its locations and the user's position, which
 * may be absent. update first sets the header image through a fallback chain, then the name,
 * description and distance. Next it shows extra rows chosen by the kind of location extra: rental
 * bike availability with a feedback button, or park-and-ride parking spaces and rates. It ends
 * with opening hours and the list of info images. Apart from the rental bike row, update only
 * switches rows on and leaves the rest as they were.
 */
package nl.ns.android.activity.vertrektijden.v5.station.formule.locatie

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.squareup.picasso.Picasso
import nl.ns.android.activity.stations.PlaceItemsAdapter
import nl.ns.android.activity.stations.services.detail.availability.OvFietsFeedbackDialogFragment
import nl.ns.android.activity.vertrektijden.v5.station.formatter.DistanceFormatter
import nl.ns.component.common.util.formatting.CurrencyFormatter
import nl.ns.lib.domain_common.model.LatLng
import nl.ns.lib.places.model.details.Location
import nl.ns.lib.places.model.details.LocationExtra
import nl.ns.lib.places.model.details.PlaceDetails
import nl.ns.lib.places.model.details.PublicParkingSpace
import nl.ns.spaghetti.R
import nl.ns.spaghetti.databinding.StationFacilityDetailViewBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import nl.ns.framework.localization.content.R as LocalizationR

class StationFacilityDetailView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : RelativeLayout(context, attributeSet), KoinComponent {

    /**
     * Injected through Koin, which is why the view implements KoinComponent. It formats every
     * price shown in the parking rate labels.
     */
    private val currencyFormatter: CurrencyFormatter by inject()
    private val distanceFormatter = DistanceFormatter(context)
    /**
     * Passing true as attachToRoot adds the inflated layout directly as children of this
     * RelativeLayout.
     */
    private val binding = StationFacilityDetailViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var location: Location? = null

    /**
     * Requires the context to be a FragmentActivity in order to reach its fragment manager. The
     * tag names the dialog within that manager.
     */
    private fun openFeedbackDialog(location: Location) {
        val dialog = OvFietsFeedbackDialogFragment.newInstance(location)
        dialog.show((context as FragmentActivity).supportFragmentManager, "ovFietsFeedback")
    }

    /**
     * Each call builds a fresh adapter and layout manager, replacing any list bound by an earlier
     * update.
     */
    private fun renderInfoImages(place: PlaceDetails, location: Location) {
        val adapter = PlaceItemsAdapter(
            place = place,
            infoImages = location.infoImages,
        )
        binding.items.layoutManager = LinearLayoutManager(context)
        binding.items.adapter = adapter
    }

    /**
     * Builds a LatLng from the location's coordinates and formats its distance in meters to the
     * user. The caller checks hasLatLng before calling it.
     */
    private fun updateDistance(location: Location, userLocation: LatLng) {
        val lng = LatLng(lat = location.lat, lng = location.lng)

        binding.distance.text = distanceFormatter.format(lng.distanceToInMeters(userLocation))
    }

    fun update(place: PlaceDetails, location: Location, userLocation: LatLng?) {
        // Header image precedence is the icon URL first, then the header image, then the bundled
        // placeholder drawable.
        when {
            place.iconUrl != null ->
                Picasso.get()
                    .load(place.iconUrl)
                    .into(binding.placeImage)
            place.headerImage != null ->
                Picasso.get()
                    .load(place.headerImage)
                    .into(binding.placeImage)
            else -> binding.placeImage.setImageResource(R.drawable.placeholder)
        }
        this.location = location

        binding.name.text = place.name
        binding.location.text = location.description

        // The distance is written only when both the user position and the location coordinates
        // exist. Otherwise the distance text is not touched.
        if (userLocation != null) {
            if (location.hasLatLng())
                updateDistance(location, userLocation)
        }

        // Picks the extra rows from the type of the location's extra. A null extra adds no extra
        // row.
        when (val extra = location.extra) {
            is LocationExtra.RentalBikeExtra -> extra.numberOfFreeRentalBikes?.let {
                // The count is converted to Int for the colour indicator, so 4 free bikes gives
                // the warning colour. The label prints the original value through a string
                // template.
                val numberOfFreeRentalBikes = it.toInt()
                binding.extraRentalBikeSpaces.isVisible = true
                binding.availableIndicator.update(numberOfFreeRentalBikes)
                binding.extraRentalBikeSpacesValue.text = "${extra.numberOfFreeRentalBikes}"
                // The click handler captures this location, so the feedback dialog is opened for
                // the location from this update.
                binding.feedback.setOnClickListener { openFeedbackDialog(location) }
            } ?: run {
                // With no bike count, the whole rental bike row is hidden.
                binding.extraRentalBikeSpaces.isVisible = false
            }
            is LocationExtra.ParkRideExtra.ParkRideFree -> {
                // A known count is printed as a number and an unknown count shows the localized
                // unknown text. With no parking info, the parking row is left untouched.
                when (val nrAvailableSpaces = extra.publicParkingSpace) {
                    is PublicParkingSpace.AvailableSpaces -> {
                        binding.extraParkingSpaces.isVisible = true
                        binding.extraParkingSpacesValue.text =
                            "${nrAvailableSpaces.numberOfAvailablePublicParkingSpaces}"
                    }
                    is PublicParkingSpace.UnknownSpaces -> {
                        binding.extraParkingSpaces.isVisible = true
                        binding.extraParkingSpacesValue.text =
                            context.getString(LocalizationR.string.place_detail_extra_availability_parking_spots_unknown)
                    }
                    null -> {
                        /* not interested */
                    }
                }
            }
            is LocationExtra.ParkRideExtra.ParkRidePaid -> {
                // Parking spaces are handled exactly as in the free park-and-ride case.
                when (val nrAvailableSpaces = extra.publicParkingSpace) {
                    is PublicParkingSpace.AvailableSpaces -> {
                        binding.extraParkingSpaces.isVisible = true
                        binding.extraParkingSpacesValue.text =
                            "${nrAvailableSpaces.numberOfAvailablePublicParkingSpaces}"
                    }
                    is PublicParkingSpace.UnknownSpaces -> {
                        binding.extraParkingSpaces.isVisible = true
                        binding.extraParkingSpacesValue.text =
                            context.getString(LocalizationR.string.place_detail_extra_availability_parking_spots_unknown)
                    }
                    null -> {
                        // possible to not have parking spaces info
                    }
                }

                // Merges the regular rates into one string. When both are present it uses the
                // hourly-and-daily text, when only one is present it uses that rate's own text,
                // and when neither is present the result is null.
                val otherRates = if (extra.hourlyRateRegular != null && extra.dailyRateRegular != null) {
                    context.getString(
                        LocalizationR.string.place_detail_extra_pricing_rate_hourly_daily,
                        currencyFormatter.formatWithSeparator(extra.hourlyRateRegular?.toBigIntegerExact()),
                        currencyFormatter.formatWithSeparator(extra.dailyRateRegular?.toBigIntegerExact())
                    )
                } else if (extra.hourlyRateRegular != null && extra.dailyRateRegular == null) {
                    context.getString(
                        LocalizationR.string.place_detail_extra_pricing_rate_hourly,
                        currencyFormatter.formatWithSeparator(extra.hourlyRateRegular?.toBigIntegerExact())
                    )
                } else if (extra.hourlyRateRegular == null && extra.dailyRateRegular != null) {
                    context.getString(
                        LocalizationR.string.place_detail_extra_pricing_rate_daily,
                        currencyFormatter.formatWithSeparator(extra.dailyRateRegular?.toBigIntegerExact())
                    )
                } else {
                    null
                }
                // With a train passenger rate, that rate gets its own label and any regular rates
                // are wrapped in the "other" text. Without it, the regular rates are shown alone
                // and unwrapped. If there are no rates at all, the rates block is not touched.
                if (extra.dailyRateForTrainPassenger != null) {
                    binding.extraParkingRates.isVisible = true
                    binding.extraParkingTrainRatesLabel.isVisible = true
                    binding.extraParkingTrainRatesLabel.text = context.getString(
                        LocalizationR.string.place_detail_extra_pricing_rate_train_passenger,
                        currencyFormatter.formatWithSeparator(extra.dailyRateForTrainPassenger?.toBigIntegerExact())
                    )
                    // The rates block is already visible here because of the train rate, so only
                    // the "other" label needs switching on.
                    otherRates?.let {
                        binding.extraParkingOtherRatesLabel.isVisible = true
                        binding.extraParkingOtherRatesLabel.text = context.getString(
                            LocalizationR.string.place_detail_extra_pricing_rate_other,
                            otherRates
                        )
                    }
                } else {
                    otherRates?.let {
                        binding.extraParkingRates.isVisible = true
                        binding.extraParkingOtherRatesLabel.isVisible = true
                        binding.extraParkingOtherRatesLabel.text = otherRates
                    }
                }
            }
            null -> {}
        }

        // Opening hours are shown only for a non-empty list. An empty list leaves that view's
        // visibility unchanged.
        if (location.openingHours.isNotEmpty()) {
            binding.openingHours.isVisible = true
            binding.openingHours.setOpeningHours(location.openingHours)
        }

        // Runs on every update, even when the location has no info images, so the list always
        // reflects the current place and location.
        renderInfoImages(place, location)
    }
}
