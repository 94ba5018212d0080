/*
 * Shows a confirmed travel-assistance booking by inflating its layout into this FrameLayout and
 * filling it from a TravelAssistanceBookingDetails. Callers construct the view, attach handlers to
 * the two exposed buttons and call update, which writes the date, booking number, stations,
 * support tools and meeting point into the bound views. The minutes before the meeting time are
 * drawn by a Compose block wrapped in NesTheme. Each update call overwrites the earlier values.
 */
package nl.ns.feature.travelassistance.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import com.google.android.material.button.MaterialButton
import java.time.format.DateTimeFormatter
import nl.ns.component.common.legacy.ui.util.StringUtil
import nl.ns.component.travelassistance.joinLocalizedNames
import nl.ns.feature.travelassistance.create.MeetingPointTimeBeforeText
import nl.ns.feature.travelassistance.databinding.TravelAssistanceBookingConfirmationViewBinding
import nl.ns.framework.localization.content.legacy.R
import nl.ns.lib.travelassistance.booking.model.TravelAssistanceBookingDetails
import nl.ns.nessie.theme.NesTheme

class TravelAssistanceBookingConfirmationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Inflating with attachToParent true makes the layout a child of this FrameLayout, so nothing
     * else has to add it.
     */
    private val binding = TravelAssistanceBookingConfirmationViewBinding
        .inflate(LayoutInflater.from(context), this, true)

    /**
     * Exposed so the host can attach click handling, because this view sets no listener on either
     * button.
     */
    val goToBookingButton: MaterialButton = binding.goToBooking
    val pasButtonClose: MaterialButton = binding.pasButtonClose

    @Composable
    private fun themedMeetingPointContent(details: TravelAssistanceBookingDetails) {
        NesTheme {
            meetingPointTimeContent(details)
        }
    }

    @Composable
    private fun meetingPointTimeContent(details: TravelAssistanceBookingDetails) {
        // When meetingPointMinutesBefore is null, nothing is emitted and the Compose area stays
        // empty.
        details.meetingPointMinutesBefore?.let { minutes ->
            MeetingPointTimeBeforeText(
                minutesBefore = minutes.toInt(),
                modifier = Modifier.padding(top = 8.dp, bottom = 12.dp)
            )
        }
    }

    fun update(booking: TravelAssistanceBookingDetails) {
        with(binding) {
            // The pattern uses the default locale, so in a Dutch locale this gives, for example,
            // "maandag 3 juni 2024", and the next line turns it into "Maandag 3 juni 2024".
            val formattedDate = booking.departureDateTime?.format(DateTimeFormatter.ofPattern("EEEE d MMMM yyyy"))
            datum.text = StringUtil.upperCaseFirstCharacter(formattedDate)
            val bookingNumber = booking.bookingNumber.value.toString()
            this.bookingNumber.text = bookingNumber
            // Screen readers hear the booking number through the label's formatted content
            // description rather than the raw digits.
            bookingNumberLabel.contentDescription = resources.getString(R.string.pas_boeken_boekingsnr_blind, bookingNumber)
            stationDeparture.text = booking.departureStation
            stationArrival.text = booking.arrivalStation
            // Each update replaces the composition with one built for the new booking.
            meetingPointTimeBefore.setContent { themedMeetingPointContent(booking) }

            hulpmiddelen.text = booking.supportTools.joinLocalizedNames(
                context,
                nl.ns.framework.localization.content.R.string.travel_planner_form_equipment_none
            )
            val showMeetingPoint = booking.meetingPoint.isNullOrBlank().not()
            // The text is written only when the meeting point is shown, so a hidden view may keep
            // text from an earlier booking.
            if (showMeetingPoint) {
                meetingPoint.text = booking.meetingPoint
            }
            meetingPoint.isVisible = showMeetingPoint
            headerMeetingpoint.isVisible = showMeetingPoint
        }
    }
}
