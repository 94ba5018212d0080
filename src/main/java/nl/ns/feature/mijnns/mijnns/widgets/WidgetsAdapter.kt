/*
 * Turns a list of widget configurations into a RecyclerView of widget views, using each
 * WidgetType's itemId as the view type. The caller passes a list to updateItems, which copies it
 * and redraws everything. getItemViewType then maps each position to an itemId, and
 * onCreateViewHolder builds the matching widget. That build uses the context captured on attach
 * and the card assigned from outside, so the adapter must be attached and card set before any
 * holder is created. Drag moves swap list entries in place and raise orderChanged, so the caller
 * can read the new order from items, while swipes are ignored.
 */
package nl.ns.feature.mijnns.mijnns.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import java.util.Collections
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.manager.WelneTiaNavigationManager
import nl.ns.component.widgets.configuration.WidgetConfiguration
import nl.ns.component.widgets.configuration.WidgetConfigurationRepository
import nl.ns.component.widgets.mijnns.compose.cardnotifications.NotificationsPreferencesWidget
import nl.ns.component.widgets.mijnns.compose.cardstatus.CardStatusWidget
import nl.ns.component.widgets.mijnns.compose.classchange.ClassChangeWidgetView
import nl.ns.component.widgets.mijnns.compose.cotraveldiscount.ActiveCoTravelDiscountWidget
import nl.ns.component.widgets.mijnns.compose.emv.EmvPaymentOverviewWidget
import nl.ns.component.widgets.mijnns.compose.nsgo.NSGoWidget
import nl.ns.component.widgets.mijnns.compose.nsgo.NsGoActionsWidget
import nl.ns.component.widgets.mijnns.compose.ovfiets.OvFietsWidgetView
import nl.ns.component.widgets.mijnns.compose.ovpay.OvPaySecondClassWidgetView
import nl.ns.component.widgets.mijnns.compose.parkandride.ParkAndRideWidget
import nl.ns.component.widgets.mijnns.compose.product.ProductWidget
import nl.ns.component.widgets.mijnns.compose.simple.SimpleWidget
import nl.ns.component.widgets.mijnns.legacy.cardsettings.CardSettingsWidget
import nl.ns.component.widgets.mijnns.legacy.checkedin.CheckedInWidget
import nl.ns.component.widgets.mijnns.legacy.common.MijnNsWidget
import nl.ns.component.widgets.mijnns.transactions.TransactionsWidgetInteraction
import nl.ns.component.widgets.mijnns.transactions.TransactionsWidgetView
import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber
import nl.ns.lib.mijnns.cico.toXNSCardType
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.widgets.domain.WidgetType
import nl.ns.plugin.cotraveldiscount.widget.CoTravelDiscountWidget
import nl.ns.plugin.cotraveldiscount.widget.LegacyCoTravelDiscountWidget
import nl.ns.plugin.cotraveldiscount.widget.business.LegacyCoTravelDiscountBusinessWidget

/**
 * Creates, displays and manages the widgets.
 *
 */
