/*
 * Shows a saved travel-assistance booking: its date, booking number, stations, meeting point with
 * lead time, and support tools. update fills every field from one booking and shows or hides the
 * meeting-point rows. The view and close buttons are exposed to callers.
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
import com.google.android.material.button.MaterialButton
import java.util.Locale
import nl.ns.android.activity.travelassistance.domain.PersonalAssistanceBooking
import nl.ns.component.common.legacy.ui.util.StringUtil
import nl.ns.component.travelassistance.joinLocalizedNames
import nl.ns.feature.travelassistance.create.MeetingPointTimeBeforeText
import nl.ns.nessie.theme.NesTheme
import nl.ns.spaghetti.databinding.TravelAssistanceBookingConfirmationheaderViewBinding

class TravelAssistanceBookingDetailConfirmationHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(
    context,
    attrs
) {

    private val binding = TravelAssistanceBookingConfirmationheaderViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Both buttons are public so code outside the view can attach behaviour; this view sets no
     * listeners on them.
     */
    val pasButtonBekijken: MaterialButton = binding.pasButtonBekijken

    val pasButtonClose: MaterialButton = binding.pasButtonClose

    fun update(booking: PersonalAssistanceBooking) {
        // The date is formatted with the device locale, and then its first character is
        // upper-cased.
        binding.datum.text = StringUtil.upperCaseFirstCharacter(booking.departureDateTime.format("WWWW DD MMMM YYYY", Locale.getDefault()))
        binding.booingId.text = booking.bookingNumber.toString()
        binding.stationDeparture.text = booking.departureStation
        binding.stationArrival.text = booking.arrivalStation
        binding.meetingPoint.text = booking.meetingPoint
        // The Compose content is replaced on each update; when there is no lead time, nothing is
        // drawn inside the theme.
        binding.meetingPointTimeBefore.setContent {
            NesTheme {
                booking.meetingPointMinutesBefore?.let {
                    MeetingPointTimeBeforeText(
                        it.toInt(),
                        Modifier.padding(top = 8.dp, bottom = 12.dp)
                    )
                }
            }
        }
        binding.hulpmiddelen.text = booking.supportTools.joinLocalizedNames(
            context,
            nl.ns.framework.localization.content.R.string.travel_planner_form_equipment_none
        )
        // The meeting point and its header are both shown or hidden by hasMeetingPoint(); the
        // lead-time row is not toggled here.
        binding.meetingPoint.visibility = if (booking.hasMeetingPoint()) View.VISIBLE else View.GONE
        binding.headerMeetingpoint.visibility = if (booking.hasMeetingPoint()) View.VISIBLE else View.GONE
    }
}
