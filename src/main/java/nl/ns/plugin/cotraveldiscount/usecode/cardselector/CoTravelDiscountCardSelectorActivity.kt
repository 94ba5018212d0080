/*
 * Hosts a Compose screen where the user picks one co-travel card from a list handed in by the
 * caller. Callers start it with the intent from getIntent and read the pick back with
 * unwrapSelectedCardIntent. The cards pass from the intent through Koin parameters into the view
 * model. The activity then forwards each screen callback to the view model and renders its state.
 * It reacts to the view model's navigation events by finishing, with or without a result.
 */
package nl.ns.plugin.cotraveldiscount.usecode.cardselector

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import nl.ns.lib.cotraveldiscount.domain.model.EligibleCoTravelCodeCard
import nl.ns.nessie.theme.NesTheme
import nl.ns.plugin.cotraveldiscount.usecode.cardselector.model.CardModel
import nl.ns.plugin.cotraveldiscount.usecode.cardselector.model.SelectableCards
import nl.ns.plugin.cotraveldiscount.usecode.cardselector.model.toSelectableCards
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class CoTravelDiscountCardSelectorActivity : AppCompatActivity() {

    /**
     * Resolved lazily through Koin on first access in onCreate, so the parameter lambda runs only
     * then and reads the cards from the launching intent.
     */
    private val viewModelDelegate by viewModel<CoTravelDiscountCardSelectorViewModel> {
        createViewModelParameters()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window is set up edge to edge before the activity's
        // own setup runs.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        val interaction = CoTravelDiscountCardSelectorScreenInteraction(
            onCloseClicked = ::handleCloseClicked,
            onCardSelected = ::handleCardSelected,
            onConfirmClicked = ::handleConfirmClicked,
        )

        // Navigation events are the only path to finish() here; with the activity as lifecycle
        // owner, events are delivered only while it is active.
        viewModelDelegate.navigation.observe(this) {
            handleNavigation(it)
        }

        setContent {
            renderScreenContent(interaction)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen from another one tracks it again.
        viewModelDelegate.trackScreen()
    }

    private fun handleCloseClicked() {
        viewModelDelegate.onCloseClicked()
    }

    private fun handleCardSelected(card: CardModel) {
        viewModelDelegate.onCardSelected(card)
    }

    private fun handleConfirmClicked() {
        viewModelDelegate.onConfirmClicked()
    }

    private fun handleNavigation(navigation: Navigation) {
        when (navigation) {
            // Finishing without setResult leaves the default cancelled result, so the caller
            // receives no card.
            Navigation.CloseScreen -> finish()
            is Navigation.ReturnSelectedCard -> {
                // The result intent carries the card under SELECTED_CARD, which the caller reads
                // back with unwrapSelectedCardIntent.
                setResult(RESULT_OK, createSelectedCardIntent(navigation.selectedCard))
                finish()
            }
        }
    }

    @Composable
    private fun renderScreenContent(
        interaction: CoTravelDiscountCardSelectorScreenInteraction,
    ) {
        val state = viewModelDelegate.state.observeAsState()
        // Nothing is drawn until the view model's state holds a first value; each later state
        // recomposes the screen.
        state.value?.let { existingState ->
            NesTheme {
                renderScreen(existingState, interaction)
            }
        }
    }

    @Composable
    private fun renderScreen(
        state: State,
        interaction: CoTravelDiscountCardSelectorScreenInteraction,
    ) {
        CoTravelDiscountCardSelectorScreen(state = state, interaction = interaction)
    }

    private fun createViewModelParameters(): ParametersHolder {
        val intent = intent
        // Throws if the cards extra is missing or of another type, so the activity must be
        // launched through getIntent.
        val cards = getSelectableCards(intent)!!
        return parametersOf(cards)
    }

    companion object {

        private fun putSelectableCards(
            intent: Intent,
            cards: List<EligibleCoTravelCodeCard>,
        ): Intent {
            // The eligible cards are converted to the serializable SelectableCards wrapper so the
            // whole list travels as one intent extra.
            return intent.putExtra(
                SELECTABLE_CARDS_DATA_KEY,
                cards.toSelectableCards(),
            )
        }

        private fun createSelectedCardIntent(card: CardModel?): Intent {
            val intent = Intent()
            intent.putExtra(SELECTED_CARD_DATA_KEY, card)
            return intent
        }

        private fun getSelectableCards(intent: Intent): SelectableCards? {
            // From API 34 the typed getSerializable overload is used; older versions use the
            // untyped call, where the safe cast turns a wrong type into null.
            return if (Build.VERSION.SDK_INT > 33) {
                intent.extras?.getSerializable(SELECTABLE_CARDS_DATA_KEY, SelectableCards::class.java)
            } else {
                intent.extras?.getSerializable(SELECTABLE_CARDS_DATA_KEY) as? SelectableCards?
            }
        }

        /**
         * Builds the explicit intent for this activity, carrying the cards to choose from.
         */
        fun getIntent(context: Context, cards: List<EligibleCoTravelCodeCard>): Intent {
            return putSelectableCards(
                Intent(context, CoTravelDiscountCardSelectorActivity::class.java),
                cards,
            )
        }

        /**
         * Reads the card stored by createSelectedCardIntent from a result intent, returning null
         * when the extra is absent.
         */
        fun Intent.unwrapSelectedCardIntent(): CardModel? {
            return if (Build.VERSION.SDK_INT > 33) {
                extras?.getSerializable(
                    SELECTED_CARD_DATA_KEY,
                    CardModel::class.java,
                )
            } else {
                extras?.getSerializable(SELECTED_CARD_DATA_KEY) as? CardModel?
            }
        }

        private const val SELECTED_CARD_DATA_KEY = "SELECTED_CARD"
        private const val SELECTABLE_CARDS_DATA_KEY = "SELECTABLE_CARDS"
    }
}
