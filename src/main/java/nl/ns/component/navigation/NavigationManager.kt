package nl.ns.component.navigation

import androidx.fragment.app.Fragment
import nl.ns.component.navigation.destinations.Destination
import nl.ns.component.navigation.results.NavigationResult
import kotlin.reflect.KClass

/**
 * Manager for navigation between Self-Service Modules.
 */
interface NavigationManager {

    /**
     * Navigates to [destination].
     * @param destination Destination which the user wants to navigate to.
     */
    fun navigateTo(destination: Destination)

    /**
     * Registers the [callback] to the given [resultType]. It also registers itself to the lifecycle
     * of the [fragment], and only receives callbacks when it is [Lifecycle.State.STARTED].
     * Remember to unregister using [unregisterForNavigationResult].
     *
     * @param fragment The [Fragment] which the [callback] belongs to.
     * @param resultType The type of the [NavigationResult].
     * @param callback Function which gets invoked when a [NavigationResult] of type
     * corresponding to [resultType] is delivered.
     */
    fun <R: NavigationResult> registerForNavigationResult(
        fragment: Fragment,
        resultType: KClass<R>,
        callback: (R) -> Unit
    )

    /**
     * Registers the [callback] to the given [resultType]. It always receives the callback, even if
     * it is not active.
     * Remember to unregister using [unregisterForNavigationResult].
     *
     * @param resultType The type of the [NavigationResult].
     * @param callback Function which gets invoked when a [NavigationResult] of type
     * corresponding to [resultType] is delivered.
     */
    fun <R: NavigationResult> registerForNavigationResult(
        resultType: KClass<R>,
        callback: (R) -> Unit
    )

    /**
     * Unregister any callback for the given [resultType]. This can be either a [Fragment] or
     * Activity depending on where you used [registerForNavigationResult].
     *
     * @param resultType The type of the [NavigationResult].
     */
    fun <R: NavigationResult> unregisterForNavigationResult(
        resultType: KClass<R>,
    )
}
