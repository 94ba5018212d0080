/*
 * Supplies one fixed disruption message with no style, returned as the same instance on each read.
 */
@file:JvmName("MessageKt")

package nl.ns.lib.travelplanner.domain.model

private val testMessage =
    Message(
        externalId = "1",
        type = MessageType.DISRUPTION,
        style = null,
        text = "Disruption",
    )

val TEST_MESSAGE
    get() = testMessage