class WidgetsAdapter(
    private val forgottenCheckoutListener: NotificationsPreferencesWidget.ForgottenCheckoutListener,
    private val ovFietsInteraction: OvFietsWidgetView.OvFietsWidgetViewInteraction,
    private val transactionsWidgetInteraction: TransactionsWidgetInteraction,
    private val widgetConfigurationRepository: WidgetConfigurationRepository,
    private val navigationManager: NavigationManager,
    private val welneTiaNavigationManager: WelneTiaNavigationManager
) : RecyclerView.Adapter<ViewHolder>(), ItemTouchHelperAdapter {

    /**
     * Assigned in onAttachedToRecyclerView; onCreateViewHolder reads it for every widget, so
     * building a holder before attach throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    /**
     * Replaced only by updateItems; onItemMove swaps entries in place, so after dragging this list
     * holds the user's new order.
     */
    lateinit var items: MutableList<WidgetConfiguration>
        private set
    /**
     * Read by most branches of onCreateViewHolder; the only types that never touch it are
     * PROMOTE_LOGIN, OVPAY_2NDCLASS, PARK_AND_RIDE and the four placeholder types.
     */
    lateinit var card: MyOvChipcard

    /**
     * Set by every drag move and never cleared here, so a caller that saves the order must reset
     * it itself.
     */
    var orderChanged = false

    /**
     * CardSettingsWidget and SimpleWidget receive the value held when they are built, so a later
     * assignment does not reach them; the STOP_CO_TRAVEL_DISCOUNT callback reads it only when
     * invoked.
     */
    var refreshParent: (() -> Unit)? = null

    /**
     * Only CardSettingsWidget receives this, taking the value held at creation time.
     */
    var showParentLoader: ((Boolean) -> Unit)? = null

    /**
     * Reports zero items until updateItems has run, so the RecyclerView can attach and lay out
     * before any data arrives.
     */
    override fun getItemCount(): Int = if (this::items.isInitialized) items.size else 0

    /**
     * A configuration without a widgetType maps to 0, which reaches the throwing else branch
     * unless one of the listed itemIds is 0.
     */
    override fun getItemViewType(position: Int): Int = items[position].widgetType?.let { it.itemId } ?: 0

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        context = recyclerView.context
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Holders stay out of the recycled pool, so a widget view is never handed to another
        // position; new positions get views from onCreateViewHolder.
        holder.setIsRecyclable(false)
        holder.itemView.let {
            // Only legacy MijnNsWidget views get onResume on each bind; other views get no call
            // here.
            when (it) {
                is MijnNsWidget -> it.onResume()
            }
        }
    }

    /**
     * Selects the widget by itemId; for example TRANSACTIONS builds a TransactionsWidgetView and
     * wires transactionsWidgetInteraction before wrapping it, while any unlisted id throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        when (viewType) {
            WidgetType.CURRENT_MIJNNS_BALANCE.itemId -> {
                WidgetViewHolder(
                    CheckedInWidget(
                        context,
                        null,
                        card,
                        navigationManager,
                        true,
                        true
                    )
                )
            }

            WidgetType.TRANSACTIONS.itemId -> {
                WidgetViewHolder(
                    TransactionsWidgetView(context, null, card, true, true)
                        .also {
                            // The interaction is set before the view is wrapped, so it is in place
                            // from the holder's first bind.
                            it.setInteraction(transactionsWidgetInteraction)
                        }
                )
            }

            WidgetType.CLASS_SWITCH.itemId -> {
                WidgetViewHolder(
                    ClassChangeWidgetView(context, card)
                        .create()
                )
            }

            WidgetType.CARD_NOTIFICATIONS.itemId -> {
                WidgetViewHolder(
                    NotificationsPreferencesWidget(context, card, navigationManager)
                        .apply {
                            // The listener is assigned before create() runs, so the created view
                            // is built with it already set.
                            this.forgottenCheckoutListener = this@WidgetsAdapter.forgottenCheckoutListener
                        }
                        .create()
                )
            }

            WidgetType.CARD_SETTINGS.itemId -> {
                // Receives refreshParent and showParentLoader as they stand now, so both must be
                // assigned before items are loaded.
                WidgetViewHolder(
                    CardSettingsWidget(context, card, null, refreshParent, showParentLoader)
                )
            }

            WidgetType.PROMOTE_LOGIN.itemId -> {
                // Needs no card, so this type can be shown before card is assigned.
                WidgetViewHolder(
                    SimpleWidget(context, type = WidgetType.PROMOTE_LOGIN, refreshParent = refreshParent)
                )
            }

            WidgetType.LINK_CARD_TO_MIJNNS.itemId -> {
                WidgetViewHolder(
                    SimpleWidget(context, null, WidgetType.LINK_CARD_TO_MIJNNS, card, refreshParent)
                )
            }

            WidgetType.NS_GO_LOGIN.itemId -> {
                WidgetViewHolder(
                    NSGoWidget(context, null, card)
                )
            }

            WidgetType.OV_FIETS.itemId -> {
                // OvFietsViewHolder, like the other named holder classes, adds no behaviour; only
                // its class differs from WidgetViewHolder.
                OvFietsViewHolder(
                    OvFietsWidgetView(
                        context,
                        card,
                        ovFietsInteraction,
                        navigationManager,
                        welneTiaNavigationManager,
                        widgetConfigurationRepository
                    ).create()
                )
            }

            WidgetType.OVPAY_2NDCLASS.itemId -> {
                OvPaySecondClassViewHolder(
                    OvPaySecondClassWidgetView(context).create()
                )
            }

            WidgetType.NS_GO_ACTIONS.itemId -> {
                WidgetViewHolder(
                    NsGoActionsWidget(context, null, card, navigationManager)
                )
            }

            WidgetType.PARK_AND_RIDE.itemId -> {
                ParkAndRideViewHolder(
                    ParkAndRideWidget(context, welneTiaNavigationManager).create()
                )
            }

            WidgetType.EMV_PAYMENT_OVERVIEW.itemId -> {
                WidgetViewHolder(
                    EmvPaymentOverviewWidget(context, card = card, navigationManager = navigationManager).create()
                )
            }

            WidgetType.LEGACY_CO_TRAVEL_DISCOUNT.itemId -> {
                // The card number is wrapped in OVChipCardNumber; the other co-travel discount
                // widgets below get it the same way.
                WidgetViewHolder(
                    LegacyCoTravelDiscountWidget(context, ovChipCardNumber = OVChipCardNumber(card.cardNumber)).create()
                )
            }

            WidgetType.CO_TRAVEL_DISCOUNT.itemId -> {
                // The card type is converted with toXNSCardType and passed by its enum name.
                WidgetViewHolder(
                    CoTravelDiscountWidget(
                        context,
                        ovChipCardNumber = OVChipCardNumber(card.cardNumber),
                        cardType = card.cardType.toXNSCardType().name
                    ).create()
                )
            }

            WidgetType.PRODUCT_INFO.itemId -> {
                // Product and card-status widgets are keyed by the card's couplingId rather than
                // its number.
                ProductWidgetViewHolder(
                    ProductWidget(context, couplingId = card.couplingId)
                )
            }

            WidgetType.STOP_CO_TRAVEL_DISCOUNT.itemId -> {
                WidgetViewHolder(
                    ActiveCoTravelDiscountWidget(
                        context = context,
                        ovChipCardNumber = OVChipCardNumber(card.cardNumber),
                        onStoppedSuccessfully = { refreshParent?.invoke() }
                    ).create()
                )
            }

            WidgetType.CO_TRAVEL_DISCOUNT_BUSINESS.itemId -> {
                WidgetViewHolder(
                    LegacyCoTravelDiscountBusinessWidget(
                        context = context,
                        ovChipCardNumber = OVChipCardNumber(card.cardNumber)
                    ).create()
                )
            }

            WidgetType.CARD_STATUS.itemId -> {
                WidgetViewHolder(
                    CardStatusWidget(context, couplingId = card.couplingId)
                )
            }

            // These four types get an empty View, so they keep a position in the list but show
            // nothing.
            WidgetType.BUSINESS_TAXI.itemId,
            WidgetType.FLEX_COSTS.itemId,
            WidgetType.SAMENREISKORTING.itemId,
            WidgetType.GREENWHEELS.itemId -> {
                WidgetViewHolder(
                    View(context)
                )
            }

            else -> throw Exception("Unknown item type, id = $viewType")
        }

    /**
     * ItemTouchHelper calls this on each shift; with adjacent positions a swap equals a move, so
     * dragging A from 0 to 2 in [A,B,C] arrives as swaps 0↔1 then 1↔2, giving [B,C,A].
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        Collections.swap(items, fromPosition, toPosition)
        // The list is changed before notifying, so the RecyclerView reads the new order when it
        // redraws.
        notifyItemMoved(fromPosition, toPosition)
        orderChanged = true
        // Returning true accepts every requested move.
        return true
    }

    override fun onItemDismiss(position: Int) {
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(items: List<WidgetConfiguration>) {
        // toMutableList makes a new list, so later drag swaps do not change the caller's list.
        this.items = items.toMutableList()
        // Redraws every position because the new list may differ anywhere from the old one.
        notifyDataSetChanged()
    }

    /**
     * Holder classes with no members of their own; they differ from one another only by type.
     */
    class WidgetViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class OvPaySecondClassViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class OvFietsViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class ParkAndRideViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class ProductWidgetViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
