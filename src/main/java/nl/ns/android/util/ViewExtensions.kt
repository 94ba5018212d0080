package nl.ns.android.util

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

fun View.expandTouchArea(parent: View, extraPadding: Int) {
    // Posted so the hit rect is read after layout has given this view its bounds.
    parent.post {
        val r = Rect()
        getHitRect(r)
        r.top -= extraPadding
        r.bottom += extraPadding
        r.left -= extraPadding
        r.right += extraPadding

        parent.touchDelegate = TouchDelegate(r, this)
    }
}

/**
 * Shows this view when [visible] is true, else takes it out of the layout.
 */
fun View.visible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
