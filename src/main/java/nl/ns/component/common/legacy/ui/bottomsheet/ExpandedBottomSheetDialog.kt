/*
 * Opens the dialog fully expanded and keeps it there: after the base show(), a task posted to the
 * sheet view sets its behavior to expanded, skips the collapsed state and sends the sheet back to
 * expanded whenever a drag begins.
 */
package nl.ns.component.common.legacy.ui.bottomsheet

import android.content.Context
import android.view.View
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class ExpandedBottomSheetDialog(context: Context) : BottomSheetDialog(context) {

    override fun show() {
        super.show()

        // The !! throws if the dialog layout has no design_bottom_sheet view.
        val sheet = findViewById<View>(R.id.design_bottom_sheet)!!

        // Posting defers the state change until the sheet has been laid out after show.
        sheet.post {
            sheet.expandBottomSheet()
        }
    }

    private fun View.expandBottomSheet() {
        val behavior = BottomSheetBehavior.from(this)

        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = true

        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Sends the sheet back to expanded as soon as a drag starts, so it cannot be
                // swiped down to collapse or hide.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }
}
