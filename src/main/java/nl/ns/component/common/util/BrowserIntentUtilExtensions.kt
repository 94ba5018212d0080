@file:JvmName("BrowserIntentUtilKt")

package nl.ns.component.common.util

import android.content.Context

/**
 * Opens the uri, by default without the transition animation.
 */
fun Context.openBrowser(uri: String, useTransactionAnimation: Boolean = false) =
    BrowserIntentUtil.openBrowser(this, uri, useTransactionAnimation)
