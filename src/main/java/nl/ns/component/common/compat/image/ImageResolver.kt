/*
 * Functional contract that maps a drawable resource id to a drawable, possibly null.
 */
package nl.ns.component.common.compat.image

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes

fun interface ImageResolver {
    operator fun invoke(@DrawableRes id: Int): Drawable?
}
