/*
 * Shows one station facility row: an image, the place name, a coloured open-status line and the
 * distance to the place's location nearest the user. Everything is filled in by update, which
 * works through these parts in order. The coloured status texts are SpannableStrings built from
 * localized plurals and strings. The distance is formatted by DistanceFormatter.
 */
package nl.ns.android.welnetia.tray.station.facility

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso
import kotlin.jvm.JvmOverloads
import nl.ns.android.activity.vertrektijden.v5.station.formatter.DistanceFormatter
import nl.ns.component.common.legacy.ui.R
import nl.ns.lib.domain_common.model.LatLng
import nl.ns.lib.places.data.model.details.PlaceDetails
import nl.ns.spaghetti.databinding.StationPlaceRowViewBinding

class StationFacilityRowView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    private val binding = StationPlaceRowViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val distanceFormatter = DistanceFormatter(context)

    /**
     * Joins the pluralised count phrase and the open-now text with a space. The count phrase is
     * grey and the rest is light blue. The blue span starts at numberText.length, so it also
     * covers the space. For example, a 10-character count phrase is grey over 0..10 and blue from
     * 10 to the end.
     */
    private fun openLocationsText(openLocations: Int): SpannableString {
        val numberText = resources.getQuantityString(
            R.plurals.station_place_now,
            openLocations,
            openLocations
        )
        val toeltsText = context.getString(nl.ns.framework.localization.content.R.string.station_and_stops_open_now)
        val fullText = StringBuilder(numberText).append(" ").append(toeltsText)
        return SpannableString(fullText.toString()).apply {
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.grey_secondary)),
                0,
                numberText.length,
                0
            )
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.ns_lichtblauw)),
                numberText.length,
                length,
                0
            )
        }
    }

    /**
     * Colours the whole open-now text light blue. It is used when exactly one location is open, so
     * no count phrase is shown.
     */
    private fun openNowText(): SpannableString {
        val openNowText = context.getString(nl.ns.framework.localization.content.R.string.station_and_stops_open_now)
        return SpannableString(openNowText).apply {
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.ns_lichtblauw)),
                0,
                length,
                0
            )
        }
    }

    fun update(place: PlaceDetails, userLocation: LatLng?) {
        // A header image takes priority over the icon URL. The placeholder is set when neither
        // exists, so the view does not keep an image from a previous update.
        if (place.headerImage != null) {
            Picasso.get().load(place.headerImage!!.uri).into(binding.placeImage)
        } else if (place.iconUrl != null) {
            Picasso.get().load(place.iconUrl).into(binding.placeImage)
        } else {
            binding.placeImage.setImageResource(nl.ns.spaghetti.R.drawable.placeholder)
        }

        binding.title.text = place.name

        val numLocations: Int = place.numberOfOpenLocations

        // Branch order matters. A place without opening hours gets empty text whatever its count.
        // Zero reads as closed, one as open now, and more than one shows the count. Only a
        // negative count reaches the else branch.
        binding.locationInfo.text = when {
            place.hasNoOpeningsHours() -> ""
            numLocations == 0 -> resources.getString(nl.ns.framework.localization.content.R.string.station_and_stops_closed)
            numLocations == 1 -> openNowText()
            numLocations > 1 -> openLocationsText(numLocations)
            else -> resources.getString(R.string.locations_available)
        }

        val closestLocation = place.getNearestLocation(userLocation)
        // The distance is hidden only when there is no nearest location. If a location exists but
        // userLocation is null, the view stays visible and its text is set to null.
        binding.distance.visibility = if (closestLocation != null) VISIBLE else GONE
        closestLocation?.let {
            val locationLatLng = LatLng(it.lat, it.lng)
            // A distance in meters is computed only when the user location is known, and only a
            // non-null distance is formatted.
            val distance = userLocation?.let { user -> locationLatLng.distanceToInMeters(user) }
            val text = distance?.let { value -> distanceFormatter.format(value) }
            binding.distance.text = text
        }
    }

}
