/*
 * Dashboard card that rebuilds its content on each update. It shows a TransactionsWidgetView for
 * the OV-chipkaart returned by getSelectedOrFavoriteOvCard, or a padded error text when that
 * returns null. The interaction set beforehand and the caller's CompositeDisposable are passed to
 * the new view, which then starts loading at once.
 */
package nl.ns.component.widgets.mijnns.transactions

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import io.reactivex.disposables.CompositeDisposable
import nl.ns.component.widgets.mijnns.legacy.common.AbstractCard
import nl.ns.framework.localization.content.legacy.R
import nl.ns.lib.mijnns.legacy.usecase.GetSelectedOrFavoriteOvCard
import nl.ns.lib.widgets.domain.WidgetType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@SuppressLint("ViewConstructor")
class TransactionsCard(context: Context, uuid: String) :
    AbstractCard(context, uuid), KoinComponent {

    private var interaction: TransactionsWidgetInteraction? = null

    private val getSelectedOrFavoriteOvCard: GetSelectedOrFavoriteOvCard by inject()

    override val cardType: WidgetType = WidgetType.TRANSACTIONS

    fun setInteraction(interaction: TransactionsWidgetInteraction?) {
        this.interaction = interaction
    }

    /**
     * Earlier children are cleared first, so each update leaves exactly one child view.
     */
    override fun update(compositeDisposable: CompositeDisposable) {
        removeAllViews()
        val card = getSelectedOrFavoriteOvCard()
        if (card != null) {
            // Passing false for useDefaultContextMenuBehavior makes the view skip its own menu
            // setup and take this card's contextMenu instead. Refresh is also passed as false.
            val view = TransactionsWidgetView(context, null, card, false, false).apply {
                setContextMenu(contextMenu)
                // The interaction reaches the view only here, so setInteraction must be called
                // before update to take effect.
                setInteraction(this@TransactionsCard.interaction)
                // This must come before onResume, which adds its subscription to this disposable.
                // Swapping it afterwards would leave that subscription outside the caller's
                // disposable.
                this.compositeDisposable = compositeDisposable
                onResume()
            }
            addView(view)
        } else {
            val textView = TextView(context).apply {
                text = getContext().getString(R.string.widget_no_card_error)
                setTextAppearance(nl.ns.component.common.legacy.ui.R.style.TextAppearance_NS_Base)
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        nl.ns.nessie.components.R.color.TextDefault
                    )
                )
            }

            val screenPadding = resources.getDimensionPixelSize(nl.ns.component.common.legacy.ui.R.dimen.screen_padding)
            textView.setPadding(
                screenPadding,
                screenPadding,
                screenPadding,
                screenPadding
            )
            addView(textView)
        }
    }
}
