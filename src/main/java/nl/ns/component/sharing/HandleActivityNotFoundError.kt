/*
 * Tells the user that no installed app can handle a share request.
 */
package nl.ns.component.sharing

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import nl.ns.framework.localization.content.R

internal fun Context.handleActivityNotFoundError() {
    // Passing a null listener leaves the OK button with nothing to do but dismiss the dialog.
    MaterialAlertDialogBuilder(this)
        .setMessage(R.string.share_error_no_app_found)
        .setPositiveButton(R.string.global_ok, null)
        .show()
}
