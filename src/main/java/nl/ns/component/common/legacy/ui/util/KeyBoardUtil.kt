/*
 * Shows and hides the soft keyboard through the InputMethodManager system service. Both helpers
 * return quietly when the service is unavailable or the view is null.
 */
package nl.ns.component.common.legacy.ui.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyBoardUtil {

    /**
     * Hides the soft keyboard shown for the window of [view].
     */
    @JvmStatic
    fun hideKeyBoard(view: View?, context: Context) {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        view ?: return
        // The window token lets any view of the window serve. Flag 0 hides the keyboard whether it
        // was shown explicitly or implicitly.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Focuses [view] and shows the soft keyboard for it.
     */
    @JvmStatic
    fun showKeyBoard(view: View?, context: Context) {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        view ?: return
        // Focus comes first, because the input method shows input for the focused view.
        view.requestFocus()
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
