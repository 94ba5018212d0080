package nl.ns.feature.products

import androidx.compose.runtime.Stable
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.feature.products.navigation.NavigationAction
import nl.ns.feature.products.navigation.ProductsNavigator

@Stable
class ProductsState(
    coroutineScope: CoroutineScope,
    val navController: NavHostController,
    val bottomNavigationManager: BottomNavigationManager,
    val navigator: ProductsNavigator,
) {

    /**
     * Starts with null before any action arrives; upstream stays subscribed for 5 seconds after
     * the last collector leaves, so short gaps such as rotation do not restart it.
     */
    val navigationAction: StateFlow<NavigationAction?> = navigator.navigationActions.stateIn(
        coroutineScope,
        SharingStarted.WhileSubscribed(5_000),
        null,
    )
}
