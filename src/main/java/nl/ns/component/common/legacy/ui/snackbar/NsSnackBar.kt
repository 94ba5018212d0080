/*
 * Builds a long-duration Material Snackbar for a string resource and tints it from its type's
 * colour resource; the caller still has to call show.
 */
package nl.ns.component.common.legacy.ui.snackbar

import android.graphics.Color
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

/**
 * Snackbars in the colour of their [NsSnackBarType], with white text.
 */
object NsSnackBar {

    fun make(view: View, type: NsSnackBarType, @StringRes message: Int): Snackbar =
        Snackbar.make(view, message, Snackbar.LENGTH_LONG)
            .setBackgroundTint(ContextCompat.getColor(view.context, type.backgroundColor))
            .setTextColor(Color.WHITE)
}
