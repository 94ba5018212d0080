/*
 * Loads flex costs and renders them, reporting progress through a LOADING, ERROR or DONE stream.
 * onResume emits LOADING and subscribes to the data provider. A result replaces the container
 * content with a new FlexCostsView and emits DONE. A failure shows an error whose retry calls
 * onResume again, then emits ERROR. The context menu's add item appends another flex-costs
 * configuration to the "dynamicCards" list.
 */
package nl.ns.component.widgets.mijnns.legacy.flex

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.StringRes
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.math.BigInteger
import java.util.UUID
import nl.ns.component.common.util.formatting.CurrencyFormatter
import nl.ns.component.widgets.R
import nl.ns.component.widgets.configuration.WidgetConfiguration
import nl.ns.component.widgets.configuration.WidgetConfigurationRepository
import nl.ns.android.activity.databinding.MijnnsFlexCostsWidgetBinding
import nl.ns.android.activity.reisplanner.commonv5.cards.common.CardContextMenu
import nl.ns.component.widgets.mijnns.legacy.common.MijnNsWidget
import nl.ns.component.widgets.mijnns.legacy.flex.flexcosts.FlexCosts
import nl.ns.component.widgets.mijnns.legacy.flex.flexcosts.FlexCostsDataProvider
import nl.ns.lib.mijnns.data.customerapi.exception.CustomerApiException
import nl.ns.lib.widgets.domain.WidgetType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

@SuppressLint("ViewConstructor")
internal class FlexCostsWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    useDefaultContextMenubehavior: Boolean = true,
    val refresh: Boolean,
) : LinearLayout(context, attrs), MijnNsWidget, CardContextMenu.OnContextMenuItemClickedListener,
    KoinComponent {

    /**
     * The owner may replace this; only the instance held when onResume runs receives that call's
     * subscription.
     */
    var compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * A PublishSubject replays nothing, so observers that subscribe late only see states emitted
     * after they subscribe.
     */
    override val loadingStateObservable: PublishSubject<MijnNsWidget.LoadingState> =
        PublishSubject.create<MijnNsWidget.LoadingState>()

    private val repository: WidgetConfigurationRepository by inject()

    private val currencyFormatter: CurrencyFormatter by inject()

    private val dataProvider: FlexCostsDataProvider by inject()

    val binding = MijnnsFlexCostsWidgetBinding.inflate(LayoutInflater.from(context), this)

    val contextMenu: CardContextMenu
        get() = binding.cardMenuBarView.contextMenu

    init {
        initWidget(this)
        orientation = VERTICAL
        // With false, no menu resource or click listener is set here.
        if (useDefaultContextMenubehavior) {
            contextMenu.setContextMenuResourceId(R.menu.mijnns_view_context_menu)
            contextMenu.setOnContextMenuItemClickedListener(this)
        }
    }

    override fun hideError(group: ViewGroup) {
        super.hideError(group)
    }

    override fun showError(
        group: ViewGroup,
        @StringRes titleId: Int,
        @StringRes messageId: Int,
        refreshCallback: (() -> Unit)?,
    ) {
        super.showError(group, titleId, messageId, refreshCallback)
    }

    override fun initWidget(group: ViewGroup) {
        super.initWidget(group)
    }

    override fun onContextMenuItemClicked(menuItemId: Int): Boolean {
        when (menuItemId) {
            R.id.add -> {
                val type = WidgetType.FLEX_COSTS
                // When the FLEX_COSTS maximum is reached nothing is stored, yet the click is still
                // reported as handled.
                if (type.isNotMaximumReached(repository.getCount(type, "dynamicCards"))) {
                    val widgetConfiguration = WidgetConfiguration(
                        type = type,
                        uuid = UUID.randomUUID().toString(),
                        position = repository.getCurrentWidgets("dynamicCards").size,
                    )
                    repository.persistWidget(widgetConfiguration, "dynamicCards")
                }
                return true
            }
        }
        return false
    }

    override fun onResume() {
        loadingStateObservable.onNext(MijnNsWidget.LoadingState.LOADING)
        compositeDisposable.add(dataProvider.getFlexCosts(refresh)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ costs ->
                onCostsRegistered(costs)
            }, { error ->
                onCostLoadingError(error)
            }))
    }

    private fun onCostLoadingError(
        error: Throwable,
    ) {
        // A CustomerApiException supplies its own string resource through its error type; any
        // other failure falls back to the generic unknown-error string.
        val titleRes = when (error) {
            is CustomerApiException -> error.errorType.resourceId
            else -> nl.ns.framework.localization.content.R.string.mijn_ns_error_unkown
        }
        // The widget name goes in the title slot and the chosen error string in the message slot;
        // retry reruns onResume with the same refresh flag.
        showError(
            this,
            nl.ns.framework.localization.content.legacy.R.string.widget_flex_costs,
            titleRes,
            this::onResume
        )

        Timber.e(error, "Error getting flex costs")
        loadingStateObservable.onNext(MijnNsWidget.LoadingState.ERROR)
    }

    private fun onCostsRegistered(
        flexCosts: FlexCosts,
    ) {
        // Cleared first so a retry or repeated load replaces the previous breakdown instead of
        // appending a second one.
        binding.container.removeAllViews()
        binding.container.visibility = VISIBLE
        // The flag is set on the injected formatter itself, so it also applies to any later use of
        // that instance.
        currencyFormatter.displayZeros = true

        val view = FlexCostsView(context)
        binding.container.addView(view)
        // Without a next invoice date, the info text is left unchanged.
        flexCosts.nextInvoiceDate?.let { date ->
            binding.cardMenuBarView.setInfoText(
                resources.getString(
                    nl.ns.framework.localization.content.R.string.widget_flex_costs_invoice_date,
                    date.format("DD-MM-YYYY")
                )
            )
        }
        view.initProgressBars(flexCosts)
        view.setTotalCosts(
            currencyFormatter.format(
                BigInteger.valueOf(flexCosts.totalCosts.toLong())
            )
        )
        // DONE is emitted only after the views are filled.
        loadingStateObservable.onNext(MijnNsWidget.LoadingState.DONE)
    }
}
