/*
 * Shows a list of card-related widget views in a RecyclerView and lets the user reorder them by
 * dragging. A caller sets `card` and optional parent callbacks, then passes widget configurations
 * to `updateItems`. Each configuration's widget type becomes a view type, and `onCreateViewHolder`
 * builds the matching widget for the current card, choosing between two class-change widgets by a
 * feature flag. Binding does no per-position work beyond resuming legacy widgets. Drag moves swap
 * entries in the stored list and set `orderChanged` so the caller can tell that the order differs
 * from the last update.
 */
package nl.ns.android.ui.widgets

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import nl.ns.android.activity.mijnns.overview.widgets.GreenwheelsBusinessWidget
import nl.ns.android.activity.mijnns.overview.widgets.cardnotifications.NotificationsPreferencesWidget
import nl.ns.android.activity.mijnns.overview.widgets.cardsettings.CardSettingsWidget
import nl.ns.android.activity.mijnns.overview.widgets.classwitch.ClassSwitchWidget
import nl.ns.android.activity.mijnns.overview.widgets.simplewidget.SimpleWidget
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.widgets.mijnns.compose.classchange.ClassChangeWidgetView
import nl.ns.component.widgets.mijnns.compose.emv.EmvPaymentOverviewWidget
import nl.ns.component.widgets.mijnns.compose.nsgo.NSGoWidget
import nl.ns.component.widgets.mijnns.compose.nsgo.NsGoActionsWidget
import nl.ns.component.widgets.mijnns.compose.ovfiets.OvFietsWidgetView
import nl.ns.component.widgets.mijnns.compose.ovpay.OvPaySecondClassWidgetView
import nl.ns.component.widgets.mijnns.compose.parkandride.ParkAndRideWidget
import nl.ns.component.widgets.mijnns.compose.product.ProductWidget
import nl.ns.component.widgets.mijnns.configuration.WidgetConfiguration
import nl.ns.component.widgets.mijnns.configuration.WidgetConfigurationRepository
import nl.ns.component.widgets.mijnns.configuration.WidgetType
import nl.ns.component.widgets.mijnns.legacy.checkedin.CheckedInWidget
import nl.ns.component.widgets.mijnns.legacy.common.MijnNsWidget
import nl.ns.feature.cotraveldiscount.activewidget.ActiveCoTravelDiscountWidget
import nl.ns.feature.cotraveldiscount.widget.CoTravelDiscountWidget
import nl.ns.feature.cotraveldiscount.widget.business.CoTravelDiscountBusinessWidget
import nl.ns.feature.mijnns.transactions.widget.OverviewTransactionsView
import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber
import nl.ns.lib.featuretoggle.domain.FeatureFlag
import nl.ns.lib.featuretoggle.domain.repository.FeatureFlagRepository
import nl.ns.lib.mijnns.legacy.MyOvChipcard

/**
 * Holds the context, card and widget list that `onCreateViewHolder` reads, so the RecyclerView
 * must attach the adapter and `card` must be set before the first view holder is created.
 */
