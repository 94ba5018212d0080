@file:JvmName("BrowserIntentUtilKt")

package nl.ns.component.common.util

import android.content.Context

/**
 * Opens the uri without the transition animation.
 */
fun Context.openBrowser(uri: String) = BrowserIntentUtil.openBrowser(this, uri)
