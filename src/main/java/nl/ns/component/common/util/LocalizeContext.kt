/*
 * Functional interface mapping a Context to a localized one, writable as a lambda.
 */
package nl.ns.component.common.util

import android.content.Context

fun interface LocalizeContext {
    fun localize(context: Context): Context
}
