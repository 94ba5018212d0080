/*
 * Lets the consumer and business help enums both be passed wherever a HelpMessage source is
 * needed.
 */
package nl.ns.feature.login

sealed interface LoginHelpMessageType {
    val helpMessage: HelpMessage
}
