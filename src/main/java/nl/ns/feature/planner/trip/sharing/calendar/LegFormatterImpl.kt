/*
 * Formats one leg as plain text: a departure line with time, localized label, stop name and track,
 * then product notes with one group per line, then a matching arrival line. Each private
 * StringBuilder extension appends one part and skips it when its data is absent.
 */
package nl.ns.feature.planner.trip.sharing.calendar

import android.content.Context
import java.time.format.DateTimeFormatter
import nl.ns.component.planner.formatter.LegFormatter
import nl.ns.component.planner.track.legacy.getTrackString
import nl.ns.framework.localization.content.legacy.R
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.core.travelplanner.domain.model.Product
import nl.ns.core.travelplanner.domain.model.TripNode

internal class LegFormatterImpl(
    private val appContext: Context,
) : LegFormatter {
    override fun format(leg: Leg): String = buildString {
        appendTime(leg.origin)
        append(" - ")
        append(appContext.getString(R.string.delen_vertrek))
        append(" ")
        appendNodeName(leg.origin, leg.product)

        append("\n")
        leg.product?.let { appendNotes(it) }

        appendTime(leg.destination)
        append(" - ")
        append(appContext.getString(R.string.delen_aankomst))
        append(" ")
        appendNodeName(leg.destination, leg.product)
    }

    private fun StringBuilder.appendTime(node: TripNode) {
        val dateTime = node.dateTime
        if (dateTime != null) {
            // Gives a 24-hour time with leading zeros, e.g. 09:05, in the node's own zone; with no
            // dateTime the line begins at the dash separator.
            val formatter = DateTimeFormatter.ofPattern("HH:mm")
            append(dateTime.format(formatter))
        }
    }

    private fun StringBuilder.appendNotes(product: Product) {
        product.notes.forEach { group ->
            val noteLine = group.joinToString(" ") { it.value.orEmpty() }
            // Null note values become empty strings, so a group is skipped only when its joined
            // text is empty, such as an empty group or a single null value.
            if (noteLine.isNotEmpty()) {
                append(noteLine)
                append("\n")
            }
        }
    }

    private fun StringBuilder.appendNodeName(node: TripNode, product: Product?) {
        node.name?.let { name ->
            append(name)
            val track = getTrackString(appContext, node, product)
            if (track != null) append(" ($track)")
        }
    }
}
