package nl.ns.component.widgets.mijnns.compose.cardstatus

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import nl.ns.component.widgets.mijnns.compose.cardstatus.CardStatusWidgetViewModel.State
import nl.ns.lib.mijnns.Card
import nl.ns.lib.mijnns.CardAccountType
import nl.ns.lib.mijnns.CardRepository
import nl.ns.lib.mijnns.CardType
import nl.ns.lib.mijnns.usecase.GetAllCards
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

@OptIn(ExperimentalCoroutinesApi::class)
class CardStatusWidgetViewModelTest {

    private val status = Card.OVPas.StatusDescription(title = "Blocked", message = "Call us")
    private val cards = listOf(
        Card.OVPas("pas", "3528001", "token", isFavorite = true, accountType = CardAccountType.CONSUMER, statusDescription = status),
        Card.OVChipCard("3528002", couplingId = "chip", isFavorite = false, accountType = CardAccountType.CONSUMER),
    )
    private val repository = object : CardRepository {
        override val cards = this@CardStatusWidgetViewModelTest.cards
        override fun getCards(cardType: CardType) = cards
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun `only the pass with the widget's coupling id gives its status, other cards and unknown ids an error`() {
        val viewModel = CardStatusWidgetViewModel(GetAllCards(repository))

        viewModel.refresh("pas")
        assertEquals(State.Success(status), viewModel.state.value)

        viewModel.refresh("chip")
        assertEquals(State.Error, viewModel.state.value)

        viewModel.refresh("gone")
        assertEquals(State.Error, viewModel.state.value)
    }
}
