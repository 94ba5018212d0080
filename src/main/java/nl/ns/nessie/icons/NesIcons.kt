package nl.ns.nessie.icons

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.DrawableRes

@SuppressLint("DiscouragedApi")
@DrawableRes
public fun Context.getNesIcon(
    name: String,
    type: NesIconType = NesIconType.Size32x32,
): Int? {
    // Builds "ic_nes_<type>_<name>"; for example "Arrow-Down" with Cropped becomes
    // "ic_nes_cropped_arrow_down".
    val resourceName = name
        .lowercase()
        .replace("-", "_")
        .let {
            "ic_nes_${type}_$it"
        }

    // getIdentifier looks up by name at runtime and returns 0 when no drawable matches.
    val drawableId = resources.getIdentifier(resourceName, "drawable", packageName)

    // Maps the 0 "not found" id to null so callers cannot pass an invalid resource id on.
    return drawableId.takeIf { it != 0 }
}

/**
 * Looks up the drawable of the Nessie icon [name] of the given [type] in [context]; see
 * [Context.getNesIcon].
 */
@JvmName("getNesIconIn")
@DrawableRes
public fun getNesIcon(
    context: Context,
    name: String,
    type: NesIconType = NesIconType.Size32x32,
): Int? = context.getNesIcon(name, type)
