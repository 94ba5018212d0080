/*
 * Maps each TicketAction to a drawable icon and a localized label for display. The constructor is
 * private, so the companion's from is the only way to build an instance. Its when is exhaustive
 * over the enum, so adding a TicketAction constant will not compile until a matching branch is
 * added here. The label stays a ResString and is turned into text by the caller, as
 * TicketActionsView does when it resolves it inside composition.
 */
package nl.ns.feature.usetickets.legacy.ticket.action

import androidx.annotation.DrawableRes
import nl.ns.framework.localization.ResString
import nl.ns.nessie.icons.R

class TicketActionUiModel private constructor(
    @DrawableRes val leadingIconResId: Int,
    val label: ResString,
) {

    companion object {

        /**
         * Builds a fresh instance on every call with nothing cached. The class is not a data
         * class, so two results for the same action are distinct objects and do not compare equal.
         */
        fun from(action: TicketAction) =
            when (action) {
                TicketAction.PLAN_TRIP -> TicketActionUiModel(
                    R.drawable.ic_nes_32x32_clock,
                    ResString.ResId(nl.ns.framework.localization.content.R.string.tickets_detail_page_button_journey_planner),
                )

                TicketAction.SHARE -> TicketActionUiModel(
                    R.drawable.ic_nes_32x32_share_android,
                    ResString.ResId(nl.ns.framework.localization.content.R.string.tickets_detail_page_button_share),
                )

                TicketAction.REFUND -> TicketActionUiModel(
                    R.drawable.ic_nes_32x32_account,
                    ResString.ResId(nl.ns.framework.localization.content.R.string.tickets_detail_page_button_refund_when_delayed),
                )

                TicketAction.CUSTOMER_SERVICE -> TicketActionUiModel(
                    R.drawable.ic_nes_32x32_more_ns,
                    ResString.ResId(nl.ns.framework.localization.content.R.string.tickets_detail_page_button_customer_service),
                )

                // Unlike the other branches, this label comes from a global string rather than a
                // tickets_detail_page one, so changing that string affects other screens too.
                TicketAction.TERMS_AND_CONDITIONS -> TicketActionUiModel(
                    R.drawable.ic_nes_32x32_file_pdf,
                    ResString.ResId(nl.ns.framework.localization.content.R.string.global_view_product_conditions),
                )

                TicketAction.DELETE_TICKET -> TicketActionUiModel(
                    R.drawable.ic_nes_32x32_trash,
                    ResString.ResId(nl.ns.framework.localization.content.R.string.tickets_detail_page_button_remove_order),
                )
            }
    }
}
