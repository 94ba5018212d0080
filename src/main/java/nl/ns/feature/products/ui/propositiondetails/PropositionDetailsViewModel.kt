/*
 * Holds a proposition chosen earlier and turns the details screen's buy and back actions into
 * calls on the products navigator. Each call is launched in the view model's coroutine scope.
 */
package nl.ns.feature.products.ui.propositiondetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.ns.feature.products.domain.model.PropositionId
import nl.ns.feature.products.domain.model.SkeletonLoadingSize
import nl.ns.feature.products.navigation.ConfigurePropositionOrder
import nl.ns.feature.products.navigation.ProductsNavigator
import nl.ns.framework.analytics.avo.Avo

internal class PropositionDetailsViewModel(
    val propositionId: PropositionId,
    val propositionTitle: String,
    val propositionSkeletonLoadingSize: SkeletonLoadingSize,
    val navigator: ProductsNavigator,
) : ViewModel() {

    /**
     * Passes all three constructor values on to the order configuration destination, marked with
     * the KAARTVERKOOP buying flow value from Avo.
     */
    fun onBuyClicked() {
        // Launching in viewModelScope ties the navigation call to this view model's lifetime.
        viewModelScope.launch {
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

    /**
     * Back navigation uses the same navigator as the buy action.
     */
    fun onNavigationBackClick() {
        viewModelScope.launch { navigator.navigateUp() }
    }
}
