/*
 * Formats a float percentage with at most one decimal, using the locale current at each call.
 */
package nl.ns.component.tickets.util

import java.text.NumberFormat

object PercentageFormatter {

    /** Formats a percentage such as 10F or 12.5F as "10" or "12,5" in the device's locale. */
    fun format(percentage: Float): String =
        NumberFormat.getNumberInstance().apply { maximumFractionDigits = 1 }.format(percentage)
}
