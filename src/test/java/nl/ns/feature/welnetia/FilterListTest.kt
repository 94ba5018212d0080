package nl.ns.feature.welnetia

import nl.ns.lib.welnetia.domain.model.FilterId
import nl.ns.lib.welnetia.domain.model.SubFilterOption
import nl.ns.lib.welnetia.domain.model.TEST_NEARBY_ME_FILTERS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class FilterListTest {

    @Test
    fun `selecting by ids applies one filter with only the listed options and clearing restores all filters`() {
        val filterList = FilterList(TEST_NEARBY_ME_FILTERS)

        filterList.selectFilters(listOf(FilterId("SHARED_CAR"), FilterId("DIESEL")))
        val carSelection = filterList.selectionFlow.value
        assertEquals(listOf("SHARED_CAR"), carSelection.filtersToShow.map { it.filterId.value })
        assertEquals(listOf("PROVIDER", "POWER"), carSelection.subFiltersToShow.map { it.filterId.value })
        assertEquals(setOf(SubFilterOption("Diesel", "DIESEL")), carSelection.selectedSubFilterOptions)
        assertEquals(listOf(FilterId("SHARED_CAR"), FilterId("DIESEL")), carSelection.queryFilterTypes)

        // The first filter of the list whose id is asked for wins; the later one is ignored.
        filterList.selectFilters(listOf(FilterId("SHARED_CAR"), FilterId("OV")))
        assertEquals(listOf(FilterId("OV")), filterList.selectionFlow.value.queryFilterTypes)

        filterList.selectSubFilter(SubFilterOption("Bus", "BUS", "bus"))
        filterList.selectSubFilter(SubFilterOption("Tram", "TRAM", "tram"))
        filterList.clearSubFilter(filterList.selectionFlow.value.subFiltersToShow.single())
        assertEquals(listOf(FilterId("OV")), filterList.selectionFlow.value.queryFilterTypes)

        filterList.setFilter(null)
        val cleared = filterList.selectionFlow.value
        assertEquals(TEST_NEARBY_ME_FILTERS, cleared.filtersToShow)
        assertTrue(cleared.subFiltersToShow.isEmpty())
        assertTrue(cleared.queryFilterTypes.isEmpty())
    }
}
