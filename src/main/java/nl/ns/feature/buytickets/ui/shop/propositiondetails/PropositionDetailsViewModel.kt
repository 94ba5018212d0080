/*
 * Keeps the proposition details screen's arguments and turns its buy and back actions into calls
 * on the shared navigator, each launched in viewModelScope so that pending navigation is cancelled
 * once the ViewModel is cleared.
 */
package nl.ns.feature.buytickets.ui.shop.propositiondetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.ns.feature.buytickets.navigation.BuyTicketsNavigator
import nl.ns.feature.buytickets.navigation.ConfigurePropositionOrder
import nl.ns.feature.buytickets.ui.configureorder.proposition.SkeletonLoadingSize
import nl.ns.framework.analytics.avo.Avo

internal class PropositionDetailsViewModel(
    propositionId: String,
    propositionTitle: String,
    propositionSkeletonLoadingSize: SkeletonLoadingSize,
    val navigator: BuyTicketsNavigator,
) : ViewModel() {
    val propositionId = propositionId
    val propositionTitle = propositionTitle
    val propositionSkeletonLoadingSize = propositionSkeletonLoadingSize

    fun onBuyClicked() {
        viewModelScope.launch {
            // Passes the held id, title and skeleton size on unchanged, and always sets buyingFlow
            // to the underlying value of Avo.BuyingFlow.KAARTVERKOOP.
            navigator.navigate(
                ConfigurePropositionOrder(
                    propositionId = propositionId,
                    propositionTitle = propositionTitle,
                    propositionSkeletonLoadingSize = propositionSkeletonLoadingSize,
                    buyingFlow = Avo.BuyingFlow.KAARTVERKOOP.underlying,
                ),
            )
        }
    }

    fun onNavigationBackClick() {
        viewModelScope.launch {
            navigator.navigateUp()
        }
    }
}
