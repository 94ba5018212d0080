/*
 * Shows the header of a booking's detail screen, which is filled the same way as the confirmation
 * view but also reflects cancellation. A cancelled booking gets a greyed date and a visible status
 * view. The meeting point shown is resolved through resolveMeetingPoint, which can take it from a
 * taxi trip leg. The meeting-time minutes are drawn in a Compose block themed with NesTheme.
 * Calling update again overwrites the earlier values, including the colour and visibility.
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
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import java.time.format.DateTimeFormatter
import nl.ns.component.common.legacy.ui.util.StringUtil
import nl.ns.component.travelassistance.joinLocalizedNames
import nl.ns.feature.travelassistance.create.MeetingPointTimeBeforeText
import nl.ns.feature.travelassistance.databinding.TravelAssistanceBookingHeaderViewBinding
import nl.ns.lib.travelassistance.booking.model.TravelAssistanceBookingDetails
import nl.ns.lib.travelassistance.booking.model.TripLegType
import nl.ns.nessie.components.R
import nl.ns.nessie.theme.NesTheme

class TravelAssistanceBookingDetailHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * The binding is inflated and attached to this view at construction, so update can run at any
     * time after that.
     */
    private val binding = TravelAssistanceBookingHeaderViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    // Prefers the meeting point of a taxi leg over the booking's own meeting point.
    private fun TravelAssistanceBookingDetails.resolveMeetingPoint() =
        tripLegs
            ?.firstOrNull { it.tripLegType == TripLegType.TAXI }
            ?.taxiMeetingPoint
            ?: meetingPoint

    @Composable
    private fun themedMeetingPointContent(details: TravelAssistanceBookingDetails) {
        NesTheme {
            meetingPointTimeContent(details)
        }
    }

    @Composable
    private fun meetingPointTimeContent(details: TravelAssistanceBookingDetails) {
        // Nothing is drawn when the minutes are null.
        details.meetingPointMinutesBefore?.let { minutes ->
            MeetingPointTimeBeforeText(
                minutesBefore = minutes.toInt(),
                modifier = Modifier.padding(top = 8.dp, bottom = 12.dp)
            )
        }
    }

    fun update(booking: TravelAssistanceBookingDetails) {
        with(binding) {
            date.text = StringUtil.upperCaseFirstCharacter(
                booking.departureDateTime?.format(DateTimeFormatter.ofPattern("EEEE d MMMM yyyy"))
            )
            // Both branches set a colour, so a reused view that shows an active booking after a
            // cancelled one goes back to TextDefault.
            date.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (booking.cancelled) R.color.TextGhost else R.color.TextDefault
                )
            )

            // The status view is visible only for cancelled bookings.
            status.isVisible = booking.cancelled

            val bookingNumber = booking.bookingNumber.value.toString()
            this.bookingNumber.text = bookingNumber
            bookingNumberLabel.contentDescription = resources.getString(
                nl.ns.framework.localization.content.legacy.R.string.pas_boeken_boekingsnr_blind,
                bookingNumber
            )

            // Each call replaces the earlier composition.
            meetingPointTimeBefore.setContent { themedMeetingPointContent(booking) }

            // The fallback resource here is the legacy pas_geen_hulpmiddelen string, not the
            // travel-planner string that the confirmation view passes.
            hulpmiddelen.text =
                booking.supportTools.joinLocalizedNames(
                    context,
                    nl.ns.framework.localization.content.legacy.R.string.pas_geen_hulpmiddelen
                )

            // Visibility and the shown text both use the resolved meeting point, which prefers a
            // taxi leg's meeting point. If the taxi leg's point is null, the booking's own point
            // is shown.
            val resolvedMeetingPoint = booking.resolveMeetingPoint()
            // The elvis fallback applies only to null. If the taxi leg's point is "  ", it wins
            // over a booking point of "Hall" and both views are hidden. If there is no taxi leg,
            // "Hall" is shown.
            val showMeetingPoint = resolvedMeetingPoint.isNullOrBlank().not()
            if (showMeetingPoint) {
                // Text is set only when shown, so hidden views may keep earlier text.
                meetingPoint.text = resolvedMeetingPoint
            }
            headerMeetingpoint.isVisible = showMeetingPoint
            meetingPoint.isVisible = showMeetingPoint
        }
    }
}
