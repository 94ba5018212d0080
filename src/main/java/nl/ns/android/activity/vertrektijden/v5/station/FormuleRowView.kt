/*
 * Shows one formule as a list row: header image, name, an open or closed line and, when a nearest
 * location is known, the distance to it. The row inflates its binding layout into itself once, at
 * construction. It is then filled by update, which can be called again on the same view when the
 * view is reused. Each call overwrites the image, title, status text and distance visibility. The
 * two private helpers build the status text as colored spans.
 */
package nl.ns.android.activity.vertrektijden.v5.station

import android.content.Context
import android.location.Location
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.squareup.picasso.Picasso

import nl.ns.android.activity.R
import nl.ns.android.activity.databinding.StationFormuleRowViewBinding
import nl.ns.android.activity.stations.domein.Formule
import nl.ns.android.activity.stations.domein.Locatie
import nl.ns.android.activity.vertrektijden.v5.station.formatter.DistanceFormatter
import nl.ns.commonandroid.util.Optional

class FormuleRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    private val binding = StationFormuleRowViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private val distanceFormatter = DistanceFormatter(context)

    private fun oneOpenLocationText(): SpannableString {
        val locationOpenNow = context.getString(R.string.station_and_stops_open_now)
        val text = SpannableString(locationOpenNow)
        val colorNsLightBlue = ContextCompat.getColor(
            context, R.color.ns_lichtblauw
        )
        val spanColorNsLightBlue = ForegroundColorSpan(colorNsLightBlue)
        text.setSpan(spanColorNsLightBlue, 0, text.length, 0)
        return text
    }

    private fun moreThanOneOpenLocationText(openLocations: Int): SpannableString {
        val nowNumbers = context.resources.getQuantityString(
            R.plurals.station_formule_now, openLocations, openLocations
        )
        val openNow = context.getString(R.string.station_and_stops_open_now)
        val fullMessage = StringBuilder(nowNumbers).append(" ").append(openNow)
        val text = SpannableString(fullMessage.toString())
        val colorGray = ContextCompat.getColor(context, R.color.grey_secondary)
        val colorGrayText = ForegroundColorSpan(colorGray)
        // For 3 open locations, the plural text for 3 is grey from 0 to its own length. The blue
        // span starts at that length, so the joining space and the open-now text are blue.
        text.setSpan(colorGrayText, 0, nowNumbers.length, 0)
        val colorNsLightBlue = ContextCompat.getColor(context, R.color.ns_lichtblauw)
        val spanColorNsLightBlue = ForegroundColorSpan(colorNsLightBlue)
        text.setSpan(spanColorNsLightBlue, nowNumbers.length, text.length, 0)
        return text
    }

    fun update(formule: Formule, userLocation: Location?) {
        // Loads the header image through Picasso when one exists; otherwise the placeholder
        // drawable is shown.
        formule.headerImage?.run {
            Picasso.get()
                .load(uri)
                .into(binding.formuleImage)
        } ?: binding.formuleImage.setImageResource(R.drawable.placeholder)
        binding.title.text = formule.naam
        val isOpen: Boolean = formule.isOpen
        val numberOfOpenLocations: Int = formule.numberOfOpenLocations

        // The first matching case wins: missing opening hours give empty text before any count is
        // checked, and a negative count falls through to the generic available text.
        binding.locationInfo.text = when {
            formule.hasNoOpeningsHours() -> ""
            numberOfOpenLocations == 0 -> resources.getString(R.string.station_and_stops_closed)
            numberOfOpenLocations == 1 -> oneOpenLocationText()
            numberOfOpenLocations > 1 -> moreThanOneOpenLocationText(numberOfOpenLocations)
            else -> resources.getString(R.string.locations_available)
        }

        val nearestLocation: Optional<Locatie> = formule.getNearestLocation(userLocation)
        // Uses GONE when there is no nearest location, so a reused row does not keep showing an
        // earlier distance.
        val visibility: Int = if (nearestLocation.isPresent()) View.VISIBLE else View.GONE
        binding.distance.visibility = visibility

        if (nearestLocation.isPresent()) {
            val locationOfNearestStation = Location("static")
            locationOfNearestStation.latitude = nearestLocation.get().lat
            locationOfNearestStation.longitude = nearestLocation.get().lng
            // distanceTo gives the distance in meters from the nearest location's coordinates to
            // the user position, which the formatter turns into display text.
            val distanceToStation: Float = locationOfNearestStation.distanceTo(userLocation)
            binding.distance.text = distanceFormatter.format(distanceToStation)
        }
    }
}
