/*
 * Card widget for the flex costs overview. onResume emits LOADING and subscribes to the data
 * provider on IO schedulers. On success, update rebuilds the container with a FlexCostsView, sets
 * the invoice date, bars and total, and emits DONE. On failure, onError shows an error card whose
 * retry calls onResume again, logs the error and emits ERROR. onPause clears the pending
 * subscriptions. The context menu's add item persists a new flex costs card configuration when the
 * type's limit allows.
 */
package nl.ns.android.activity.mijnns.overview.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import java.math.BigDecimal
import java.util.UUID
import nl.ns.android.activity.R
import nl.ns.android.activity.databinding.MijnnsFlexCostsWidgetBinding
import nl.ns.android.activity.mijnns.data.flexcosts.FlexCosts
import nl.ns.android.activity.mijnns.data.flexcosts.FlexCostsDataProvider
import nl.ns.android.activity.mijnns.overview.views.FlexCostsView
import nl.ns.android.activity.reisplanner.commonv5.cards.common.CardContextMenu
import nl.ns.android.activity.reisplanner.commonv5.cards.dynamic.WidgetConfiguration
import nl.ns.android.activity.reisplanner.commonv5.cards.dynamic.WidgetConfigurationRepository
import nl.ns.android.activity.reisplanner.commonv5.cards.dynamic.WidgetType
import nl.ns.android.commonandroid.extentions.getTAG
import nl.ns.android.domein.prijzen.CurrencyFormatter
import nl.ns.android.service.backendapis.customer.CustomerApiException
import nl.ns.android.util.rx.RxTransformers
import org.koin.java.KoinJavaComponent
import rx.subscriptions.CompositeSubscription
import rx.subjects.PublishSubject

/**
 * refresh is passed unchanged to the data provider on every load.
 */
@SuppressLint("ViewConstructor")
class FlexCostsWidget(
    context: Context,
    attrs: AttributeSet? = null,
    useDefaultContextMenubehavior: Boolean = true,
    val refresh: Boolean
) : LinearLayout(context, attrs), MijnNsWidget, CardContextMenu.OnContextMenuItemClickedListener {

    /**
     * A PublishSubject replays nothing, so observers only get states emitted after they subscribe.
     */
    override val loadingStateObservable: PublishSubject<LoadingState> = PublishSubject.create()
    private val currencyFormatter: CurrencyFormatter by KoinJavaComponent.inject(CurrencyFormatter::class.java)

    val binding = MijnnsFlexCostsWidgetBinding.inflate(LayoutInflater.from(context), this)

    private val dataProvider: FlexCostsDataProvider = FlexCostsDataProvider(context)

    private fun onError(error: Throwable) {
        // The message comes from the CustomerApiException error type when available, otherwise a
        // generic one; the retry reruns onResume and adds a new subscription.
        showError(this, R.string.widget_flex_costs, if (error is CustomerApiException) error.errorType.resourceId else R.string.mijn_ns_error_unkown) {
            onResume()
        }
        Log.e(getTAG(this), "Error getting flex costs", error)
        loadingStateObservable.onNext(LoadingState.ERROR)
    }

    private fun update(flexCosts: FlexCosts) {
        // Cleared first so repeated updates replace the previous FlexCostsView instead of stacking
        // them.
        with(binding.container) {
            removeAllViews()
            visibility = VISIBLE
        }

        currencyFormatter.setDisplayZeros(true)
        val flexCostsView = FlexCostsView(context)
        binding.container.addView(flexCostsView)
        // With no invoice date the info text is left as it was.
        flexCosts.nextInvoiceDate?.let {
            binding.cardMenuBarView.infoText = resources.getString(R.string.widget_flex_costs_invoice_date, it.format("DD-MM-YYYY"))
        }

        flexCostsView.initProgressBars(flexCosts)
        flexCostsView.setTotalCosts(currencyFormatter.format(BigDecimal(flexCosts.getTotalCosts())))

        loadingStateObservable.onNext(LoadingState.DONE)
    }

    override fun initWidget(widget: ViewGroup) {
        super<MijnNsWidget>.initWidget(widget)
    }

    override fun onContextMenuItemClicked(menuItemId: Int): Boolean {
        if (menuItemId == R.id.add) {
            val repo = WidgetConfigurationRepository(context)
            val widgetType = WidgetType.FLEX_COSTS
            // When the limit is reached nothing is stored, but the click is still reported as
            // handled.
            if (widgetType.isNotMaximumReached(repo.getCount(widgetType, "dynamicCards"))) {
                // The position is the current list size, so with 3 stored cards the new one gets
                // index 3, after them.
                val card = WidgetConfiguration(widgetType, UUID.randomUUID().toString(), repo.retrieveWidgets("dynamicCards").size)
                repo.persistWidget(card, "dynamicCards")
            }
            return true
        }
        // Any other menu id returns false, reporting it as not handled here.
        return false
    }

    /**
     * clear unsubscribes the current loads but keeps the composite usable, so onResume can add to
     * it again after onPause.
     */
    var compositeSubscription: CompositeSubscription = CompositeSubscription()

    val contextMenu: CardContextMenu?
        get() = binding.cardMenuBarView.contextMenu

    init {
        // Card layout params and background are applied only when hosted in MijnNsActivity.
        initWidget(this)

        orientation = VERTICAL

        // Callers that pass false get no menu resource and no listener wired here.
        if (useDefaultContextMenubehavior) {
            contextMenu?.apply {
                setContextMenuResourceId(R.menu.mijnns_view_context_menu)
                setOnContextMenuItemClickedListener(this@FlexCostsWidget)
            }
        }
    }

    override fun onPause() {
        compositeSubscription.clear()
    }

    override fun onResume() {
        loadingStateObservable.onNext(LoadingState.LOADING)
        compositeSubscription.add(dataProvider.getFlexCosts(refresh)
            .compose(RxTransformers.applyIoSchedulers())
            .subscribe({ update(it) }, { onError(it) }))
    }

    override fun showError(widget: ViewGroup, titleResId: Int, messageResId: Int, retryAction: (() -> Unit)?) {
        super<MijnNsWidget>.showError(widget, titleResId, messageResId, retryAction)
    }
}
