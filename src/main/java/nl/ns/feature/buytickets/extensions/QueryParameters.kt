/*
 * Turns a raw URL query into a name-to-value map.
 */
package nl.ns.feature.buytickets.extensions

import java.net.URLDecoder

/**
 * Splits a URL query such as `id=1&number=2` into its decoded names and values; a name without a
 * value maps to an empty string. Returns null when there is no query.
 */
fun queryParametersToMap(query: String?): Map<String, String>? =
    query?.split("&")
        ?.filter { it.isNotEmpty() }
        ?.associate { parameter ->
            val name = parameter.substringBefore("=")
            // With no '=' the value is empty. Only the first '=' splits, so 'a=b=c' gives a to
            // 'b=c'. Empty pieces from '&&' were already filtered out.
            val value = parameter.substringAfter("=", "")
            // Both parts are decoded as UTF-8, so '+' becomes a space. With a repeated name, the
            // last value wins.
            URLDecoder.decode(name, Charsets.UTF_8.name()) to URLDecoder.decode(value, Charsets.UTF_8.name())
        }
