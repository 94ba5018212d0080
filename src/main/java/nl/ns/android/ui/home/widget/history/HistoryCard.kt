/*
 * Wraps a HistoryWidget in the shared card layout and hooks the card's context menu to the menu
 * view inside that widget. A clear item on the menu empties the history, and each card update is
 * passed to the widget's onResume.
 */
package nl.ns.android.ui.home.widget.history

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import io.reactivex.disposables.CompositeDisposable
import nl.ns.component.widgets.databinding.CardCommonBinding
import nl.ns.lib.widgets.domain.WidgetType
import nl.ns.component.widgets.mijnns.legacy.common.AbstractCard
import nl.ns.spaghetti.R

@SuppressLint("ViewConstructor")
class HistoryCard(context: Context, uuid: String) : AbstractCard(context, uuid) {
    override val contextMenuResourceId: Int = R.menu.card_context_menu_history
    override val cardType: WidgetType = WidgetType.HISTORY
    private var historyWidget: HistoryWidget
    private val binding = CardCommonBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Empties the holder first so the history widget is its only child.
        binding.mainViewHolder.removeAllViews()
        historyWidget = HistoryWidget(context)
        setContextMenu(historyWidget.binding.menu.contextMenu)
        binding.mainViewHolder.addView(historyWidget)
    }

    override fun attachedToWindow() {
        contextMenu?.setOnContextMenuItemClickedListener(this)
    }

    override fun onContextMenuItemClicked(menuItemId: Int): Boolean {
        // The base class gets the first chance at every item; clear is checked only when the base
        // class does not handle it.
        if (!super.onContextMenuItemClicked(menuItemId)) {
            when (menuItemId) {
                R.id.clear -> {
                    historyWidget.clearHistory()
                    return true
                }
            }
        }
        return false
    }

    override fun update(compositeDisposable: CompositeDisposable) {
        historyWidget.onResume()
    }
}