class WidgetsAdapter(
    private val forgottenCheckoutListener: NotificationsPreferencesWidget.ForgottenCheckoutListener,
    private val ovFietsInteraction: OvFietsWidgetView.OvFietsWidgetViewInteraction,
    private val widgetConfigurationRepository: WidgetConfigurationRepository,
    private val navigationManager: NavigationManager,
    private val featureFlagRepository: FeatureFlagRepository,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ItemTouchHelperAdapter {

    /**
     * The holder classes carry no extra state and only label the kind of widget they wrap.
     */
    class WidgetViewHolder(view: View) : RecyclerView.ViewHolder(view)
    class ProductWidgetViewHolder(view: View) : RecyclerView.ViewHolder(view)
    class OvFietsViewHolder(view: View) : RecyclerView.ViewHolder(view)
    class OvPaySecondClassViewHolder(view: View) : RecyclerView.ViewHolder(view)
    class ParkAndRideViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Set only in `onAttachedToRecyclerView`, so building a holder before attachment would throw
     * an uninitialized-property error.
     */
    private lateinit var context: Context

    /**
     * Read at creation time by most widget types, so it has to be set before `updateItems`
     * triggers layout.
     */
    lateinit var card: MyOvChipcard
    /**
     * Holds the mutable copy made in `updateItems`, which `onItemMove` relies on to swap entries
     * in place.
     */
    lateinit var items: List<WidgetConfiguration>
        private set
    /**
     * Set by drag moves and never cleared here, so the owner decides when to reset it after saving
     * the new order.
     */
    var orderChanged = false
    /**
     * Both callbacks are passed by value to widgets when they are created, so a widget keeps
     * whatever value was set at that moment. The exception is the active co-travel discount
     * widget, which reads the property each time it is invoked.
     */
    var refreshParent: (() -> Unit)? = null
    var showParentLoader: ((show: Boolean) -> Unit)? = null

    override fun getItemCount(): Int {
        // Reports an empty list until `updateItems` has run, so the RecyclerView can attach before
        // any data arrives.
        return if (this::items.isInitialized) items.size else 0
    }

    override fun getItemViewType(position: Int): Int {
        // The widget type's `itemId` serves directly as the view type. A configuration without a
        // type maps to 0, which `onCreateViewHolder` handles only if 0 matches one of its listed
        // ids and otherwise sends to the throwing `else` branch.
        return items[position].widgetType?.itemId ?: 0
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // RecyclerView calls this when the adapter is set, before it requests any view holders, so
        // the stored context is ready for `onCreateViewHolder`.
        context = recyclerView.context
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // All data is supplied when the widget is created, so binding has nothing to update per
        // position. Marking each holder non-recyclable stops a widget built for one type and card
        // from being reused at another position.
        holder.setIsRecyclable(false)
        // Only legacy widgets get this resume call; views built through `create()` are bound as
        // they are.
        if (holder.itemView is MijnNsWidget) {
            (holder.itemView as MijnNsWidget).onResume()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each branch builds the widget for one type and wraps it in a holder. An id that matches
        // no branch throws, so every widget type the configuration can produce needs a branch
        // here.
        return when (viewType) {
            WidgetType.CURRENT_MIJNNS_BALANCE.itemId -> {
                val checkedInWidget = CheckedInWidget(context, null, card, navigationManager, true, true)
                WidgetViewHolder(checkedInWidget)
            }

            WidgetType.TRANSACTIONS.itemId -> {
                val transactionsWidget = OverviewTransactionsView(context, null, card, true, true)
                WidgetViewHolder(transactionsWidget)
            }

            WidgetType.CLASS_SWITCH.itemId -> {
                // The feature flag is read each time a holder is created, so toggling it affects
                // only widgets built afterwards.
                if (featureFlagRepository.get(FeatureFlag.SingleValue.RedesignClassChangeBff)) {
                    val classChangeWidget = ClassChangeWidgetView(
                        context = context,
                        card = card,
                    ).create()
                    return WidgetViewHolder(classChangeWidget)
                } else {
                    val classSwitchWidget = ClassSwitchWidget(
                        context = context,
                        card = card,
                        isMijnOvCard = true,
                    )
                    WidgetViewHolder(classSwitchWidget)
                }
            }

            WidgetType.GREENWHEELS.itemId -> {
                val greenWheelsWidget = GreenwheelsBusinessWidget(context, null, card)
                WidgetViewHolder(greenWheelsWidget)
            }

            WidgetType.CARD_NOTIFICATIONS.itemId -> {
                val cardNotificationsWidget = NotificationsPreferencesWidget(context, card)
                // The listener must be attached before `create()` so the built view has it from
                // the start.
                cardNotificationsWidget.setForgottenCheckoutListener(forgottenCheckoutListener)
                WidgetViewHolder(cardNotificationsWidget.create())
            }

            WidgetType.CARD_SETTINGS.itemId -> {
                val cardSettingsWidget = CardSettingsWidget(
                    context,
                    card,
                    null,
                    refreshParent,
                    showParentLoader,
                )
                WidgetViewHolder(cardSettingsWidget)
            }

            WidgetType.PROMOTE_LOGIN.itemId -> {
                val promoteLoginWidget = SimpleWidget(
                    context = context,
                    widgetType = WidgetType.PROMOTE_LOGIN,
                    refreshParent = refreshParent,
                )
                WidgetViewHolder(promoteLoginWidget)
            }

            WidgetType.LINK_CARD_TO_MIJNNS.itemId -> {
                val promoteLinkCardWidget = SimpleWidget(
                    context,
                    null,
                    WidgetType.LINK_CARD_TO_MIJNNS,
                    card,
                    refreshParent,
                )
                WidgetViewHolder(promoteLinkCardWidget)
            }

            WidgetType.NS_GO_LOGIN.itemId -> {
                val nsGoWidget = NSGoWidget(context, null, card)
                WidgetViewHolder(nsGoWidget)
            }

            WidgetType.OV_FIETS.itemId -> {
                val ovFietsWidgetView = OvFietsWidgetView(context, ovFietsInteraction, navigationManager, widgetConfigurationRepository)
                OvFietsViewHolder(ovFietsWidgetView.create())
            }

            WidgetType.OVPAY_2NDCLASS.itemId -> {
                val ovPaySecondClassWidgetView = OvPaySecondClassWidgetView(context)
                OvPaySecondClassViewHolder(ovPaySecondClassWidgetView.create())
            }

            WidgetType.NS_GO_ACTIONS.itemId -> {
                val nsGoActionsWidget = NsGoActionsWidget(context, null, card)
                WidgetViewHolder(nsGoActionsWidget)
            }

            WidgetType.PARK_AND_RIDE.itemId -> {
                val parkAndRideWidgetView = ParkAndRideWidget(context, navigationManager)
                ParkAndRideViewHolder(parkAndRideWidgetView.create())
            }
            WidgetType.EMV_PAYMENT_OVERVIEW.itemId -> {
                WidgetViewHolder(EmvPaymentOverviewWidget(context, card).create())
            }

            WidgetType.CO_TRAVEL_DISCOUNT.itemId -> {
                val coTravelDiscountWidget = CoTravelDiscountWidget(
                    context = context,
                    chipCard = OVChipCardNumber(card.cardNumber),
                )
                WidgetViewHolder(coTravelDiscountWidget.create())
            }

            WidgetType.PRODUCT_INFO.itemId -> {
                val productWidget = ProductWidget(context = context, rawCardNumber = card.cardNumber)
                ProductWidgetViewHolder(productWidget)
            }

            WidgetType.STOP_CO_TRAVEL_DISCOUNT.itemId -> {
                val coTravelDiscountWidget = ActiveCoTravelDiscountWidget(
                    context = context,
                    chipCard = OVChipCardNumber(card.cardNumber),
                    refreshParent = { refreshParent?.invoke() },
                )
                WidgetViewHolder(coTravelDiscountWidget.create())
            }

            WidgetType.CO_TRAVEL_DISCOUNT_BUSINESS.itemId -> {
                val coTravelDiscountBusinessWidget = CoTravelDiscountBusinessWidget(
                    context = context,
                    chipCard = OVChipCardNumber(card.cardNumber),
                )
                return WidgetViewHolder(coTravelDiscountBusinessWidget.create())
            }

            // These widget types are shown as an empty placeholder view
            WidgetType.BUSINESS_TAXI.itemId,
            WidgetType.FLEX_COSTS.itemId,
            WidgetType.SAMENREISKORTING.itemId -> {
                // Each of these ids gets an empty view, which keeps its slot in the list without
                // showing any content.
                return WidgetViewHolder(View(context))
            }

            else -> throw Exception("Unknown item type, id = $viewType")
        }
    }

    override fun onItemDismiss(position: Int) {
    }

    /**
     * Swaps the two entries rather than shifting the ones between them. For example, moving
     * position 1 to 2 in [A,B,C] gives [A,C,B]. The call returns true so the touch helper accepts
     * the move.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        Collections.swap(items, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
        orderChanged = true

        return true
    }

    fun updateItems(items: List<WidgetConfiguration>) {
        // The copy is made as a mutable list so that the swap in `onItemMove` can change it, and
        // so that edits here never touch the caller's list.
        this.items = items.toMutableList()
        // A full refresh recreates every widget for the new list, which also picks up any change
        // to `card` or to the callbacks.
        notifyDataSetChanged()
    }
}
