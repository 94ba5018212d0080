/*
 * Shows the co-travel discount screen for one card. A Koin-provided view model is built from the
 * card number and card type, and its state flow is collected here. Each state value picks one of
 * four contents inside a shared scaffold. User actions, including close and retry, are passed back
 * as references to view model methods.
 */
package nl.ns.plugin.cotraveldiscount.giveorreceivediscount

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.ns.plugin.cotraveldiscount.giveorreceivediscount.common.CoTravelDiscountScaffold
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun GiveOrReceiveDiscountScreen(
    ovChipCardNumber: String,
    cardType: String
) {
    // Both values are Strings, so their order here must match how the view model's definition
    // reads them.
    val viewModel: GiveOrReceiveDiscountViewModel = koinViewModel(
        parameters = {
            parametersOf(
                ovChipCardNumber,
                cardType
            )
        }
    )
    // Each new state triggers recomposition, and collection pauses while the lifecycle is below
    // STARTED.
    val state by viewModel.state.collectAsStateWithLifecycle()

    CoTravelDiscountScaffold(
        onClose = viewModel::onNavigationCloseClick
    ) {
        // A delegated state can't be smart cast, so each read is cast explicitly
        when (state) {
            is GiveOrReceiveDiscountViewModel.State.Loading -> {
                DiscountLoadingContent()
            }

            is GiveOrReceiveDiscountViewModel.State.Content -> {
                // enabled is the negation of isGiveCoTravelButtonLoading, so a true flag turns it
                // off while the give request runs.
                CoTravelDiscountContent(
                    screen = (state as GiveOrReceiveDiscountViewModel.State.Content).screen,
                    onGiveDiscountButtonClick = viewModel::onGiveDiscountButtonClick,
                    onUseCodeButtonClick = viewModel::onUseCodeButtonClick,
                    enabled = !(state as GiveOrReceiveDiscountViewModel.State.Content).isGiveCoTravelButtonLoading
                )
            }

            is GiveOrReceiveDiscountViewModel.State.Error -> {
                // Retry goes back to the view model, which decides what to load again.
                EmptyStateContent(
                    onButtonClick = viewModel::onEmptyStateRetryButtonClicked
                )
            }

            is GiveOrReceiveDiscountViewModel.State.ForceUpdate -> {
                // This branch passes no callbacks, only the screen data held in the state.
                ForceUpdateContent(screen = (state as GiveOrReceiveDiscountViewModel.State.ForceUpdate).screen)
            }
        }
    }
}
