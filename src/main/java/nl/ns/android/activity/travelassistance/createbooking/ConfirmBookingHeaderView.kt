/*
 * Fills a booking-confirmation header from a trip: times as HH:mm, end station names and support
 * tools from injected settings. The layout stays empty until update is called.
 */
package nl.ns.android.activity.travelassistance.createbooking

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import java.time.format.DateTimeFormatter
import nl.ns.android.util.reisinfo.StationsUtil
import nl.ns.component.travelassistance.joinLocalizedNames
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.lib.travelassistance.settings.TravelAssistanceSettings
import nl.ns.spaghetti.databinding.PasConfirmBoekingHeaderViewBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ConfirmBookingHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs),
    KoinComponent {

    private val binding = PasConfirmBoekingHeaderViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val travelAssistanceSettings by inject<TravelAssistanceSettings>()

    private fun getSupportToolsString(): String {
        // listOfNotNull drops unset support tools before their localized names are joined.
        return listOfNotNull(travelAssistanceSettings.supportTool1, travelAssistanceSettings.supportTool2).joinLocalizedNames(context)
    }

    fun update(trip: Trip) {
        val formatter = DateTimeFormatter.ofPattern("HH:mm")
        // A null departure or arrival time sets null text, so the field shows empty instead of
        // failing.
        binding.timeDeparture.text = trip.getDepartureDateTime()?.format(formatter)
        binding.timeArrival.text = trip.getArrivalDateTime()?.format(formatter)
        // first() and last() throw NoSuchElementException when the trip has no legs; with one leg,
        // both ends come from that leg.
        val fromLeg = trip.legs.first()
        val origin = fromLeg.origin
        // The station name found by UIC code comes first; the leg's own name is used when the
        // lookup finds no station.
        binding.stationDeparture.text = StationsUtil.getStationByUicCode(origin.uicCode).map { it.name }.orElse(origin.name)
        val toLeg = trip.legs.last()
        val destination = toLeg.destination
        binding.stationArrival.text = StationsUtil.getStationByUicCode(destination.uicCode).map { it.name }.orElse(destination.name)
        binding.supportTools.text = getSupportToolsString()
    }
}
