/*
 * Shows a confirmed personal assistance booking: its date, booking number, stations, meeting-point
 * lead time, support tools and meeting point. The layout is inflated into the view itself, and the
 * two buttons are exposed so that the host can attach click handling. Each call to update rewrites
 * the bound views from one booking.
 */
package nl.ns.android.activity.travelassistance.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.util.Locale
import nl.ns.android.activity.travelassistance.domain.PersonalAssistanceBooking
import nl.ns.component.common.legacy.ui.util.StringUtil
import nl.ns.component.travelassistance.joinLocalizedNames
import nl.ns.feature.travelassistance.create.MeetingPointTimeBeforeText
import nl.ns.framework.localization.content.legacy.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.spaghetti.databinding.TravelAssistanceBookingConfirmationViewBinding

private const val DATE_PATTERN = "WWWW DD MMMM YYYY"

class TravelAssistanceBookingConfirmationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding = TravelAssistanceBookingConfirmationViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The view sets no listener on these buttons itself.
     */
    val goToBookingButton = binding.goToBooking
    val pasButtonClose = binding.pasButtonClose

    fun update(booking: PersonalAssistanceBooking) {
        // With no departure time, the date field keeps whatever text it already had.
        booking.departureDateTime?.format(DATE_PATTERN, Locale.getDefault())?.let { date ->
            binding.datum.text = StringUtil.upperCaseFirstCharacter(date)
        }
        val bookingNumber = booking.bookingNumber.value.toString()
        binding.bookingNumber.text = bookingNumber
        // The spoken description with the number goes on the label, while the bare number is shown
        // in bookingNumber.
        val bookingStr = resources.getString(R.string.pas_boeken_boekingsnr_blind, bookingNumber)

        binding.bookingNumberLabel.contentDescription = bookingStr

        binding.stationDeparture.text = booking.departureStation
        binding.stationArrival.text = booking.arrivalStation
        // Each update replaces the Compose content, and when meetingPointMinutesBefore is null
        // only the empty theme wrapper remains.
        binding.meetingPointTimeBefore.setContent {
            NesTheme {
                booking.meetingPointMinutesBefore?.let {
                    MeetingPointTimeBeforeText(
                        it.toInt(),
                        Modifier.padding(top = 8.dp, bottom = 12.dp),
                    )
                }
            }
        }

        // An empty tools list shows the "none" equipment string instead.
        binding.hulpmiddelen.text = booking.supportTools.joinLocalizedNames(
            context,
            nl.ns.framework.localization.content.R.string.travel_planner_form_equipment_none,
        )

        // A null, empty or whitespace-only meeting point hides both its text and its header.
        val showMeetingpoint = booking.meetingPoint != null && !booking.meetingPoint.isBlank()

        if (showMeetingpoint) {
            binding.meetingPoint.text = booking.meetingPoint
        }

        binding.meetingPoint.visibility = if (showMeetingpoint) View.VISIBLE else View.GONE
        binding.headerMeetingpoint.visibility = if (showMeetingpoint) View.VISIBLE else View.GONE
    }
}
