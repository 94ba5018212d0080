/*
 * Shows the booking confirmation header, with departure and arrival times, the first leg's origin
 * and last leg's destination station names, and the chosen support tools. The layout is inflated
 * into this view when it is built. Each update(trip) call rewrites every field from the trip and
 * re-reads the support tools from PasSettingsImpl at that moment.
 */
package nl.ns.android.activity.personalassistance.createbooking

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import java.util.Locale
import nl.ns.android.activity.customeraccount.features.travelassistance.SupportToolHelper
import nl.ns.android.activity.databinding.PasConfirmBoekingHeaderViewBinding
import nl.ns.android.activity.personalassistance.PasSettingsImpl
import nl.ns.android.service.backendapis.reisinfo.domain.Trip

class ConfirmBookingHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = PasConfirmBoekingHeaderViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * This getter runs again on every access, so it always reflects the current settings;
     * listOfNotNull drops unset tools, so zero, one or two entries reach listToString.
     */
    private val supportToolsString get() = SupportToolHelper.listToString(
        listOfNotNull(
            PasSettingsImpl.pasSupportTool1,
            PasSettingsImpl.pasSupportTool2,
        ),
        resources
    )

    fun update(trip: Trip) {
        binding.timeDeparture.text = trip.departureDateTime.format("hh:mm", Locale.getDefault())
        binding.timeArrival.text = trip.arrivalDateTime.format("hh:mm", Locale.getDefault())
        binding.stationDeparture.text = trip.firstLeg.origin.station.get().name
        binding.stationArrival.text = trip.lastLeg.destination.station.get().name
        binding.supportTools.text = supportToolsString
    }
}
