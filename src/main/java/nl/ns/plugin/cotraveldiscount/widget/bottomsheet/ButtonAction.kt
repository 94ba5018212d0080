/*
 * Lists the buttons the bottom sheets can show, each tied to the string resource used as its
 * label, so a State picks a button by value and its text comes from that resource.
 */
package nl.ns.plugin.cotraveldiscount.widget.bottomsheet

import nl.ns.framework.localization.ResString
import nl.ns.plugin.cotraveldiscount.R

enum class ButtonAction(val label: ResString) {
    CLOSE(ResString.ResId(R.string.co_travel_discount_widget_bottom_sheet_close_button_text)),
    CHECK_STUDENT_PRODUCT(ResString.ResId(R.string.co_travel_discount_widget_bottom_sheet_close_button_check_student_text)),
    CANCEL(ResString.ResId(R.string.co_travel_discount_widget_bottom_sheet_cancel_button_check_student_text)),
    NAVIGATE_TO_SHARE_CODE(ResString.ResId(R.string.co_travel_discount_widget_share_code_button_text)),
}
