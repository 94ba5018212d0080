/*
 * A card that shows a samenreiskorting widget for the selected or favorite OV-chip card, or an
 * error text when no such card is found. Each update clears the holder first. It then either
 * builds a new widget, wires it to the card's context menu and resumes it, or adds a padded text
 * view with the no-card message. The disposable passed in by the base card is not used.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.samenreiskorting

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import io.reactivex.disposables.CompositeDisposable
import nl.ns.lib.mijnns.data.legacy.OvChipCardsPreferences
import nl.ns.android.activity.mijnns.overview.widgets.samenreiskorting.SamenReisKortingWidget
import nl.ns.component.common.legacy.ui.R
import nl.ns.component.widgets.databinding.CardCommonBinding
import nl.ns.component.widgets.mijnns.configuration.WidgetType
import nl.ns.component.widgets.mijnns.legacy.common.AbstractCard

@SuppressLint("ViewConstructor")
class SamenReisKortingCard(context: Context, uuid: String) : AbstractCard(context, uuid) {

    private val cardType = WidgetType.SAMENREISKORTING

    private var samenReisKortingWidget: SamenReisKortingWidget? = null

    private val binding = CardCommonBinding.inflate(LayoutInflater.from(context), this)

    override fun getCardType() = cardType

    override fun update(compositeDisposable: CompositeDisposable) {
        update()
    }

    fun update() {
        binding.mainViewHolder.removeAllViews()
        // The card is looked up on every update, so a change of selected card shows on the next
        // refresh.
        val selectedOrFavoriteCard = OvChipCardsPreferences.getSelectedOrFavoriteCard(null)
        if (selectedOrFavoriteCard != null) {
            samenReisKortingWidget = SamenReisKortingWidget(context, selectedOrFavoriteCard).apply {
                setContextMenu(binding.cardMenuBarView.contextMenu)
                onResume()
            }
            binding.mainViewHolder.addView(samenReisKortingWidget)
        } else {
            binding.mainViewHolder.addView(TextView(context).apply {
                text = context.getString(R.string.widget_no_card_error)
                // The same pixel padding is applied to all four sides, which keeps the error text
                // off the card edges.
                val padding = resources.getDimensionPixelSize(R.dimen.screen_padding)
                setPadding(padding, padding, padding, padding)
            })
        }
    }
}
