/*
 * Business tokens implementing Tokens, with a cdc flag that defaults to false; the primary
 * constructor accepts a null expiry.
 */
package nl.ns.framework.authentication.model.auth

import java.time.Clock
import java.time.LocalDateTime

data class BusinessTokens(
    override val accessToken: String,
    override val refreshToken: String,
    override val expirationDate: LocalDateTime?,
    val cdc: Boolean = false
) : Tokens {

    /**
     * Turns a lifetime into an absolute expiry: at 10:00 on the clock, expiresIn 3600 gives 11:00.
     */
    constructor(
        accessToken: String,
        refreshToken: String,
        expiresIn: Long,
        cdc: Boolean = false,
        clock: Clock = Clock.systemUTC(),
    ) : this(
        accessToken = accessToken,
        refreshToken = refreshToken,
        expirationDate = LocalDateTime.now(clock).plusSeconds(expiresIn),
        cdc = cdc
    )
}
