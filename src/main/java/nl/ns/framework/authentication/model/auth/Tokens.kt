/*
 * Contract shared by both token kinds, in which only the expiry may be null.
 */
package nl.ns.framework.authentication.model.auth

import java.time.LocalDateTime

interface Tokens {

    val accessToken: String
    val expirationDate: LocalDateTime?
    val refreshToken: String
}
