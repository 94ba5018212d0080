/*
 * Wraps the token string returned by a successful repository activation.
 */
package nl.ns.lib.ovfiets.domain.model

class RegistrationToken(
    val token: String
)
