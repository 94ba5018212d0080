/*
 * Installs window-insets listeners that pad a view so its content clears the system bars and
 * display cutouts. The padding is captured once, when the listener is installed, and each pass
 * adds the current insets to it. The full variant also covers the keyboard, pads the bottom and
 * consumes that inset; the horizontal variant pads only the sides.
 */
package nl.ns.component.common.legacy.ui.insets

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object ContentInsets {
    @JvmStatic
    fun apply(view: View) = view.applyContentInsets()

    @JvmStatic
    fun applyHorizontalOnly(view: View) = view.applyContentInsetsHorizontalOnly()
}

@JvmName("apply")
fun View.applyContentInsets() {
    // Saved before the listener so every pass starts from the layout padding; a bottom of 16 plus
    // a 48 navigation bar gives 64 on each pass, not 112 on the second.
    val initialLeft = paddingLeft
    val initialRight = paddingRight
    val initialBottom = paddingBottom

    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        applyHorizontalAndBottomInsets(initialLeft, initialRight, initialBottom, view, insets)
    }
}

@JvmName("applyHorizontalOnly")
fun View.applyContentInsetsHorizontalOnly() {
    val initialLeft = paddingLeft
    val initialRight = paddingRight

    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        applyHorizontalInsets(initialLeft, initialRight, view, insets)
    }
}

private fun applyHorizontalAndBottomInsets(
    initialLeft: Int,
    initialRight: Int,
    initialBottom: Int,
    view: View,
    insets: WindowInsetsCompat,
): WindowInsetsCompat {
    val sysInsets = insets.getInsets(
        WindowInsetsCompat.Type.systemBars() or
            WindowInsetsCompat.Type.displayCutout() or
            WindowInsetsCompat.Type.ime(),
    )

    val left = initialLeft + sysInsets.left
    val right = initialRight + sysInsets.right
    val bottom = initialBottom + sysInsets.bottom
    view.setPadding(left, view.paddingTop, right, bottom)

    // Consuming the bottom inset keeps descendants from padding for the same bar or keyboard; the
    // top inset is passed on.
    return insets.inset(0, 0, 0, sysInsets.bottom)
}

private fun applyHorizontalInsets(
    initialLeft: Int,
    initialRight: Int,
    view: View,
    insets: WindowInsetsCompat,
): WindowInsetsCompat {
    val sysInsets = insets.getInsets(
        WindowInsetsCompat.Type.systemBars() or
            WindowInsetsCompat.Type.displayCutout(),
    )

    val left = initialLeft + sysInsets.left
    val right = initialRight + sysInsets.right
    view.setPadding(left, view.paddingTop, right, view.paddingBottom)

    // Insets go on unconsumed, so descendants can still apply the top and bottom insets.
    return insets
}
