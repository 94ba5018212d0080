/*
 * Lets the user pick a travel assistance meeting point at the trip's first origin. update(trip)
 * stores the trip and fills the spinner. With several points, the spinner is enabled, the arrow is
 * shown, and a tap anywhere on the view opens it. With exactly one point, a disabled item layout
 * is used and the arrow is hidden. selectedMeetingpoint reads back whatever the spinner currently
 * has selected.
 */
package nl.ns.android.activity.personalassistance.createbooking

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import nl.ns.android.activity.R
import nl.ns.android.activity.databinding.PasConfirmBoekingMeetingpointViewBinding
import nl.ns.android.service.backendapis.reisinfo.domain.Trip

class ConfirmBookingMeetingpointView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = PasConfirmBoekingMeetingpointViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var trip: Trip? = null

    fun update(trip: Trip) {
        this.trip = trip
        val meetingpoints = trip.firstLeg.origin.travelAssistanceMeetingPoints
        // When there are no points, the method returns early, leaving the spinner, arrow and
        // listener as they were; the trip is still stored.
        if (meetingpoints == null || meetingpoints.isEmpty()) return

        if (meetingpoints.size > 1) {
            val adapter = ArrayAdapter(context, R.layout.meetingpoint_spinner_item, meetingpoints)
            binding.spinnerMeetingpoint.adapter = adapter
            adapter.setDropDownViewResource(R.layout.instellingen_spinner_item)
            binding.iconArrow.visibility = View.VISIBLE
            binding.spinnerMeetingpoint.isEnabled = true
            // Forwards taps on the whole view to the spinner, so the user need not hit the spinner
            // itself.
            setOnClickListener {
                binding.spinnerMeetingpoint.performClick()
            }
        } else {
            val adapter = ArrayAdapter(context, R.layout.meetingpoint_spinner_item_disabled, meetingpoints)
            binding.spinnerMeetingpoint.adapter = adapter
            adapter.setDropDownViewResource(R.layout.instellingen_spinner_item)
            // The spinner is disabled but still holds its single item as the selection, so
            // selectedMeetingpoint returns that point.
            binding.spinnerMeetingpoint.isEnabled = false
            binding.iconArrow.visibility = View.GONE
        }
    }

    /**
     * This is null while no adapter has been set, for example after update only saw missing or
     * empty meeting points.
     */
    val selectedMeetingpoint: String? get() = binding.spinnerMeetingpoint.selectedItem?.toString()
}
