/*
 * Singleton no-op callback, for where a primary action is required.
 */
package nl.ns.feature.sharedmodality.mywheels.ui

object NoOpPrimaryAction : () -> Unit {
    override fun invoke() = Unit
}
