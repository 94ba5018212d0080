/*
 * Preset TransferMessage using identical text for both wordings, with no NesProperties.
 */
@file:JvmName("TransferMessageKt")

package nl.ns.lib.travelplanner.domain.model

val TEST_TRANSFER_MESSAGE =
    TransferMessage(
        message = "Transfer message",
        accessibilityMessage = "Transfer message",
    )
