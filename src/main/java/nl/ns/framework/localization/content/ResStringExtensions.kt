/*
 * Turns a ResString into display text; the Compose and Context entry points both end in the
 * Resources-based resolver, which recurses into nested ResStrings and maps a resource id of 0 to
 * an empty string.
 */
package nl.ns.framework.localization.content

import android.content.Context
import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import nl.ns.framework.localization.ResString

@Composable
fun ResString.resolve(): String = resolve(context = LocalContext.current)

internal fun ResString.resolve(context: Context): String = resolve(context.resources)

private fun resolveCharSequence(resources: Resources, string: ResString) = string.resolve(resources)

internal fun ResString.resolve(resources: Resources): String = when (this) {
    is ResString.String -> this.text
    is ResString.ResId -> if (res != 0) resources.getString(res) else ""
    is ResString.ResIdWithParams -> if (res != 0) {
        // Nested ResString params are resolved first, so the format receives text.
        val resolvedNestedParams = params.map {
            if (it is ResString) it.resolve(resources) else it
        }
        resources.getString(res, *resolvedNestedParams.toTypedArray())
    } else ""
    is ResString.PluralIdWithParams -> if (res != 0) {
        // The quantity both picks the plural form and fills the format argument: in English, 3
        // selects the other form and prints 3.
        resources.getQuantityString(res, quantity, quantity)
    } else ""
    is ResString.MultiResString -> resStrings.joinToString(separator) { resolveCharSequence(resources, it) }
}
