package nl.ns.android.commonandroid.drawables

import android.content.Context
import androidx.annotation.ColorRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import nl.ns.component.common.legacy.ui.util.extensions.getDp

@StabilityInferred(parameters = 1)
object ShapeFactory : ColorPalet() {

    /**
     * The radius is given in dp and converted to pixels here, while the colours are resource ids
     * resolved through the context.
     */
    fun createRoundedRect(
        context: Context,
        radiusInDp: Float,
        @ColorRes backgroundColor: Int,
        @ColorRes strokeColor: Int = backgroundColor
    ): RoundedDrawable = RoundedDrawable(
        radiusInDp.getDp(), ContextCompat.getColor(
            context, backgroundColor
        ), ContextCompat.getColor(context, strokeColor)
    )
}
