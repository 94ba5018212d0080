/*
 * Hosts the products navigation graph on the controller held by the given state, starting at
 * `Products`. Both route builders are added to that graph.
 */
@file:JvmName("ProductsNavHostKt")

package nl.ns.feature.products.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost

import nl.ns.feature.products.ProductsState

@Composable
fun ProductsNavHost(productsState: ProductsState) {
    NavHost(
        navController = productsState.navController,
        startDestination = Products
    ) {
        buildNavGraph(productsState, this)
    }
}

private fun buildNavGraph(
    state: ProductsState,
    navGraphBuilder: NavGraphBuilder
) {
    // The bottom-navigation manager also comes from the state, so the screen shares it with the
    // host.
    navGraphBuilder.products(state.bottomNavigationManager)
    navGraphBuilder.propositionDetails()
}
