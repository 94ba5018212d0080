package nl.ns.feature.planner.home.components.widget.card.stops

import io.mockk.every
import io.mockk.mockk
import nl.ns.component.navigation.results.NavigationResult
import nl.ns.lib.btm.domain.favorites.FavoriteStopsCardRepository
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FavoriteStopWidgetsViewModelTest {

    private class InMemoryRepository : FavoriteStopsCardRepository {
        var stored = FavoriteStopsCardRepository.Settings()
        var saves = 0

        override fun getSettings() = stored

        override fun saveSettings(settings: FavoriteStopsCardRepository.Settings) {
            stored = settings
            saves++
        }
    }

    @Test
    fun `selecting a stop saves its code on the card of the correlation id and stops asking for a first stop`() {
        val repositories = mapOf("card-1" to InMemoryRepository(), "card-2" to InMemoryRepository())
        val viewModel = FavoriteStopWidgetsViewModel { correlationId -> repositories.getValue(correlationId) }
        val location = mockk<AutoCompleteLocation> { every { stopCode } returns "stop-42" }

        viewModel.onFavoriteStopSelected(NavigationResult.SelectFavoriteStop(location, "card-2"))

        val selected = repositories.getValue("card-2")
        assertEquals(1, selected.saves)
        assertEquals("stop-42", selected.stored.stopCode.orElse(null))
        assertFalse(selected.stored.isShowStopSelectorFirstTime)
        val other = repositories.getValue("card-1")
        assertEquals(0, other.saves)
        assertTrue(other.stored.isShowStopSelectorFirstTime)
    }
}
