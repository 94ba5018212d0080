@file:JvmName("AngularUrlUtils")

package nl.ns.component.common.util

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Strips every "#/" so hash-routed paths read as ordinary paths, e.g. "a/#/b?x=1" becomes
 * "a/b?x=1".
 */
@JvmName("normalize")
fun String.normalizeAngularUrl(): String = replace("#/", "")

/**
 * Round-trips through a string, so the result must still be a valid HttpUrl or toHttpUrl throws.
 */
@JvmName("normalize")
fun HttpUrl.normalizeAngularUrl(): HttpUrl = toString().normalizeAngularUrl().toHttpUrl()
