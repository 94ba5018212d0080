/*
 * Hosts a checked-in widget inside a home-screen card. On construction it asks the injected use
 * case once for an OV card. Only when one exists does it build the widget, adopt the widget's
 * context menu and show the card. Update only resumes that widget.
 */
package nl.ns.feature.planner.home.components.widget.card.checkedin

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import io.reactivex.disposables.CompositeDisposable
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.widgets.mijnns.legacy.checkedin.CheckedInWidget
import nl.ns.component.widgets.mijnns.legacy.common.AbstractCard
import nl.ns.lib.mijnns.legacy.usecase.GetSelectedOrFavoriteOvCard
import nl.ns.lib.widgets.domain.WidgetType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@SuppressLint("ViewConstructor")
class CheckedInCard(context: Context, uuid: String, navigationManager: NavigationManager) : AbstractCard(context, uuid),
    KoinComponent {
    /**
     * Resolved through Koin and read once in init, so an OV card chosen later is not picked up by
     * this instance.
     */
    private val ovCardLazy: Lazy<GetSelectedOrFavoriteOvCard> = inject()
    private var widget : CheckedInWidget? = null

    init {
        val ovCard = ovCardLazy.value.invoke()
        ovCard?.let {
            val widget = CheckedInWidget(context, null, it, navigationManager, false, false)
            setContextMenu(widget.contextMenu)
            addView(widget)
            this.widget = widget
        }
        // With no OV card the card is GONE and widget stays null, so update does nothing.
        visibility = if (ovCard == null) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    override val cardType: WidgetType = WidgetType.CURRENT_MIJNNS_BALANCE

    override fun update(compositeDisposable: CompositeDisposable) {
        widget?.onResume()
    }
}
