/*
 * Turns a list of widget configurations into RecyclerView rows, each row a freshly built widget
 * view for one OV-chipkaart. Callers set `card`, then pass the configurations to `updateItems`.
 * `getItemViewType` maps each entry's widget type to its `itemId`, and `onCreateViewHolder` builds
 * the matching view from the card, the attached RecyclerView's context and the injected listeners
 * and navigation managers. Binding only marks the holder non-recyclable and resumes legacy
 * widgets. Drag reordering goes through `onItemMove`, which swaps entries in the adapter's own
 * copy of the list and raises `orderChanged` so the caller can persist the new order.
 */
package nl.ns.android.ui.mijnns.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.manager.WelneTiaNavigationManager
import nl.ns.component.widgets.mijnns.compose.cardnotifications.NotificationsPreferencesWidget
import nl.ns.component.widgets.mijnns.compose.classchange.ClassChangeWidgetView
import nl.ns.component.widgets.mijnns.compose.emv.EmvPaymentOverviewWidget
import nl.ns.component.widgets.mijnns.compose.nsgo.NSGoWidget
import nl.ns.component.widgets.mijnns.compose.nsgo.NsGoActionsWidget
import nl.ns.component.widgets.mijnns.compose.ovfiets.OvFietsWidgetView
import nl.ns.component.widgets.mijnns.compose.ovpay.OvPaySecondClassWidgetView
import nl.ns.component.widgets.mijnns.compose.parkandride.ParkAndRideWidget
import nl.ns.component.widgets.mijnns.compose.product.ProductWidget
import nl.ns.component.widgets.mijnns.compose.simple.SimpleWidget
import nl.ns.component.widgets.mijnns.configuration.WidgetConfiguration
import nl.ns.component.widgets.mijnns.configuration.WidgetConfigurationRepository
import nl.ns.component.widgets.mijnns.configuration.WidgetType
import nl.ns.component.widgets.mijnns.legacy.cardsettings.CardSettingsWidget
import nl.ns.component.widgets.mijnns.legacy.checkedin.CheckedInWidget
import nl.ns.component.widgets.mijnns.legacy.common.MijnNsWidget
import nl.ns.component.widgets.mijnns.transactions.TransactionsWidgetInteraction
import nl.ns.component.widgets.mijnns.transactions.TransactionsWidgetView
import nl.ns.feature.cotraveldiscount.widget.CoTravelDiscountWidget
import nl.ns.feature.cotraveldiscount.widget.business.CoTravelDiscountBusinessWidget
import nl.ns.feature.planner.home.components.widget.card.cotraveldiscount.ActiveCoTravelDiscountWidget
import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber
import nl.ns.lib.mijnns.legacy.MyOvChipcard

/**
 * The suppression covers the full `notifyDataSetChanged` call in `updateItems`.
 */
