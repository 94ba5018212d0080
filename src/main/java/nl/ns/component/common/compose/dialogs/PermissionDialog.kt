package nl.ns.component.common.compose.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.Intent.CATEGORY_DEFAULT
import android.net.Uri
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import nl.ns.framework.localization.content.R

/**
 * Shows the given explanation with a button that opens this app's system settings page. The
 * explanation is kept in the arguments, so it is restored when the system recreates the fragment.
 */
internal class PermissionDialog() : DialogFragment() {

    constructor(explanation: String) : this() {
        arguments = bundleOf(EXPLANATION to explanation)
    }

    private val explanation: String get() = requireArguments().getString(EXPLANATION).orEmpty()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(explanation)
            .setPositiveButton(getString(R.string.global_open_settings)) { _, _ ->
                activity?.let { it.startIntent() }
            }.setNegativeButton(getString(R.string.global_close)) { _, _ ->
                // close function, handled by closing the dialog.
            }.create()

    companion object {
        private const val EXPLANATION = "explanation"

        // The "package:" data URI makes the settings screen open on this app's own details page.
        private fun appSettingsIntent(context: Context) = Intent().apply {
            action = ACTION_APPLICATION_DETAILS_SETTINGS
            addCategory(CATEGORY_DEFAULT)
            data = Uri.parse("package:${context.packageName}")
            // NEW_TASK, NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out of the
            // back stack and the recents list.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        }

        // Shared with the Compose dialog through the companion object, so both open the same
        // settings screen.
        fun Activity.startIntent() = startActivity(appSettingsIntent(this))
    }
}
