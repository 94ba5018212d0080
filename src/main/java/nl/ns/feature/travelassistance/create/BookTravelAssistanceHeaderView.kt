/*
 * Fills a header for the booking screen: it inflates its own layout into this FrameLayout and sets
 * times, station names and the user's support tools on each update call. Apart from the tools,
 * which come from injected settings, the caller supplies every value.
 */
package nl.ns.feature.travelassistance.create

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import java.time.format.DateTimeFormatter
import nl.ns.component.travelassistance.joinLocalizedNames
import nl.ns.feature.travelassistance.databinding.BookTravelAssistanceHeaderViewBinding
import nl.ns.lib.travelassistance.settings.TravelAssistanceSettings
import nl.ns.core.travelplanner.domain.model.Trip
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BookTravelAssistanceHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), KoinComponent {

    private val binding = BookTravelAssistanceHeaderViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true,
    )

    private val travelAssistanceSettings: TravelAssistanceSettings by inject()
    /**
     * As a getter it re-reads the settings on each update. listOfNotNull drops tools that are not
     * set.
     */
    private val supportToolsString
        get() =
            travelAssistanceSettings
                .run { listOfNotNull(supportTool1, supportTool2) }
                .joinLocalizedNames(context)

    fun update(
        trip: Trip,
        departureStation: String,
        arrivalStation: String,
    ) = with(binding) {
        // Uses a 24-hour pattern, so 14:05 shows as "14:05". A null date time leaves the field
        // empty.
        val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")
        timeDeparture.text = trip.departureDateTime?.format(timeFormatter)
        timeArrival.text = trip.arrivalDateTime?.format(timeFormatter)

        stationDeparture.text = departureStation
        stationArrival.text = arrivalStation

        supportTools.text = supportToolsString
    }
}
