/*
 * Tests how upcoming maintenance items are grouped by calendar month and ordered within each
 * month, and how the month range of one item is built. Every item shares the same display data, so
 * each assertion turns on dates alone.
 */
package nl.ns.android.activity.storingen.upcoming.ui.data

import java.time.LocalDateTime
import java.time.YearMonth
import nl.ns.feature.disruptions.overview.data.DisruptionItem
import nl.ns.feature.disruptions.overview.data.DisruptionItemData
import nl.ns.framework.localization.ResString
import org.junit.Assert.assertEquals
import org.junit.Test

class UpcomingMaintenanceItemProcessorTest {

    /**
     * Builds an item whose display data are fixed, so only its id, start and end differ between
     * cases.
     */
    private fun item(id: String, start: LocalDateTime, end: LocalDateTime) = UpcomingMaintenanceItem(
        data = DisruptionItem.MaintenanceDisruptionItem(
            id = id,
            data = DisruptionItemData(
                title = "A - B",
                label = ResString.String("Werkzaamheden"),
                updatedAtMessage = null,
                untilMessage = null,
                additionalTravelTime = null,
                hsl = false,
            ),
        ),
        startDate = start,
        endDate = end,
    )

    @Test
    fun `a maintenance is listed under every month it spans from this month on and counted once`() {
        // Runs from February into April; with March as the current month it should appear under
        // March and April but not under February.
        val spanning = item("1", LocalDateTime.of(2025, 2, 20, 1, 0), LocalDateTime.of(2025, 4, 2, 5, 0))
        val later = item("2", LocalDateTime.of(2025, 3, 1, 1, 0), LocalDateTime.of(2025, 3, 2, 5, 0))

        // The later-starting item goes in first, so the expected order can only come from the
        // start dates and not from the input order.
        val result = UpcomingMaintenanceItemProcessor().groupAndSort(listOf(later, spanning), YearMonth.of(2025, 3))

        assertEquals(listOf(YearMonth.of(2025, 3), YearMonth.of(2025, 4)), result.yearMonthMap.keys.sorted())
        // Within a month the earlier start comes first.
        assertEquals(listOf("1", "2"), result.yearMonthMap.getValue(YearMonth.of(2025, 3)).map { it.data.id })
        assertEquals(listOf("1"), result.yearMonthMap.getValue(YearMonth.of(2025, 4)).map { it.data.id })
        // Item 1 fills two month entries and item 2 fills one, three entries in all, yet the count
        // is two: it counts distinct items.
        assertEquals(2, result.maintenanceCount)
    }

    @Test
    fun `an end month before the start month yields only the start month`() {
        // The arguments are start then end; here the end lies two months before the start.
        val months = UpcomingMaintenanceItemProcessor.generateYearMonths(
            LocalDateTime.of(2025, 5, 1, 0, 0),
            LocalDateTime.of(2025, 3, 1, 0, 0),
        )

        assertEquals(listOf(YearMonth.of(2025, 5)), months)
    }
}
