package nl.ns.component.widgets.mijnns.configuration

import com.google.gson.Gson
import io.mockk.every
import io.mockk.mockk
import nl.ns.framework.storage.PropertyService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class WidgetConfigurationRepositoryTest {

    private val store = mutableMapOf<String, String>()

    private val propertyService = mockk<PropertyService> {
        every { getStringProperty(any()) } answers { store[firstArg()] }
        every { createOrUpdateProperty(any(), any<String>()) } answers { store[firstArg()] = secondArg() }
    }

    private val repository = WidgetConfigurationRepository(propertyService, Gson())

    @Test
    fun `persisted widgets come back in list order with their type counted`() {
        repository.persistWidget(WidgetConfiguration(WidgetType.FAVORITE_STOPS, "a", 7), CARD)
        repository.persistWidget(WidgetConfiguration(WidgetType.TICKET, "b", 0), CARD)
        repository.persistWidget(WidgetConfiguration(WidgetType.FAVORITE_STOPS, "c", 3), CARD)

        val widgets = repository.retrieveWidgets(CARD)

        assertEquals(listOf("a", "b", "c"), widgets.map { it.correlationId })
        assertEquals(listOf(0, 1, 2), widgets.map { it.index })
        assertEquals(2, repository.getCount(WidgetType.FAVORITE_STOPS, CARD))
        assertTrue(repository.retrieveWidgets("other").isEmpty())
    }

    @Test
    fun `a widget beyond its type's maximum is refused and not stored`() {
        repository.persistWidget(WidgetConfiguration(WidgetType.TICKET, "a", 0), CARD)

        assertThrows(MaximumWidgetsReachedException::class.java) {
            repository.persistWidget(WidgetConfiguration(WidgetType.TICKET, "b", 1), CARD)
        }
        assertEquals(listOf("a"), repository.retrieveWidgets(CARD).map { it.correlationId })
    }

    @Test
    fun `the dynamic list always holds the pass and train detection widgets`() {
        repository.persistWidgets(listOf(WidgetConfiguration(WidgetType.PAS, "pas", 0)), DYNAMIC)

        val types = repository.retrieveWidgets(DYNAMIC).map { it.widgetType }

        assertEquals(listOf(WidgetType.PAS, WidgetType.TRAIN_DETECTION), types.sortedBy { it!!.ordinal })
        assertEquals(1, repository.getCount(WidgetType.TRAIN_DETECTION, DYNAMIC))
    }

    @Test
    fun `removing a widget drops the one with its correlation id and reindexes the rest`() {
        repository.persistWidgets(
            listOf(
                WidgetConfiguration(WidgetType.FAVORITE_STOPS, "a", 0),
                WidgetConfiguration(WidgetType.TICKET, "b", 1),
                WidgetConfiguration(WidgetType.FAVORITE_STOPS, "c", 2),
            ),
            CARD,
        )

        repository.removeWidget(WidgetConfiguration(WidgetType.TICKET, "b", 5), CARD)

        val widgets = repository.retrieveWidgets(CARD)
        assertEquals(listOf("a", "c"), widgets.map { it.correlationId })
        assertEquals(listOf(0, 1), widgets.map { it.index })
    }

    private companion object {
        const val CARD = "3528000011112222"
        const val DYNAMIC = WidgetConfigurationRepository.DYNAMIC_WIDGETS
    }
}
