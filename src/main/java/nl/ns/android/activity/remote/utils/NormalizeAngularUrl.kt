/*
 * Removes every "#/" sequence from a URL; the HttpUrl overload converts to text, strips it, then
 * parses the result back.
 */
package nl.ns.android.activity.remote.utils

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

fun String.normalizeAngularUrl(): String {
    return this.replace("#/", "")
}

fun HttpUrl.normalizeAngularUrl(): HttpUrl {
    return toString().normalizeAngularUrl().toHttpUrl()
}
