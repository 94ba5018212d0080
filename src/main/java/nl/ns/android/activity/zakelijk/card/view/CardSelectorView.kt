/*
 * Shows one active business card with a list of every card beneath it, and lets the user pick one
 * from that list. The styleable flag showExpandedViewOnly, read once while the view is built,
 * picks the mode: when true the header row is hidden and the list stays expanded, otherwise the
 * rotating arrow expands and collapses the list. setOnCardSelectedListener stores a callback that
 * setCards wires into each card row, so a click on a row reports the chosen card to that listener.
 */
package nl.ns.android.activity.zakelijk.card.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import nl.ns.android.activity.zakelijk.card.OnCardSelectedListener
import nl.ns.android.commonandroid.customviews.RotatingOpenCloseArrowView
import nl.ns.component.legacy.commonandroid.util.AnimUtil
import nl.ns.lib.account.domain.model.feature.BusinessCard
import nl.ns.spaghetti.R
import nl.ns.spaghetti.databinding.CardSelectLayoutBinding

class CardSelectorView : FrameLayout {

    /**
     * Kotlin runs this initializer after the super constructor and before either constructor body,
     * so binding already exists when initLayout uses it.
     */
    private val binding = CardSelectLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private var availableCards: List<BusinessCard> = mutableListOf()
    private var activeCard: BusinessCard? = null
    private var showExpandedViewOnly = false
    private var onCardSelectedListener: OnCardSelectedListener? = null
    private var hideInactiveCards = false


    constructor(context: Context) : super(context) {
        initLayout(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initLayout(context, attrs)
    }

    fun setOnCardSelectedListener(onCardSelectedListener: OnCardSelectedListener) {
        this.onCardSelectedListener = onCardSelectedListener
    }

    fun setHideInactiveCards(hideInactiveCards: Boolean) {
        this.hideInactiveCards = hideInactiveCards
    }

    private fun initLayout(context: Context, attrs: AttributeSet?) {
        // The one-argument constructor passes null attrs, so the flag falls back to false and the
        // view starts in collapsible mode; the TypedArray is recycled right after the single read.
        val styleableAttributes = context.obtainStyledAttributes(attrs, R.styleable.CardSelectorView)
        showExpandedViewOnly = styleableAttributes.getBoolean(R.styleable.CardSelectorView_showExpandedViewOnly, false)
        styleableAttributes.recycle()
        binding.currentCardHolder.visibility = if (showExpandedViewOnly) GONE else VISIBLE
        if (showExpandedViewOnly) {
            AnimUtil.expand(binding.availableCards)
        }
        if (!showExpandedViewOnly) {
            // The arrow listener is only attached in collapsible mode, where expanding also turns
            // on the active card's divider and collapsing turns it off.
            binding.showAvailableCards.setOnRotatingViewClickListener(object : RotatingOpenCloseArrowView.OnRotatingViewClickListener {
                override fun onExpand() {
                    AnimUtil.expand(binding.availableCards)
                    binding.activeCard.showDivider(true)
                }

                override fun onCollapse() {
                    AnimUtil.collapse(binding.availableCards)
                    binding.activeCard.showDivider(false)
                }
            })
        }
    }

    fun setCards(cards: List<BusinessCard>?, activeCard: BusinessCard?) {
        // Null or empty input returns early, leaving the previously shown cards and active card
        // untouched.
        if (cards == null || cards.isEmpty()) {
            return
        }
        availableCards = cards
        // An explicit active card wins; otherwise the first card in the list becomes active.
        if (activeCard != null) {
            this.activeCard = activeCard
        } else if (availableCards.isNotEmpty()) {
            this.activeCard = availableCards[0]
        }
        // The toggle arrow is shown only in collapsible mode with at least two cards, for example
        // hidden for a single card.
        binding.showAvailableCards.visibility = if (showExpandedViewOnly) GONE else if (availableCards.size > 1) VISIBLE else GONE
        binding.activeCard.setCard(this.activeCard, true)
        // Old rows are removed first so that calling setCards again replaces the list instead of
        // appending to it.
        binding.availableCards.removeAllViews()
        availableCards.forEachIndexed { index, card ->
            val cardView = CardView(context)
            cardView.setOnClickListener { v ->
                if (onCardSelectedListener != null) {
                    val selectedCard = (v as CardView).card
                    if (!showExpandedViewOnly) {
                        binding.showAvailableCards.collapse()
                        binding.activeCard.setCard(selectedCard, true)
                    }
                    onCardSelectedListener?.onCardSelected(selectedCard)
                }
            }
            cardView.apply {
                this.setCard(card, true)
            }
            binding.availableCards.addView(cardView)
            // Only the last row loses its divider, for example index 2 of three cards.
            if (index == availableCards.size - 1) {
                cardView.showDivider(false)
            }
        }
    }
}
