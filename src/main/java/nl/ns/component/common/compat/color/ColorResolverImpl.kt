/*
 * Resolves color resource ids through ContextCompat with the context it was built with.
 */
package nl.ns.component.common.compat.color

import android.content.Context
import androidx.core.content.ContextCompat

class ColorResolverImpl(
    private val context: Context,
) : ColorResolver {

    override suspend fun invoke(id: Int): Int {
        return ContextCompat.getColor(context, id)
    }
}
