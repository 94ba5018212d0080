// Stand-in for the identity provider (sign-in), not its code: one stand-in account per sign-in flow.
package backend

import com.sun.net.httpserver.HttpExchange
import java.util.concurrent.ConcurrentHashMap

/** The stand-in accounts: one for the consumer sign-in, one for the business sign-in. */
internal enum class Account { CONSUMER, BUSINESS }

internal object Identity {

    /** Access tokens issued in this run, and the account each was issued to. */
    private val tokens = ConcurrentHashMap<String, Account>()

    /** The account whose access token the request carries, or null when it carries none that was issued. */
    fun account(exchange: HttpExchange): Account? =
        exchange.requestHeaders.getFirst("Authorization")?.substringAfter("Bearer ", "")?.let { tokens[it] }
}
