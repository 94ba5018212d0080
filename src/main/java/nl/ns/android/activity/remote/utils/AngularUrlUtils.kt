/*
 * Exposes the normalizeAngularUrl extensions as static methods for both String and HttpUrl
 * callers, including Java.
 */
package nl.ns.android.activity.remote.utils

import okhttp3.HttpUrl

object AngularUrlUtils {

    @JvmStatic
    fun normalize(url: String): String = url.normalizeAngularUrl()

    @JvmStatic
    fun normalize(url: HttpUrl): HttpUrl = url.normalizeAngularUrl()
}
