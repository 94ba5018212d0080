/*
 * One sample primary message of type OTHER with no style or body.
 */
@file:JvmName("PrimaryMessageKt")

package nl.ns.lib.travelplanner.domain.model

val TEST_PRIMARY_MESSAGE = PrimaryMessage(
    title = "Primary message",
    style = null,
    message = null,
    type = PrimaryMessage.Type.OTHER,
)
