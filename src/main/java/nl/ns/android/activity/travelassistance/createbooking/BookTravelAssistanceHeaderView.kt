/*
 * Fills a trip header with departure and arrival times, the trip's end stations and the user's
 * chosen support tools. The layout is inflated into the view itself when it is built, and
 * TravelAssistanceSettings comes from Koin injection. Callers pass a Trip to update whenever the
 * header should show it. Station names come from the trip's first and last legs, while the support
 * tools come from the settings.
 */
package nl.ns.android.activity.travelassistance.createbooking

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import java.time.format.DateTimeFormatter
import java.util.Optional
import nl.ns.android.commonandroid.models.Station
import nl.ns.android.util.reisinfo.StationsUtil
import nl.ns.component.travelassistance.joinLocalizedNames
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.lib.travelassistance.settings.TravelAssistanceSettings
import nl.ns.spaghetti.databinding.BookTravelAssistanceHeaderViewBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BookTravelAssistanceHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), KoinComponent {

    private val binding = BookTravelAssistanceHeaderViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val travelAssistanceSettings: TravelAssistanceSettings by inject()

    private fun getSupportToolsString(): String {
        // listOfNotNull drops unset slots, so with only supportTool1 set the list has one entry,
        // and with neither set it is empty.
        val supportTools = travelAssistanceSettings.run { listOfNotNull(supportTool1, supportTool2) }

        return supportTools.joinLocalizedNames(context)
    }

    fun update(trip: Trip) {
        val formatter = DateTimeFormatter.ofPattern("HH:mm")

        // A null departure or arrival time sets null text, which leaves that field empty.
        binding.timeDeparture.text = trip.departureDateTime?.format(formatter)
        binding.timeArrival.text = trip.arrivalDateTime?.format(formatter)

        // Prefer the known station name, fall back to the name in the trip
        val origin = trip.legs.first().origin
        binding.stationDeparture.text = StationsUtil.getStationByUicCode(origin.uicCode).mapToName().orElse(origin.name)

        val destination = trip.legs.last().destination
        binding.stationArrival.text = StationsUtil.getStationByUicCode(destination.uicCode).mapToName().orElse(destination.name)

        binding.supportTools.text = getSupportToolsString()
    }

    private fun Optional<Station>.mapToName(): Optional<String> {
        return map { station -> station.name }
    }
}
