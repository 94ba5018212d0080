/*
 * Registers the composable screens for the products and proposition-details routes on a navigation
 * graph. Each builder hooks a route type into `composable`, and the screen content is chosen from
 * there. The products screen receives the shared bottom-navigation manager.
 */
@file:JvmName("ProductsDestinationKt")

package nl.ns.feature.products.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.feature.products.ui.products.ProductsScreen

/**
 * Passes the composable's animation scope and back-stack entry along with the manager.
 */
fun NavGraphBuilder.products(bottomNavigationManager: BottomNavigationManager) {
    composable<Products> {
        productsContent(bottomNavigationManager, this, it)
    }
}

/**
 * Draws the products screen; only the manager is handed on to it.
 */
@Composable
private fun productsContent(
    manager: BottomNavigationManager,
    scope: AnimatedContentScope,
    entry: NavBackStackEntry
) {
    ProductsScreen(bottomNavigationManager = manager)
}

fun NavGraphBuilder.propositionDetails() {
    // Registers the details route; propositionDetailsDestinationContent decides what it shows.
    composable<PropositionDetails> {
        propositionDetailsDestinationContent(this, it)
    }
}
