/*
 * Opens its bottom sheet fully expanded and keeps it there. show() waits for a layout pass via
 * post, then sets the sheet's behavior to expanded, skips the collapsed state and resets any drag
 * back to expanded.
 */
package nl.ns.android.generic.view

import android.content.Context
import android.view.View
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Calling [show] immediately expands the bottom sheet
 */
class ExpandedBottomSheetDialog(context: Context) : BottomSheetDialog(context) {
    val contentView: View?
        get() = findViewById(android.R.id.content)

    override fun show() {
        super.show()
        val bottomSheet = findViewById<View>(R.id.design_bottom_sheet)
        // Posting defers expansion until the sheet has been laid out. The !! throws if the
        // Material dialog layout has no design_bottom_sheet view.
        bottomSheet!!.post {
            expandSheet(
                bottomSheet
            )
        }
    }

    companion object {
        private fun expandSheet(bottomSheet: View) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Prevent bottom sheet from stopping at the 'peek' state
            behavior.skipCollapsed = true
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(view: View, bottomSheetState: Int) {
                    // Snap back to expanded as soon as the user starts dragging
                    if (bottomSheetState == BottomSheetBehavior.STATE_DRAGGING) {
                        // Forcing expanded during a drag cancels the drag, so the user cannot
                        // swipe the sheet down to dismiss it.
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }

                override fun onSlide(view: View, v: Float) {
                    // Do nothing
                }
            })
        }
    }
}
