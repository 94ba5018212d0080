/*
 * Builds one linked set of empty-state test values. The button sits inside the message, and the
 * message sits inside the screen, so tests can share a single consistent object graph.
 */
package nl.ns.plugin.taxi.booking.ui.test

import nl.ns.plugin.taxi.booking.domain.model.ButtonAction
import nl.ns.plugin.taxi.booking.domain.model.EmptyStateButton
import nl.ns.plugin.taxi.booking.domain.model.EmptyStateMessage
import nl.ns.plugin.taxi.booking.domain.model.EmptyStateScreen

internal val TEST_TAXI_EMPTY_STATE_BUTTON = EmptyStateButton(
    text = "Updaten",
    action = ButtonAction.HREF,
    destination = "https://somewhere-beautiful.example",
)

/**
 * Refers to the button value above, so the message and any test that uses the button share one
 * instance.
 */
internal val TEST_TAXI_EMPTY_STATE_MESSAGE = EmptyStateMessage(
    title = "Time for an update",
    text = "This functionality is no longer available in this version of the Railway app. Update to the latest version to continue.",
    button = TEST_TAXI_EMPTY_STATE_BUTTON,
)

internal val TEST_TAXI_EMPTY_STATE_SCREEN = EmptyStateScreen(
    title = "Title of the screen",
    message = TEST_TAXI_EMPTY_STATE_MESSAGE
)
