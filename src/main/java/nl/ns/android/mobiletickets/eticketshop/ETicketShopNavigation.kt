/*
 * Opens and closes a buy-ticket modal inside a ModalSupport holder, and turns catalogue link taps
 * into a started intent. The buyTicketModal field tracks whether a modal is showing: onBuyClicked
 * sets it only once the fade-in callback runs, and closeModal clears it.
 */
package nl.ns.android.mobiletickets.eticketshop

import android.app.Activity
import android.content.Context

import nl.ns.android.activity.R
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.modal.BuyTicketModal
import nl.ns.android.activity.remote.UrlToIntentConverter
import nl.ns.android.commonandroid.modals.ModalSupport
import nl.ns.android.commonandroid.modals.ModalViewAndTransparancyLayerAnimation
import nl.ns.android.mobiletickets.domain.catalogue.CatalogueLink
import nl.ns.android.mobiletickets.domain.catalogue.Proposition

class ETicketShopNavigation {

    private var buyTicketModal: BuyTicketModal? = null

    /**
     * Returns true only when a modal was open and has been hidden, so the caller can tell that the
     * close was handled.
     */
    fun closeModal(modalSupport: ModalSupport): Boolean =
        buyTicketModal?.let {
            ModalViewAndTransparancyLayerAnimation.hideModalView(modalSupport, R.anim.slide_out_bottom)
            buyTicketModal = null
            true
        } ?: false

    fun onBuyClicked(proposition: Proposition, modalSupport: ModalSupport) {
        // Clears earlier modal content so that only the new modal is shown.
        modalSupport.modalViewHolder.removeAllViews()
        ModalViewAndTransparancyLayerAnimation.fadeInTransparencyLayer(modalSupport, animation = R.anim.slide_in_bottom) {
            val buyTicketModal = BuyTicketModal(modalSupport.modalViewHolder.context)
            modalSupport.modalViewHolder.addView(buyTicketModal)
            buyTicketModal.update(proposition)
            this.buyTicketModal = buyTicketModal
        }
    }

    fun onLinkClicked(context: Context, link: CatalogueLink) {
        UrlToIntentConverter(context as Activity).startIntentFromUrl(link.buttonLink, link.isExternal)
    }
}
