/*
 * Base for bottom sheet dialogs that open fully expanded. It builds a BottomSheetDialog with the
 * fragment's theme and configures the sheet's behaviour once the dialog is shown.
 */
package nl.ns.component.common.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base bottomsheet dialog with predefined behaviour
 */
@StabilityInferred(parameters = 0)
open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // Runs after show, when the sheet container exists. A subclass that sets another show
        // listener on this dialog replaces this one.
        dialog.setOnShowListener { onDialogShow(it) }
        return dialog
    }

    private fun onDialogShow(dialogInterface: DialogInterface) {
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        val bottomSheet =
            bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val behaviour = BottomSheetBehavior.from(bottomSheet!!)
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        // Dragging down from expanded then hides the sheet instead of stopping at collapsed.
        behaviour.skipCollapsed = true
    }
}
