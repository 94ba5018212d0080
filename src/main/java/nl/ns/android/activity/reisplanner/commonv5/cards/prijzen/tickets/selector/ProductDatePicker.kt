/*
 * Shows a chosen date as a formatted header and reveals a CalendarView when the header or button
 * is tapped. The host passes the date and allowed range to update, which also hides the calendar.
 * Picking a day reports a LocalDate through onDateSelectedListener and hides the calendar. The
 * header itself is only redrawn by update.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.selector

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.view.isVisible

import java.time.LocalDate

import nl.ns.android.util.DateTimeUtil
import nl.ns.android.util.DateUtil
import nl.ns.component.common.util.Constants
import nl.ns.framework.localization.content.legacy.R
import nl.ns.spaghetti.databinding.TicketProductDatePickerBinding

class ProductDatePicker (context: Context, attributeSet: AttributeSet? = null) : FrameLayout(context, attributeSet) {
    private val binding = TicketProductDatePickerBinding.inflate(LayoutInflater.from(context), this, true).apply {
        dateContainer.setOnClickListener {
            calendarView.isVisible = true
        }
        pickADateButton.setOnClickListener {
            calendarView.isVisible = true
        }
        calendarView.setOnDateChangeListener { _, year, month, dayOfMonth ->
            val date = LocalDate.of(year, month + 1, dayOfMonth)
            onDateSelectedListener(date)
            calendarView.isVisible = false
        }
    }

    var onDateSelectedListener = { _: LocalDate -> }

    fun update(date: LocalDate, min: LocalDate, max: LocalDate) {
        setDatePickerHeader(date)
        binding.calendarView.apply {
            setDate(date.toEpoch())
            // Each bound is first reset to its widest value and then set, so the new range does
            // not depend on bounds left from an earlier update.
            minDate = 0
            minDate = min.toEpoch()
            maxDate = Long.MAX_VALUE
            maxDate = max.toEpoch()
            isVisible = false
        }
    }

    private fun setDatePickerHeader(date: LocalDate) {
        val selectedDateString = DateUtil.formatUsingCustomTranslations(
            context,
            DateTimeUtil.toDateTime(date),
            DATE_FORMAT,
            R.array.monthsShort,
            R.array.weekDays,
            R.array.am_pm
        )
        binding.selectedDate.text = selectedDateString
    }

    fun setLabel(text: String) {
        binding.label.text = text
    }

    /**
     * Converts to epoch milliseconds in Constants.DEFAULT_TIMEZONE, the unit CalendarView uses for
     * setDate, minDate and maxDate.
     */
    private fun LocalDate.toEpoch() = DateTimeUtil.toDateTime(this).getMilliseconds(Constants.DEFAULT_TIMEZONE)

    private companion object {
        @Deprecated("asdfasdf")
        const val DATE_FORMAT = "WWWW D MMMM YYYY" //Thursday 15 September 2022
    }

}
