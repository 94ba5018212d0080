/*
 * Fills the card's container on each update with a flex-costs widget when a selected or favourite
 * card is stored, or else with a padded error message. The interface update delegates to the
 * two-argument form with refresh set to false, while refresh true makes the new widget force a
 * data request.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.flex

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import nl.ns.android.activity.R
import nl.ns.android.activity.databinding.CardCommonBinding
import nl.ns.lib.mijnns.data.legacy.OvChipCardsPreferences
import nl.ns.android.activity.mijnns.overview.widgets.FlexCostsWidget
import nl.ns.android.activity.reisplanner.commonv5.cards.common.AbstractCard
import nl.ns.android.activity.reisplanner.commonv5.cards.dynamic.WidgetType
import rx.subscriptions.CompositeSubscription

/**
 * Shows the FlexCostsWidget on a dashboard card, or a message when no card is selected
 */
@SuppressLint("ViewConstructor")
class FlexCard(context: Context, uuid: String) : AbstractCard(context, uuid) {

    /**
     * Inflated into the card itself, so mainViewHolder sits inside this view and holds whatever
     * update places there.
     */
    private val binding: CardCommonBinding = CardCommonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Replaced by a fresh widget on every update that finds a card; left unchanged when the error
     * text is shown.
     */
    private var flexCostsWidget: FlexCostsWidget? = null

    override fun getCardType(): WidgetType = WidgetType.FLEX_COSTS

    /**
     * Updates coming through the card interface never force a data request.
     */
    override fun update(compositeSubscription: CompositeSubscription) = update(compositeSubscription, refresh = false)

    fun update(compositeSubscription: CompositeSubscription, refresh: Boolean) {
        // Clearing first keeps exactly one child per update; without it, repeated updates would
        // stack widgets and messages.
        binding.mainViewHolder.removeAllViews()

        if (OvChipCardsPreferences.getSelectedOrFavoriteCard(null) != null) {
            flexCostsWidget = FlexCostsWidget(context, forceDataRequest = refresh)
            flexCostsWidget?.apply {
                // Copies the widget's context menu onto the card.
                this@FlexCard.contextMenu = contextMenu
                setCompositeSubscription(compositeSubscription)
                // The subscription is set just before, so onResume runs with it already in place.
                onResume()
                binding.mainViewHolder.addView(this)
            }
        } else {
            val textView = TextView(context).apply {
                text = context.getString(R.string.widget_no_card_error)
                val padding = resources.getDimensionPixelSize(R.dimen.screen_padding)
                setPadding(padding, padding, padding, padding)
            }
            binding.mainViewHolder.addView(textView)
        }
    }
}
