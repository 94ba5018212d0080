package nl.ns.android.activity.zakelijk

import android.os.Bundle
import android.view.View

import nl.zenmeren.bundlestatelib.state.annotations.BundleState
import nl.ns.android.activity.EventBusFragment
import nl.ns.android.activity.mijnns.MijnNsPreferences
import nl.ns.android.activity.zakelijk.card.OnCardSelectedListener
import nl.ns.android.activity.zakelijk.card.view.CardSelectorView
import nl.ns.framework.account.model.feature.AvailableProduct
import nl.ns.lib.account.domain.model.feature.BusinessCard

import org.koin.android.ext.android.inject

/**
 * This [EventBusFragment] is used to create a fragment which handles multiple cards.
 * It provides means to choose between multiple cards that have been linked to the current
 * user (when the [nl.ns.lib.account.domain.model.feature.NSBusinessFeature] contains
 * two or more cards). Subclasses should override [cardSelectorView],
 * [hideInactiveCards] and [filter] to specify which view should display the cards
 * and which cards should be shown in it.
 *
 */

abstract class ZakelijkCardRequiredFragment : EventBusFragment(), OnCardSelectedListener {
    private val mijnNsPreferences: MijnNsPreferences by inject()

    @BundleState
    private var businessCards: List<BusinessCard> = ArrayList()

    @BundleState
    protected var currentCard: BusinessCard? = null
        private set

    /**
     * @return a view that allows the user to see and choose from multiple cards linked to
     * current user.
     */
    protected abstract val cardSelectorView: CardSelectorView

    /**
     * @return an [AvailableProduct] for which to filter all cards linked to the current
     * ns account. A null value will indicate that no filtering should be performed (e.g. the superclass
     * should display all cards).
     */
    protected abstract val filter: AvailableProduct?

    /**
     * @return should return true if [BusinessCard]s for which
     * [BusinessCard.expired] is true should be filtered out.
     */
    protected abstract fun hideInactiveCards(): Boolean

    private fun readCards() {
        // Without a stored business card feature, currentCard stays null and the selector's
        // visibility is not touched.
        mijnNsPreferences.businesscardFeature?.let {
            val (_, _, allCards) = it
            // When currentCard is already set (it is kept as @BundleState, along with
            // businessCards), the cards are not filtered again and the selector is left as it is.
            if (currentCard == null) {
                // A card is kept if no product filter is set or the card offers that product. It
                // is dropped only when hideInactiveCards() is true and the card is expired. For
                // example, with a null filter and hiding on, only the non-expired cards remain.
                businessCards = allCards.filter { card ->
                    val productFilter = filter
                    (productFilter == null || card.availableProducts.contains(productFilter)) && !(hideInactiveCards() && card.expired)
                }
                // This is null when no card passes the filter.
                currentCard = businessCards.firstOrNull()
                // The selector is shown only for two or more cards. With one card or none it is
                // hidden.
                if (businessCards.size > 1) {
                    cardSelectorView.apply {
                        // propagate whether inactive cards should be hidden
                        setHideInactiveCards(this@ZakelijkCardRequiredFragment.hideInactiveCards())
                        setCards(businessCards, currentCard)
                        visibility = View.VISIBLE
                    }
                } else {
                    cardSelectorView.visibility = View.GONE
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // register onCardSelectedListener
        cardSelectorView.apply {
            // The listener is set before the cards are filled in, so every row click reaches
            // onCardSelected.
            setOnCardSelectedListener(this@ZakelijkCardRequiredFragment)
        }
        readCards()
    }


    /**
     * This method will be called by [CardSelectorView] when the user selects a card.
     */


    override fun onCardSelected(card: BusinessCard) {
        // Only the fragment's selection changes here; the selector updates its own display.
        currentCard = card
    }
}
