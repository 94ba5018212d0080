/*
 * Consumer tokens implementing Tokens; unlike BusinessTokens they have no cdc flag, and the expiry
 * defaults to null.
 */
package nl.ns.framework.authentication.model.auth

import java.time.Clock
import java.time.LocalDateTime

data class ConsumerTokens(
    override val accessToken: String,
    override val refreshToken: String,
    override val expirationDate: LocalDateTime? = null
) : Tokens {

    /**
     * Sets the expiry to now on the given clock plus expiresIn seconds, so 0 gives the current
     * time.
     */
    constructor(
        accessToken: String,
        refreshToken: String,
        expiresIn: Long,
        clock: Clock = Clock.systemUTC(),
    ) : this(
        accessToken = accessToken,
        refreshToken = refreshToken,
        expirationDate = LocalDateTime.now(clock).plusSeconds(expiresIn)
    )
}
