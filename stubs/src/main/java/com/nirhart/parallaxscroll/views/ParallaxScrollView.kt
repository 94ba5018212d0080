// Stand-in for ParallaxScroll (com.github.nirhart:ParallaxScroll), not that library's code.
package com.nirhart.parallaxscroll.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ScrollView

/**
 * A ScrollView whose content's first child (the header) moves at half the scroll speed, so the
 * rest of the content slides over it.
 */
open class ParallaxScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ScrollView(context, attrs, defStyleAttr) {

    override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
        super.onScrollChanged(x, y, oldX, oldY)
        val header = (getChildAt(0) as? ViewGroup)?.getChildAt(0) ?: return
        header.translationY = y * PARALLAX_FACTOR
    }

    private companion object {
        const val PARALLAX_FACTOR = 0.5f
    }
}
