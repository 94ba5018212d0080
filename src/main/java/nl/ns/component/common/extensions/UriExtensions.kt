/*
 * Sets one query parameter on a URI, replacing any earlier values for that key and appending it
 * last.
 */
package nl.ns.component.common.extensions

import android.net.Uri

fun Uri.withParam(key: String, value: String): Uri {
    val builder = this
        .buildUpon()
        .clearQuery()

    queryParameterNames
        .filter { it != key }
        .forEach {
            // Only the first value of each other name is kept.
            builder.appendQueryParameter(it, getQueryParameter(it))
        }

    builder.appendQueryParameter(key, value)

    return builder.build()
}
