/*
 * Builds the empty-state screen fixture from the bottom up: the button goes into the message, and
 * the message goes into the screen.
 */
package nl.ns.lib.taxi.model

import nl.ns.feature.taxi.domain.model.ButtonAction
import nl.ns.plugin.taxi.booking.domain.model.EmptyStateButton
import nl.ns.plugin.taxi.booking.domain.model.EmptyStateMessage
import nl.ns.plugin.taxi.booking.domain.model.EmptyStateScreen

/**
 * Button with the HREF action, paired with an externalLink value.
 */
val TEST_TAXI_EMPTY_STATE_BUTTON = EmptyStateButton(
    text = "Updaten",
    buttonAction = ButtonAction.HREF,
    externalLink = "https://somewhere-beautiful.nl"
)

val TEST_TAXI_EMPTY_STATE_MESSAGE = EmptyStateMessage(
    message = "Time for an update",
    buttonLabel = "This functionality is no longer available in this version of the NS app. Update to the latest version to continue.",
    emptyStateButton = TEST_TAXI_EMPTY_STATE_BUTTON
)

val TEST_TAXI_EMPTY_STATE_SCREEN = EmptyStateScreen(
    title = "Title of the screen",
    emptyStateMessage = TEST_TAXI_EMPTY_STATE_MESSAGE
)
