/*
 * Checks whether a nullable string parses as an HTTP(S) URL whose registrable domain is in the set
 * below.
 */
package nl.ns.feature.webflow.utils

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

private val nsDomains = setOf(
    "transit.example",
    "transitgo.example"
)

internal fun String?.isUrlInNSDomain(): Boolean {
    // A null string, an unparsable URL or a host without a top private domain, such as an IP
    // address, gives false.
    return this?.toHttpUrlOrNull()
        ?.topPrivateDomain()?.let { domain ->
            domain in nsDomains
        } ?: false
}
