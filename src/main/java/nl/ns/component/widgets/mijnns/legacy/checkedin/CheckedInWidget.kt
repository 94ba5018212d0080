/*
 * Shows the check-in status and balance of one OV-chipcard inside a RelativeLayout, driven by a
 * view model that the widget only observes. onResume asks the view model for the card status. Its
 * loading, error, update and cardClicked LiveData then feed private handlers that toggle loaders,
 * show an error with a retry action, fill in the status and balance, or open the transactions
 * screen. Those observers and the click listener are attached only when the context is a
 * LifecycleOwner. Loading states are also pushed to a PublishSubject for outside listeners, and
 * the context menu can add a balance widget to the "dynamicCards" configuration.
 */
package nl.ns.component.widgets.mijnns.legacy.checkedin

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import io.reactivex.subjects.PublishSubject
import java.util.UUID
import kotlin.math.roundToInt
import nl.ns.component.common.legacy.ui.util.extensions.fitText
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.MijnNSDestination
import nl.ns.component.widgets.R
import nl.ns.component.widgets.configuration.WidgetConfiguration
import nl.ns.component.widgets.configuration.WidgetConfigurationRepository
import nl.ns.android.activity.databinding.MijnnsCheckedinWidgetBinding
import nl.ns.component.widgets.mijnns.koin.widgetViewModel
import nl.ns.android.activity.reisplanner.commonv5.cards.common.CardContextMenu
import nl.ns.component.widgets.mijnns.legacy.common.MijnNsWidget
import nl.ns.framework.localization.content.R as ContentR
import nl.ns.lib.mijnns.cico.CardStatus
import nl.ns.lib.mijnns.cico.CicoStatus
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.widgets.domain.WidgetType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@SuppressLint("ViewConstructor")
class CheckedInWidget(
    context: Context,
    attrs: AttributeSet? = null,
    private val card: MyOvChipcard,
    private val navigationManager: NavigationManager,
    useDefaultContextMenuBehavior: Boolean = true,
    val refresh: Boolean
) : RelativeLayout(context, attrs), MijnNsWidget, CardContextMenu.OnContextMenuItemClickedListener, KoinComponent {

    /**
     * Inflating with attachToParent set to true adds the layout's children directly to this view.
     */
    private val binding = MijnnsCheckedinWidgetBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * A PublishSubject emits only to current subscribers, so a listener that subscribes late
     * misses states emitted earlier.
     */
    private val loadingStateSubject: PublishSubject<MijnNsWidget.LoadingState> = PublishSubject.create()

    private val viewModel: CheckedInWidgetViewModel by widgetViewModel(context)

    private val repository: WidgetConfigurationRepository by inject()

    /**
     * Starts true and is set to false only by showBalance when the balance is null; nothing in
     * this class sets it back to true. hideLoading reads it to decide whether to hide
     * loadingIndicator as well.
     */
    private var balanceShown: Boolean = true

    val contextMenu: CardContextMenu
        get() = binding.cardMenuBarView.contextMenu!!

    override val loadingStateObservable: PublishSubject<MijnNsWidget.LoadingState>
        get() = loadingStateSubject

    init {
        // Runs first so the MijnNsWidget setup is applied before the menu, headings and observers
        // are configured.
        initWidget(this)

        if (useDefaultContextMenuBehavior) {
            contextMenu.setContextMenuResourceId(R.menu.mijnns_view_context_menu)
            contextMenu.setOnContextMenuItemClickedListener(this)
        }

        // For Accessibility
        ViewCompat.setAccessibilityHeading(binding.status, true)
        ViewCompat.setAccessibilityHeading(binding.sorry, true)
        binding.cardMenuBarView.infoText = card.formattedNumber
        binding.cardMenuBarView.contentDescription =
            context.getString(ContentR.string.global_card_number) + " " + card.formattedNumber

        // Without a LifecycleOwner context, no observers or click listener are registered, so the
        // widget never shows updates or reacts to taps.
        if (context is LifecycleOwner) {
            viewModel.loading.observe(context, ::handleLoading)
            viewModel.error.observe(context, ::handleError)
            viewModel.update.observe(context, ::handleStatusUpdate)
            viewModel.cardClicked.observe(context, ::handleCardNumberClicked)
            setOnClickListener(::onViewClicked)
        }
    }

    private fun handleLoading(loading: Boolean) {
        setLoadingState(loading)
    }

    private fun handleError(messageResId: Int) {
        showErrorMessage(messageResId)
    }

    private fun handleStatusUpdate(cardStatus: CardStatus) {
        updateCardStatus(cardStatus)
    }

    private fun handleCardNumberClicked(cardNumber: String) {
        navigateToTransactions(cardNumber)
    }

    private fun onViewClicked(view: View) {
        viewModel.onCardClicked(card.cardNumber)
    }

    private fun hideLoading() {
        loadingStateSubject.onNext(MijnNsWidget.LoadingState.DONE)
        // For consumer cards that have a balance, only the animated loader is stopped and hidden,
        // and loadingIndicator keeps its visibility. In every other case loadingIndicator is
        // hidden as well.
        if (card.type == MyOvChipcard.OvChipcardType.CONSUMER && balanceShown) {
            binding.loaderView.cancelAnimation()
            binding.loaderView.visibility = GONE
        } else {
            binding.loadingIndicator.visibility = GONE
            binding.loaderView.cancelAnimation()
            binding.loaderView.visibility = GONE
        }
    }

    private fun navigateToTransactions(cardNumber: String) {
        navigationManager.navigateTo(MijnNSDestination.Transactions(cardNumber))
    }

    private fun showErrorMessage(messageResId: Int) {
        // The retry callback calls onResume, which requests the card status from the view model
        // again.
        showError(this, ContentR.string.widget_checked_in_title_error, messageResId) { retry() }
        loadingStateSubject.onNext(MijnNsWidget.LoadingState.ERROR)
    }

    private fun retry() {
        onResume()
    }

    private fun updateCardStatus(cardStatus: CardStatus) {
        showBalance(cardStatus.balanceFormatted)
        setStatus(cardStatus)
    }

    private fun showBalance(formattedBalance: String?) {
        // A null balance hides saldoHolder and clears balanceShown, which changes how hideLoading
        // behaves afterwards.
        formattedBalance?.let {
            binding.currentBalance.text = it
            binding.saldoHolder.visibility = VISIBLE
        } ?: run {
            balanceShown = false
            binding.saldoHolder.visibility = GONE
        }
    }

    override fun onContextMenuItemClicked(menuItemId: Int): Boolean {
        return when (menuItemId) {
            R.id.add -> {
                val type = WidgetType.CURRENT_MIJNNS_BALANCE
                // If the maximum for this widget type is already reached, nothing is persisted,
                // but the branch still returns true, so the click counts as handled.
                if (type.isNotMaximumReached(repository.getCount(type, "dynamicCards"))) {
                    WidgetConfiguration(
                        type,
                        UUID.randomUUID().toString(),
                        repository.getCurrentWidgets("dynamicCards").size
                    ).let {
                        repository.persistWidget(it, "dynamicCards")
                    }
                }
                true
            }

            else -> false
        }
    }

    override fun hideError(group: ViewGroup) {
        super.hideError(group)
    }

    override fun initWidget(group: ViewGroup) {
        super.initWidget(group)
    }

    /**
     * Entry point for (re)loading: the host calls it, and retry reuses it after an error.
     */
    override fun onResume() {
        viewModel.getCardStatus(card)
    }

    override fun showError(group: ViewGroup, titleResId: Int, messageResId: Int, function: (() -> Unit)?) {
        super.showError(group, titleResId, messageResId, function)
    }

    private fun showLoading() {
        loadingStateSubject.onNext(MijnNsWidget.LoadingState.LOADING)
        // Consumer cards use the animated loaderView; all other card types use the plain
        // loadingIndicator.
        if (card.type == MyOvChipcard.OvChipcardType.CONSUMER) {
            binding.loaderView.visibility = VISIBLE
            binding.loaderView.playAnimation()
        } else {
            binding.loadingIndicator.visibility = VISIBLE
        }
    }

    private fun setLoadingState(loading: Boolean) {
        if (loading) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    /**
     * CHECKIN and CHECKOUT each set an HTML-formatted title and the earlier event text. Any other
     * status hides the title, shows the sorry heading and sets a no-transactions message.
     */
    private fun setStatus(cardStatus: CardStatus) {
        when (cardStatus.status) {
            CicoStatus.CHECKIN -> {
                binding.status.text = HtmlCompat.fromHtml(
                    ContextCompat.getString(context, ContentR.string.widget_checked_in_title_checked_in),
                    HtmlCompat.FROM_HTML_MODE_LEGACY,
                )
                binding.mostRecentTransaction.text = cardStatus.earlierEventReadable
            }

            CicoStatus.CHECKOUT -> {
                binding.status.text = HtmlCompat.fromHtml(
                    ContextCompat.getString(context, ContentR.string.widget_checked_in_title_checked_out),
                    HtmlCompat.FROM_HTML_MODE_LEGACY,
                )
                binding.mostRecentTransaction.text = cardStatus.earlierEventReadable
            }

            else -> {
                binding.status.visibility = GONE
                binding.sorry.visibility = VISIBLE
                binding.mostRecentTransaction.setText(ContentR.string.widget_checked_in_description_no_transactions)
            }
        }
        // Fits the title into the widget width minus 1.45 times the balance holder width. For
        // example, a width of 1000 and a holder of 200 gives 1000 − 290 = 710. Both widths are
        // read at call time, so they are 0 before layout.
        binding.status.fitText(width - (binding.saldoHolder.width * 1.45).roundToInt())
    }
}
