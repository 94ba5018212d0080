/*
 * Sends each navigation result to at most one listener, chosen by the result's exact class, and
 * leaves navigateTo to subclasses.
 */
package nl.ns.component.navigation

import nl.ns.component.navigation.destinations.Destination
import nl.ns.component.navigation.results.NavigationResult
import kotlin.reflect.KClass

/**
 * A base navigation manager that handles [NavigationResult]s
 */
abstract class BaseNavigationManager<D : Destination> {

    /**
     * The key is the concrete class, so a listener registered for a supertype never receives
     * results of its subclasses.
     */
    private val listeners = mutableMapOf<KClass<out NavigationResult>, (NavigationResult) -> Unit>()

    fun handleNavigationResult(result: NavigationResult) {
        // A result whose exact class has no listener is ignored.
        listeners[result::class]?.invoke(result)
    }

    fun <R : NavigationResult> setResultListener(resultType: KClass<R>, listener: ((R) -> Unit)?): Unit =
        synchronized(listeners) {
            if (listener != null) {
                @Suppress("UNCHECKED_CAST")
                listeners[resultType] = listener as ((NavigationResult) -> Unit)
            } else {
                // Passing null removes the listener, and registering again for the same type
                // replaces the old one.
                listeners.remove(resultType)
            }
        }

    abstract fun navigateTo(destination: D)
}
