// Stand-in for ParallaxScroll (com.github.nirhart:ParallaxScroll), not that library's code.
package com.nirhart.parallaxscroll.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ListView

/** A ListView whose parallaxed header moves at half the scroll speed while it is in view. */
open class ParallaxListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ListView(context, attrs, defStyleAttr) {

    private var parallaxedHeader: View? = null

    fun addParallaxedHeaderView(view: View) {
        addHeaderView(view)
        parallaxedHeader = view
    }

    override fun removeHeaderView(v: View): Boolean {
        if (v === parallaxedHeader) {
            v.translationY = 0f
            parallaxedHeader = null
        }
        return super.removeHeaderView(v)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        val header = parallaxedHeader ?: return
        // The header is the first row while it is in view; its top goes negative as it scrolls off.
        if (firstVisiblePosition == 0 && header.parent === this) {
            header.translationY = -header.top * PARALLAX_FACTOR
        }
    }

    private companion object {
        const val PARALLAX_FACTOR = 0.5f
    }
}
