/*
 * Turns a radius and color resource IDs into a RoundedDrawable. Colors are resolved through
 * ContextCompat, the radius goes through getDp in the context's scope, and the stroke color
 * defaults to the fill.
 */
package nl.ns.feature.mijnns.transactions.zakelijk.transacties.commonandroid

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.Dimension
import androidx.core.content.ContextCompat
import nl.ns.component.common.legacy.ui.util.extensions.getDp

object ShapeFactory: ColorPalette() {
    fun createRoundedRect(context: Context, @Dimension(unit = Dimension.DP) radius: Float, @ColorRes backgroundColor: Int, @ColorRes strokeColor: Int = backgroundColor) = RoundedDrawable(context.run {
        radius.getDp()
    }, ContextCompat.getColor(context, backgroundColor), ContextCompat.getColor(context, strokeColor))
}
