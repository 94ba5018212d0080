/*
 * Lists the actions a co-travel discount bottom sheet button can perform, and gives each one a
 * string-resource label to show on the button.
 */
package nl.ns.feature.cotraveldiscount.widget.bottomsheet

import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R

/**
 * The label is a resource reference and is not resolved text, so the view must look it up.
 */
enum class ButtonAction(val label: ResString) {
    CLOSE(
        ResString.ResId(R.string.co_travel_discount_widget_bottom_sheet_close_button_text)
    ),

    CHECK_STUDENT_PRODUCT(
        ResString.ResId(R.string.co_travel_discount_widget_bottom_sheet_close_button_check_student_text)
    ),

    CANCEL(
        ResString.ResId(R.string.co_travel_discount_widget_bottom_sheet_cancel_button_check_student_text)
    ),

    NAVIGATE_TO_SHARE_CODE(
        ResString.ResId(R.string.co_travel_discount_widget_share_code_button_text)
    )
}