@SuppressLint("NotifyDataSetChanged")
class WidgetsAdapter(
    private val forgottenCheckoutListener: NotificationsPreferencesWidget.ForgottenCheckoutListener,
    private val ovFietsInteraction: OvFietsWidgetView.OvFietsWidgetViewInteraction,
    private val transactionsWidgetInteraction: TransactionsWidgetInteraction,
    private val widgetConfigurationRepository: WidgetConfigurationRepository,
    private val navigationManager: NavigationManager,
    private val welneTiaNavigationManager: WelneTiaNavigationManager,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchHelperAdapter {

    /**
     * Set by every `onItemMove` and never cleared in this class, so it stays true after the first
     * drag until a caller resets it.
     */
    var orderChanged = false

    /**
     * `CardSettingsWidget` and both `SimpleWidget` branches receive the value this property holds
     * when the view is created, so assigning it later does not reach those widgets.
     * `ActiveCoTravelDiscountWidget` gets a lambda that reads the property at call time, so it
     * sees later assignments.
     */
    var refreshParent: (() -> Unit)? = null

    /**
     * Passed only to `CardSettingsWidget`, and captured when that view is created.
     */
    var showParentLoader: ((show: Boolean) -> Unit)? = null

    /**
     * Must be assigned before any row is created. Only the `PROMOTE_LOGIN`, `OVPAY_2NDCLASS` and
     * `PARK_AND_RIDE` rows and the placeholder types do not read it; every other type throws an
     * uninitialized-property error without it.
     */
    lateinit var card: MyOvChipcard

    /**
     * Holds the mutable copy made in `updateItems`, so the swaps in `onItemMove` show up in this
     * public list.
     */
    lateinit var items: List<WidgetConfiguration>
        private set

    private lateinit var context: Context

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // `onCreateViewHolder` builds every widget with this context rather than the parent's, so
        // holders can only be created after attachment.
        context = recyclerView.context
    }

    /**
     * Every widget type gets its own view instance. Some branches call `create()` to get the view,
     * others use the widget object itself as the view. A few types use a dedicated holder class,
     * but all holders behave alike.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            WidgetType.CURRENT_MIJNNS_BALANCE.itemId -> {
                val widget =
                    CheckedInWidget(context, null, card, navigationManager, true, true)
                WidgetViewHolder(widget)
            }
            WidgetType.TRANSACTIONS.itemId -> {
                TransactionsWidgetView(
                    context,
                    null,
                    card,
                    true,
                    true,
                ).apply {
                    setInteraction(transactionsWidgetInteraction)
                }.run { WidgetViewHolder(this) }
            }
            WidgetType.CLASS_SWITCH.itemId -> {
                ClassChangeWidgetView(context, card).create().run { WidgetViewHolder(this) }
            }
            WidgetType.CARD_NOTIFICATIONS.itemId -> {
                NotificationsPreferencesWidget(context, card, navigationManager).apply {
                    setForgottenCheckoutListener(forgottenCheckoutListener)
                }.create().run { WidgetViewHolder(this) }
            }
            WidgetType.CARD_SETTINGS.itemId -> {
                CardSettingsWidget(
                    context,
                    card,
                    null,
                    refreshParent,
                    showParentLoader,
                ).run { WidgetViewHolder(this) }
            }
            WidgetType.PROMOTE_LOGIN.itemId -> {
                SimpleWidget(
                    context,
                    logicMutateCallback = refreshParent,
                    type = WidgetType.PROMOTE_LOGIN,
                ).run { WidgetViewHolder(this) }
            }
            WidgetType.LINK_CARD_TO_MIJNNS.itemId -> {
                SimpleWidget(
                    context,
                    null,
                    WidgetType.LINK_CARD_TO_MIJNNS,
                    card,
                    refreshParent,
                ).run { WidgetViewHolder(this) }
            }
            WidgetType.NS_GO_LOGIN.itemId -> {
                NSGoWidget(context, null, card).run { WidgetViewHolder(this) }
            }
            WidgetType.OV_FIETS.itemId -> {
                OvFietsWidgetView(
                    context,
                    card = card,
                    ovFietsWidgetViewInteraction = ovFietsInteraction,
                    navigationManager = navigationManager,
                    welneTiaNavigationManager = welneTiaNavigationManager,
                    widgetConfigurationRepository = widgetConfigurationRepository,
                ).create().run { OvFietsViewHolder(this) }
            }
            WidgetType.OVPAY_2NDCLASS.itemId -> {
                OvPaySecondClassWidgetView(
                    context = context,
                ).create().run { OvPaySecondClassViewHolder(this) }
            }
            WidgetType.NS_GO_ACTIONS.itemId -> {
                NsGoActionsWidget(
                    context,
                    null,
                    card,
                    navigationManager,
                ).run { WidgetViewHolder(this) }
            }
            WidgetType.PARK_AND_RIDE.itemId -> {
                ParkAndRideWidget(
                    context,
                    welneTiaNavigationManager,
                ).create().run { ParkAndRideViewHolder(this) }
            }

            WidgetType.EMV_PAYMENT_OVERVIEW.itemId -> {
                EmvPaymentOverviewWidget(
                    context,
                    card = card,
                    navigationManager = navigationManager,
                ).create().run { WidgetViewHolder(this) }
            }

            WidgetType.CO_TRAVEL_DISCOUNT.itemId -> {
                CoTravelDiscountWidget(context, OVChipCardNumber(card.cardNumber)).create().run { WidgetViewHolder(this) }
            }

            WidgetType.PRODUCT_INFO.itemId -> {
                // This widget receives the card's `couplingId`, not the card object.
                ProductWidget(context, card = card.couplingId).run { ProductWidgetViewHolder(this) }
            }

            WidgetType.STOP_CO_TRAVEL_DISCOUNT.itemId -> {
                ActiveCoTravelDiscountWidget(context, OVChipCardNumber(card.cardNumber), { refreshParent?.invoke() }).create().run { WidgetViewHolder(this) }
            }
            WidgetType.CO_TRAVEL_DISCOUNT_BUSINESS.itemId -> {
                CoTravelDiscountBusinessWidget(context, OVChipCardNumber(card.cardNumber)).create().run { WidgetViewHolder(this) }
            }

            // These types are shown as an empty placeholder view
            WidgetType.BUSINESS_TAXI.itemId, WidgetType.FLEX_COSTS.itemId, WidgetType.SAMENREISKORTING.itemId, WidgetType.GREENWHEELS.itemId -> {
                // A bare `View` has no content, so these rows take no visible space unless a
                // layout manager gives them some.
                WidgetViewHolder(View(context))
            }

            else -> throw Exception("Unknown item type, id = $viewType")
        }
    }

    /**
     * Because holders are never recycled, each widget keeps the state it was created with. Only
     * views that are `MijnNsWidget` get `onResume` on each bind; other widgets are just flagged.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Widget views are never recycled
        holder.isRecyclable = false

        (holder.itemView as? MijnNsWidget)?.onResume()
    }

    /**
     * Reports zero rows until `updateItems` has run, so the RecyclerView never asks
     * `getItemViewType` for a position before `items` exists.
     */
    override fun getItemCount() : Int = if(::items.isInitialized) items.size else 0

    /**
     * An entry without a widget type yields 0, which `onCreateViewHolder` then matches like any
     * other id.
     */
    override fun getItemViewType(position: Int): Int = items[position].widgetType?.itemId ?: 0

    /**
     * Called once for each step of a drag, so swapping two neighbours follows the dragged item.
     * For example, moving from 2 to 3 turns [A, B, C, D] into [A, B, D, C]. Returning true tells
     * the touch helper the move was accepted.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        Collections.swap(items, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
        orderChanged = true
        return true
    }

    /**
     * Swiping does not remove widgets; the list and its size stay unchanged.
     */
    override fun onItemDismiss(position: Int) {
        // no op
    }

    /**
     * These holder classes add no members; they differ only in type.
     */
    class WidgetViewHolder(view: View) : RecyclerView.ViewHolder(view)
    class ProductWidgetViewHolder(view: View) : RecyclerView.ViewHolder(view)
    class ParkAndRideViewHolder(view: View) : RecyclerView.ViewHolder(view)
    class OvFietsViewHolder(view: View) : RecyclerView.ViewHolder(view)
    class OvPaySecondClassViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * The copy keeps drag swaps from changing the caller's list. `orderChanged` is left as it is,
     * and the full refresh recreates every row, since holders are never recycled.
     */
    fun updateItems(items: List<WidgetConfiguration>) {
        this.items = items.toMutableList()

        notifyDataSetChanged()
    }
}
