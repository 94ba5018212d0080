/*
 * Groups the two click callbacks the class-change widget reports, each defaulting to a private
 * no-op so callers can pass only the callbacks they use.
 */
package nl.ns.component.widgets.mijnns.compose.classchange

import nl.ns.lib.classchange.domain.model.ConfirmationScreen

data class ClassChangeInteraction(
    val onCurrentClassChangeClicked: (ConfirmationScreen) -> Unit = ::ignoreConfirmation,
    val onErrorActionClicked: () -> Unit = ::doNothing,

    ) {
    companion object {
        private fun ignoreConfirmation(confirmationScreen: ConfirmationScreen) {
            // Default no-op
        }

        private fun doNothing() {
            // Default no-op
        }
    }
}
