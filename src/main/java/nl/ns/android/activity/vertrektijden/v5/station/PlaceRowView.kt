/*
 * A row view for one place, showing an image, the name, an opening-state line and the distance to
 * the nearest location. update fills every part from a PlaceDetails and an optional user location.
 * The opening-state line is either a plain resource string or a coloured SpannableString built by
 * one of two private helpers, chosen by the number of open locations.
 */
package nl.ns.android.activity.vertrektijden.v5.station

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.squareup.picasso.Picasso

import kotlin.jvm.JvmOverloads

import nl.ns.feature.welnetia.bottomsheet.content.station.facility.util.DistanceFormatter
import nl.ns.framework.coordinates.LatLng
import nl.ns.framework.localization.content.legacy.R
import nl.ns.lib.places.model.details.PlaceDetails
import nl.ns.spaghetti.databinding.StationPlaceRowViewBinding

class PlaceRowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    private val binding: StationPlaceRowViewBinding =
        StationPlaceRowViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val distanceFormatter: DistanceFormatter = DistanceFormatter(context)

    /**
     * The plural count is shown in the body colour and the shared "open now" string in the CTA
     * colour, joined by one space. The second span starts at first.length, so the space takes the
     * CTA colour. For example, if first has 10 characters, the body colour covers 0–10 and the CTA
     * colour covers 10 to the end.
     */
    private fun moreThanOneOpenLocationText(numberOfOpenLocationsToday: Int): SpannableString {
        val first = context.resources.getQuantityString(
            R.plurals.station_place_now,
            numberOfOpenLocationsToday,
            numberOfOpenLocationsToday
        )
        val second = context.getString(nl.ns.framework.localization.content.R.string.station_and_stops_open_now)
        val text = StringBuilder(first).append(" ").append(second).toString()
        val spannedString = SpannableString(text)
        spannedString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, nl.ns.nessie.components.R.color.TextBody)),
            0,
            first.length,
            0
        )
        spannedString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, nl.ns.nessie.components.R.color.TextCtaDefault)),
            first.length,
            text.length,
            0
        )
        return spannedString
    }

    /**
     * The whole string is coloured CTA; no count is shown for a single open location.
     */
    private fun oneOpenLocationText(): SpannableString {
        val numberOfOpenStopsToday =
            context.getString(nl.ns.framework.localization.content.R.string.station_and_stops_open_now)
        val spannedString = SpannableString(numberOfOpenStopsToday)
        spannedString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, nl.ns.nessie.components.R.color.TextCtaDefault)),
            0,
            spannedString.length,
            0
        )
        return spannedString
    }

    fun update(place: PlaceDetails, userLocation: LatLng?) {
        // Image order: header image first, then icon URL, then the placeholder drawable. The elvis
        // only falls through when headerImage is null.
        place.headerImage?.let {
            Picasso.get().load(it.uri).into(binding.placeImage)
        } ?: if (place.getIconUrl() != null) {
            Picasso.get().load(place.getIconUrl()).into(binding.placeImage)
        } else {
            binding.placeImage.setImageResource(nl.ns.spaghetti.R.drawable.placeholder)
        }
        binding.title.text = place.name
        val numberOfOpenLocations = place.getNumberOfOpenLocations()
        // Branch order matters: a place with no opening hours shows an empty line whatever its
        // count. Zero shows the closed text, 1 and more than 1 use the helpers, and only a
        // negative count reaches the else branch.
        binding.locationInfo.text = when {
            place.hasNoOpeningsHours() -> ""
            numberOfOpenLocations == 0 -> resources.getString(nl.ns.framework.localization.content.R.string.station_and_stops_closed)
            numberOfOpenLocations == 1 -> oneOpenLocationText()
            numberOfOpenLocations > 1 -> moreThanOneOpenLocationText(numberOfOpenLocations)
            else -> resources.getString(R.string.locations_available)
        }
        val nearestLocation = place.getNearestLocation(userLocation)
        // The distance view is hidden when there is no nearest location.
        binding.distance.visibility = if (nearestLocation != null) VISIBLE else GONE
        if (nearestLocation != null) {
            // If userLocation is null but a nearest location exists, the text becomes null, so the
            // distance view stays visible but shows nothing.
            binding.distance.text =
                (userLocation?.run { LatLng(nearestLocation.lat, nearestLocation.lng).distanceToInMeters(this) })?.let {
                    distanceFormatter.format(it)
                }
        }
    }
}
