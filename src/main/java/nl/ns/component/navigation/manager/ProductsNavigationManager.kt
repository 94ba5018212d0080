/*
 * Starts the products flow; navigate takes no destination, so there is one entry.
 */
package nl.ns.component.navigation.manager

interface ProductsNavigationManager {

    fun navigate()
}
