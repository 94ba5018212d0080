/*
 * Pads a top bar view by the top and side insets of the system bars and cutouts, added to the
 * padding saved when the listener is installed. It then consumes only the top inset, so views
 * below do not pad for the status bar a second time; TopBarInsets exposes this to Java callers.
 */
package nl.ns.component.common.legacy.ui.insets

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object TopBarInsets {
    @JvmStatic
    fun apply(view: View) = view.applyTopBarInsets()
}

@JvmName("apply")
fun View.applyTopBarInsets() {
    val initialLeft = paddingLeft
    val initialTop = paddingTop
    val initialRight = paddingRight

    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        applyTopBarPadding(initialLeft, initialTop, initialRight, view, insets)
    }
}

private fun applyTopBarPadding(
    initialLeft: Int,
    initialTop: Int,
    initialRight: Int,
    view: View,
    insets: WindowInsetsCompat,
): WindowInsetsCompat {
    val sysInsets = insets.getInsets(
        WindowInsetsCompat.Type.systemBars() or
            WindowInsetsCompat.Type.displayCutout(),
    )

    val left = initialLeft + sysInsets.left
    val top = initialTop + sysInsets.top
    val right = initialRight + sysInsets.right
    view.setPadding(left, top, right, view.paddingBottom)

    // With a 24 status bar, views further down receive a top inset of 0, while the side and bottom
    // insets pass through.
    return insets.inset(0, sysInsets.top, 0, 0)
}
