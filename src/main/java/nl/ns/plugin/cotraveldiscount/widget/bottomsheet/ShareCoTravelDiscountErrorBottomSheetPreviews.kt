/*
 * Compose preview of the share-error bottom sheet with a header resource, a visible inline
 * message, default StudentContent, and CHECK_STUDENT_PRODUCT as the main button with CANCEL as the
 * secondary one. Each button's label comes from its ButtonAction string resource.
 */
package nl.ns.plugin.cotraveldiscount.widget.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.framework.localization.ResString
import nl.ns.plugin.cotraveldiscount.R

@Composable
@Preview
private fun renderSharePreview() {
    ShareCoTravelDiscountErrorBottomSheet(
        state = State(
            sheetHeader = ResString.ResId(R.string.co_travel_discount_widget_bottom_sheet_title),
            inlineMessage = State.InlineMessage(
                show = true,
                title = "You can't give a discount",
                body = "See which season tickets you can give Co-travel discount with."
            ),
            studentContent = State.StudentContent(),
            mainButton = ButtonAction.CHECK_STUDENT_PRODUCT,
            secondaryButton = ButtonAction.CANCEL
        ),
    )
}
