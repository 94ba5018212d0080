/*
 * Loads drawables through ContextCompat with the constructor's context, so that context's theme
 * applies; unlike the color resolver, it does not suspend.
 */
package nl.ns.component.common.compat.image

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

public class ImageResolverImpl(
    private val context: Context,
) : ImageResolver {

    override fun invoke(@DrawableRes id: Int): Drawable? {
        return ContextCompat.getDrawable(context, id)
    }
}
