/*
 * Shows the flex-costs widget inside a common card when an OV card is selected or marked favorite,
 * and a padded error text otherwise. Each update clears the holder and builds a fresh
 * FlexCostsWidget. It hands that widget the caller's CompositeDisposable before starting its load,
 * and exposes the widget's context menu as the card's own.
 */
package nl.ns.component.widgets.mijnns.legacy.flex

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import io.reactivex.disposables.CompositeDisposable
import nl.ns.component.widgets.databinding.CardCommonBinding
import nl.ns.component.widgets.mijnns.legacy.common.AbstractCard
import nl.ns.framework.localization.content.legacy.R
import nl.ns.lib.mijnns.legacy.usecase.GetSelectedOrFavoriteOvCard
import nl.ns.lib.widgets.domain.WidgetType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@SuppressLint("ViewConstructor")
internal class FlexCard @JvmOverloads constructor(context: Context, uuid: String) :
    AbstractCard(context, uuid), KoinComponent {

    override val cardType = WidgetType.FLEX_COSTS

    private val binding = CardCommonBinding.inflate(LayoutInflater.from(context), this)

    private val getSelectedOrFavoriteOvCard: GetSelectedOrFavoriteOvCard by inject()

    private var costsWidget: FlexCostsWidget? = null

    /**
     * The inherited update path never forces a refresh; it always passes false.
     */
    override fun update(compositeDisposable: CompositeDisposable) {
        update(compositeDisposable, false)
    }

    fun update(compositeDisposable: CompositeDisposable, refresh: Boolean) {
        // Cleared first so repeated updates replace the child view instead of stacking another
        // one.
        binding.mainViewHolder.removeAllViews()
        val ovCard = getSelectedOrFavoriteOvCard.invoke()

        if (ovCard != null) {
            val widgetView = FlexCostsWidget(context, refresh = refresh)
            costsWidget = widgetView
            contextMenu = widgetView.contextMenu
            // Must be set before onResume, which adds its subscription to whatever disposable is
            // current at that moment, so the caller can dispose the load.
            widgetView.compositeDisposable = compositeDisposable
            widgetView.onResume()
            binding.mainViewHolder.addView(widgetView)
        } else {
            val errorView = TextView(context)
            errorView.text = context.getString(R.string.widget_no_card_error)
            val padding = resources.getDimensionPixelSize(nl.ns.component.common.legacy.ui.R.dimen.screen_padding)
            errorView.setPadding(padding, padding, padding, padding)
            binding.mainViewHolder.addView(errorView)
        }
    }
}
