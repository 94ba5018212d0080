/*
 * Turns a TicketAction into what a button needs to render it: a leading drawable resource and a
 * label. The private constructor means instances exist only through from, so every model matches
 * one action's fixed icon and text. The when has one branch per enum constant and no else, so
 * adding a TicketAction constant stops compilation until a branch is added here.
 */
package nl.ns.feature.tickets.ticket.action

import androidx.annotation.DrawableRes
import nl.ns.framework.localization.ResString
import nl.ns.nessie.icons.R

/**
 * The icon is a drawable resource id from the Nessie icon set, and the label is a ResString to be
 * resolved to text when shown.
 */
internal class TicketActionUiModel private constructor(
    @DrawableRes val leadingIconResId: Int,
    val label: ResString,
) {
    companion object {
        /**
         * Pure mapping with no state; each call builds a new model, so equal actions give separate
         * but identical instances.
         */
        fun from(action: TicketAction) =
            when (action) {
                TicketAction.PLAN_TRIP -> {
                    TicketActionUiModel(
                        leadingIconResId = R.drawable.ic_nes_32x32_clock,
                        label = ResString.ResId(
                            nl.ns.framework.localization.content.R.string.tickets_detail_page_button_journey_planner
                        )
                    )
                }

                TicketAction.SHARE -> {
                    TicketActionUiModel(
                        leadingIconResId = R.drawable.ic_nes_32x32_share_android,
                        label = ResString.ResId(
                            nl.ns.framework.localization.content.R.string.tickets_detail_page_button_share
                        )
                    )
                }

                TicketAction.REFUND -> {
                    TicketActionUiModel(
                        leadingIconResId = R.drawable.ic_nes_32x32_account,
                        label = ResString.ResId(
                            nl.ns.framework.localization.content.R.string.tickets_detail_page_button_refund_when_delayed
                        )
                    )
                }

                // The label resource sits on one line here, but it is built the same way as in the
                // other branches.
                TicketAction.CUSTOMER_SERVICE -> {
                    TicketActionUiModel(
                        leadingIconResId = R.drawable.ic_nes_32x32_more_ns,
                        label = ResString.ResId(nl.ns.framework.localization.content.R.string.tickets_detail_page_button_customer_service)
                    )
                }

                TicketAction.TERMS_AND_CONDITIONS -> {
                    TicketActionUiModel(
                        leadingIconResId = R.drawable.ic_nes_32x32_file_pdf,
                        label = ResString.ResId(nl.ns.framework.localization.content.R.string.global_view_product_conditions)
                    )
                }

                TicketAction.DELETE_TICKET -> {
                    TicketActionUiModel(
                        leadingIconResId = R.drawable.ic_nes_32x32_trash,
                        label = ResString.ResId(
                            nl.ns.framework.localization.content.R.string.tickets_detail_page_button_remove_order
                        )
                    )
                }

                // Unlike every other branch, this label is a literal string rather than a string
                // resource, so it shows the same text in every locale.
                TicketAction.GOOGLE_WALLET -> {
                    TicketActionUiModel(
                        leadingIconResId = R.drawable.ic_nes_32x32_euro,
                        label = ResString.String("Add to Google Wallet")
                    )
                }
            }
    }
}
