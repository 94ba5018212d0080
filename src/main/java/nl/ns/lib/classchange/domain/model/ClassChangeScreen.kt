/*
 * Models the three screens a class-change status can show. Each one carries a title and the
 * current card, and only CurrentClassScreen holds a button and a confirmation screen.
 */
package nl.ns.lib.classchange.domain.model

sealed interface ClassChangeScreen {
    data class CurrentClassScreen(
        val title: String,
        val information: String,
        val button: Button,
        val confirmationScreen: ConfirmationScreen,
        val currentCard: CurrentCard,
    ) : ClassChangeScreen

    data class ErrorScreen(
        val title: String,
        val inlineMessage: InlineMessage,
        val currentCard: CurrentCard,
    ) : ClassChangeScreen

    data class PendingChangeScreen(
        val title: String,
        val information: String,
        val status: String,
        val currentCard: CurrentCard,
    ) : ClassChangeScreen
}
