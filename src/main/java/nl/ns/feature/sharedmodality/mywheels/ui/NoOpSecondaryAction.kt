/*
 * Singleton no-op callback, for where a secondary action is required.
 */
package nl.ns.feature.sharedmodality.mywheels.ui

object NoOpSecondaryAction : () -> Unit {
    override fun invoke() = Unit
}
