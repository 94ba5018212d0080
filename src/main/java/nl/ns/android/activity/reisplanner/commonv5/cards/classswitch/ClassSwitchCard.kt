/*
 * Shows a class-switch widget for the selected or favorite OV-chip card inside a common card
 * layout, or a padded error message when there is no such card. Every update call rebuilds the
 * content: it empties the holder, looks the card up again, and adds either the widget, whose
 * context menu becomes this card's menu, or the text view.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.classswitch

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import io.reactivex.disposables.CompositeDisposable
import nl.ns.lib.mijnns.data.legacy.OvChipCardsPreferences
import nl.ns.android.activity.mijnns.overview.widgets.classwitch.ClassSwitchWidget
import nl.ns.component.widgets.databinding.CardCommonBinding
import nl.ns.lib.widgets.domain.WidgetType
import nl.ns.component.widgets.mijnns.legacy.common.AbstractCard
import nl.ns.framework.localization.content.legacy.R

@SuppressLint("ViewConstructor")
class ClassSwitchCard(context: Context, uuid: String) : AbstractCard(context, uuid) {

    private val binding = CardCommonBinding.inflate(LayoutInflater.from(context), this)
    private var classSwitchView: ClassSwitchWidget? = null

    override val cardType: WidgetType = WidgetType.CLASS_SWITCH

    override fun update(compositeDisposable: CompositeDisposable) {
        // Clearing first stops repeated update calls from stacking a second widget or message
        // under the first.
        binding.mainViewHolder.removeAllViews()

        val card = OvChipCardsPreferences.getSelectedOrFavoriteCard(null)
        if (card != null) {
            classSwitchView = ClassSwitchWidget(context, card, false)
            // The menu comes from the newly built widget, so it is replaced on every update that
            // finds a card.
            contextMenu = classSwitchView!!.contextMenu
            classSwitchView!!.onResume()
            binding.mainViewHolder.addView(classSwitchView!!)
        } else {
            val textView = TextView(context)
            textView.text = context.getString(R.string.widget_no_card_error)
            val padding = resources.getDimensionPixelSize(nl.ns.component.common.legacy.ui.R.dimen.screen_padding)
            textView.setPadding(padding, padding, padding, padding)
            binding.mainViewHolder.addView(textView)
        }
    }
}
