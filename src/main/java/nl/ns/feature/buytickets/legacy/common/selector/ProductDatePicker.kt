/*
 * Date field with a label, a formatted header for the chosen date, and an inline calendar that
 * stays hidden until the field or its button is tapped. Picking a day turns the calendar's year,
 * month and day into a LocalDate, passes it to onDateSelectedListener and hides the calendar
 * again. The host calls update to set the shown date and the selectable range. Dates become
 * calendar milliseconds as midnight in the app's default time zone.
 */
package nl.ns.feature.buytickets.legacy.common.selector

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import hirondelle.date4j.DateTime
import java.time.LocalDate
import nl.ns.component.common.util.Constants
import nl.ns.feature.buytickets.legacy.databinding.TicketProductDatePickerBinding
import nl.ns.framework.datetime.legacy.DateUtil
import nl.ns.framework.localization.content.legacy.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ProductDatePicker
@JvmOverloads
constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : FrameLayout(context, attributeSet), KoinComponent {
    private companion object {
        const val DATE_FORMAT = "WWWW D MMMM YYYY"
    }

    private val binding =
        TicketProductDatePickerBinding.inflate(LayoutInflater.from(context), this, true)

    private val dateUtil: DateUtil by inject()

    // Defaults to a no-op, so selections made before a listener is set are dropped.
    var onDateSelectedListener: (LocalDate) -> Unit = {}

    init {
        binding.dateContainer.setOnClickListener {
            binding.calendarView.visibility = View.VISIBLE
        }

        binding.pickADateButton.setOnClickListener {
            binding.calendarView.visibility = View.VISIBLE
        }

        binding.calendarView.setOnDateChangeListener { _, year, month, dayOfMonth ->
            // CalendarView months are zero-based
            val date = LocalDate.of(year, month + 1, dayOfMonth)
            onDateSelectedListener(date)
            binding.calendarView.visibility = View.GONE
        }
    }

    fun setLabel(text: String) {
        binding.label.text = text
    }

    // Does not call onDateSelectedListener directly; it only refreshes the header, range and
    // selection, then collapses the calendar.
    fun update(
        date: LocalDate,
        min: LocalDate,
        max: LocalDate,
    ) {
        setDatePickerHeader(date)

        binding.calendarView.let {
            // The range is widened before narrowing, so a new range that lies wholly after or
            // before the previous one is not rejected or clamped against it.
            it.minDate = 0L
            it.maxDate = Long.MAX_VALUE
            it.minDate = min.toMillis()
            it.maxDate = max.toMillis()
            // The date is set within the new range, not clamped to the old one.
            it.date = date.toMillis()
            it.visibility = View.GONE
        }
    }

    // Builds a date4j DateTime at 00:00:00.000 of the given day. For 2024-03-05 that is year 2024,
    // month 3, day 5, since LocalDate months run from 1.
    private fun toDateTime(localDate: LocalDate): DateTime = DateTime(localDate.year, localDate.monthValue, localDate.dayOfMonth, 0, 0, 0, 0)

    private fun LocalDate.toMillis() = toDateTime(this).getMilliseconds(Constants.DEFAULT_TIMEZONE)

    private fun setDatePickerHeader(date: LocalDate) {
        binding.selectedDate.text =
            dateUtil.formatUsingCustomTranslations(
                dateTime = toDateTime(date),
                pattern = DATE_FORMAT,
                monthsResourceArray = R.array.monthsShort,
                weeksResourceArray = R.array.weekDays,
                amPmResourceArray = R.array.am_pm,
            )
    }
}
