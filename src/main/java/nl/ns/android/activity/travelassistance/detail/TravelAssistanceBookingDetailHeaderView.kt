/*
 * Renders the header of a travel assistance booking's detail screen from a
 * PersonalAssistanceBooking. The binding is inflated once at construction, and update writes the
 * booking into it: the departure date, cancelled styling, the booking number with its spoken
 * label, a Compose block for the meeting time, the support tools and the meeting point section.
 * getMeetingPoint supplies that meeting point. Visibilities are set both ways, so update can be
 * called again with another booking.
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
import androidx.core.content.ContextCompat
import java.util.Locale
import nl.ns.android.activity.travelassistance.domain.PersonalAssistanceBooking
import nl.ns.android.activity.travelassistance.domain.TripLegType
import nl.ns.component.common.legacy.ui.util.StringUtil
import nl.ns.component.travelassistance.joinLocalizedNames
import nl.ns.feature.travelassistance.create.MeetingPointTimeBeforeText
import nl.ns.nessie.components.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.spaghetti.databinding.TravelAssistanceBookingHeaderViewBinding
import nl.ns.framework.localization.content.legacy.R as LocalizationR

/**
 * Formatted with the default locale; the result then gets its first character upper-cased.
 */
private const val DATE_FORMAT_DEPARTURE = "WWWW DD MMMM YYYY "

class TravelAssistanceBookingDetailHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Attaching to this FrameLayout makes the inflated layout the view's child.
     */
    private val binding = TravelAssistanceBookingHeaderViewBinding.inflate(LayoutInflater.from(context), this, true)

    private fun getMeetingPoint(booking: PersonalAssistanceBooking): String? {
        // Only the first taxi leg is checked; when there is none, or its taxiMeetingPoint is null,
        // the booking's own meetingPoint is used.
        return booking.tripLegs.firstOrNull {
            it.tripLegType == TripLegType.Taxi
        }?.taxiMeetingPoint ?: booking.meetingPoint
    }

    fun update(booking: PersonalAssistanceBooking) {
        binding.date.text = StringUtil.upperCaseFirstCharacter(
            booking.departureDateTime?.format(DATE_FORMAT_DEPARTURE, Locale.getDefault())
        )

        // A cancelled booking gets the ghost text color on its date, plus the status label below.
        binding.date.setTextColor(
            if (booking.cancelled) {
                ContextCompat.getColor(context, R.color.TextGhost)
            } else {
                ContextCompat.getColor(context, R.color.TextDefault)
            }
        )
        binding.status.visibility = if (booking.cancelled) View.VISIBLE else View.GONE

        val bookingNumberString = booking.bookingNumber.toString()
        binding.bookingNumber.text = bookingNumberString
        // The label's content description carries the number, so screen readers announce both
        // together.
        binding.bookingNumberLabel.contentDescription = resources.getString(
            LocalizationR.string.pas_boeken_boekingsnr_blind,
            bookingNumberString
        )

        // Meeting point time before
        binding.meetingPointTimeBefore.setContent {
            NesTheme {
                // A null minutes value leaves the themed content empty; each update replaces the
                // earlier composition.
                booking.meetingPointMinutesBefore?.toInt()?.let { minutes ->
                    MeetingPointTimeBeforeText(
                        meetingPointMinutesBefore = minutes,
                        modifier = Modifier.padding(top = 8.dp, bottom = 12.dp)
                    )
                }
            }
        }

        // Support tools
        binding.hulpmiddelen.text = joinLocalizedNames(
            booking.supportTools,
            context,
            LocalizationR.string.pas_geen_hulpmiddelen
        )

        // The section shows when the resolved meeting point is non-blank, so a taxi leg's meeting
        // point alone also makes it visible.
        val meetingPoint = getMeetingPoint(booking)
        // Null and blank both count as false and hide the section.
        val showMeetingPoint = meetingPoint?.isNotBlank() == true
        if (showMeetingPoint) {
            // Location
            binding.meetingPoint.text = meetingPoint
        }
        // Show meeting point header
        binding.headerMeetingpoint.visibility = if (showMeetingPoint) View.VISIBLE else View.GONE
        // Show meeting point information
        binding.meetingPoint.visibility = if (showMeetingPoint) View.VISIBLE else View.GONE
    }
}
