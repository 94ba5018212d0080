@file:JvmName("AngularUrlUtils")

package nl.ns.android.activity.remote.utils

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Drops every "#/" so an Angular hash route such as "/#/a" parses as the path "/a".
 */
@JvmName("normalize")
fun String.normalizeAngularUrl() = this.replace("#/", "")

@JvmName("normalize")
fun HttpUrl.normalizeAngularUrl(): HttpUrl = this.toString().normalizeAngularUrl().toHttpUrl()
