/*
 * Card that shows a CheckedInWidget for the card that OvChipCardsPreferences returns as selected
 * or favorite, and hides itself when there is none. Each update rebuilds its content: it empties
 * the holder, makes a new widget, takes over that widget's context menu, calls onResume on it and
 * adds it.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.balance

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater

import io.reactivex.disposables.CompositeDisposable

import nl.ns.lib.mijnns.data.legacy.OvChipCardsPreferences
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.widgets.databinding.CardCommonBinding
import nl.ns.lib.widgets.domain.WidgetType
import nl.ns.component.widgets.mijnns.legacy.checkedin.CheckedInWidget
import nl.ns.component.widgets.mijnns.legacy.common.AbstractCard

/**
 * The suppression covers the missing standard view constructors; this class needs a uuid and a
 * NavigationManager as well as a context.
 */
@SuppressLint("ViewConstructor")
class CurrentBalanceCard(
    context: Context,
    uuid: String,
    private val navigationManager: NavigationManager
) : AbstractCard(context, uuid) {

    private val binding: CardCommonBinding = CardCommonBinding.inflate(LayoutInflater.from(context), this)
    override val cardType: WidgetType = WidgetType.CURRENT_MIJNNS_BALANCE

    private var checkedinWidget: CheckedInWidget? = null

    override fun update(compositeDisposable: CompositeDisposable) {
        // Clearing first keeps repeated update calls from stacking widgets.
        binding.mainViewHolder.removeAllViews()

        val selectedOrFavoriteCard = OvChipCardsPreferences.getSelectedOrFavoriteCard(null)
        if (selectedOrFavoriteCard != null) {
            val checkedInWidget = CheckedInWidget(context, null, selectedOrFavoriteCard, navigationManager, false, false)
            checkedinWidget = checkedInWidget
            contextMenu = checkedInWidget.contextMenu
            checkedInWidget.onResume()
            binding.mainViewHolder.addView(checkedInWidget)
        }

        // With no card the view is GONE, while checkedinWidget and contextMenu keep whatever an
        // earlier update set.
        visibility = if (selectedOrFavoriteCard == null) {
            GONE
        } else {
            VISIBLE
        }
    }
}
