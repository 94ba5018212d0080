/*
 * Shows or dismisses the fragment's indeterminate progress dialog based on a loading flag. The
 * dialog is stored on the fragment, so later calls can find and cancel it.
 */
package nl.ns.feature.planner.trip

import android.app.Dialog
import android.app.ProgressDialog
import nl.ns.framework.localization.content.R

internal class LoadingDialogToggle(private val fragment: TripDetailsFragment) {
    suspend operator fun invoke(isLoading: Boolean) {
        // A new dialog is created only when loading is true and no stored dialog is currently
        // showing.
        if (isLoading && (fragment.progressDialog == null || !fragment.progressDialog!!.isShowing)) {
            fragment.progressDialog = ProgressDialog.show(
                fragment.requireContext(),
                null,
                fragment.requireContext().getString(R.string.global_loading),
                true
            )
        } else {
            // Every case not matched above cancels the stored dialog, if there is one, and clears
            // the reference.
            fragment.progressDialog?.cancel()
            fragment.progressDialog = null
        }
    }
}
