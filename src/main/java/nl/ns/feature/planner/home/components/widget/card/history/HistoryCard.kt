/*
 * Card that hosts a HistoryWidget inside the common card layout and adds a history context menu.
 * On construction it empties the layout's holder, creates the widget, gives the widget's menu view
 * to the card as its context menu and adds the widget. Each update calls the widget's onResume.
 */
package nl.ns.feature.planner.home.components.widget.card.history

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import io.reactivex.disposables.CompositeDisposable
import nl.ns.component.widgets.databinding.CardCommonBinding
import nl.ns.component.widgets.mijnns.legacy.common.AbstractCard
import nl.ns.feature.planner.home.R
import nl.ns.lib.widgets.domain.WidgetType

@SuppressLint("ViewConstructor")
class HistoryCard(context: Context, uuid: String) : AbstractCard(context, uuid) {

    override val cardType = WidgetType.HISTORY
    override val contextMenuResourceId = R.menu.card_context_menu_history

    override fun update(compositeDisposable: CompositeDisposable) = historyWidget.onResume()

    override fun onContextMenuItemClicked(menuItemId: Int): Boolean {
        // The base class sees the item first. History is cleared only when the base class does not
        // handle the item and the item is the clear entry.
        if (!super.onContextMenuItemClicked(menuItemId) && menuItemId == R.id.clear) {
            historyWidget.clearHistory()
            return true
        }
        return false
    }

    private val binding = CardCommonBinding.inflate(LayoutInflater.from(context), this)
    private var historyWidget: HistoryWidget

    init {
        // This leaves the history widget as the holder's only child.
        binding.mainViewHolder.removeAllViews()
        historyWidget = HistoryWidget(context)
        setContextMenu(historyWidget.binding.menu.contextMenu)
        binding.mainViewHolder.addView(historyWidget)
    }
}
