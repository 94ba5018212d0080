/*
 * Provides a NavigationManager in which every method does nothing: navigation requests are
 * dropped, and callbacks are never stored or called. `dummyNavigationManager` returns the same
 * single instance on every access, so it can stand in wherever navigation should have no effect.
 */
package nl.ns.component.navigation

import androidx.fragment.app.Fragment
import nl.ns.component.navigation.destinations.Destination
import nl.ns.component.navigation.results.NavigationResult
import kotlin.reflect.KClass

private val dummyManager: NavigationManager = object : NavigationManager {
    override fun navigateTo(destination: Destination) = Unit
    override fun <R: NavigationResult> registerForNavigationResult(
        fragment: Fragment,
        resultType: KClass<R>,
        callback: (R) -> Unit
    ) = Unit
    override fun <R: NavigationResult> unregisterForNavigationResult(resultType: KClass<R>) = Unit
    override fun <R: NavigationResult> registerForNavigationResult(
        resultType: KClass<R>,
        callback: (R) -> Unit
    ) = Unit
}

val dummyNavigationManager: NavigationManager
    get() = dummyManager
